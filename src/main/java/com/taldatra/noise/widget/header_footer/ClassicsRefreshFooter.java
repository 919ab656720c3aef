package com.taldatra.noise.widget.header_footer;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * The app's load-more footer: SmartRefreshLayout's classic footer.
 */
public class ClassicsRefreshFooter extends ClassicsFooter {
    /**
     * Only the code constructor exists, so this footer cannot be inflated from XML.
     */
    public ClassicsRefreshFooter(Context context) {
        super(context);
    }
}
