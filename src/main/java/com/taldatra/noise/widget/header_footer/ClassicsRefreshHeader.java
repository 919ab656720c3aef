package com.taldatra.noise.widget.header_footer;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header: SmartRefreshLayout's classic header.
 */
public class ClassicsRefreshHeader extends ClassicsHeader {
    public ClassicsRefreshHeader(Context context) {
        super(context);
    }

    /**
     * Title text size in sp.
     */
    public ClassicsRefreshHeader setTitleTextSize(float size) {
        // Returns this so calls can be chained, as ClassicsHeader's own setters are.
        setTextSizeTitle(size);
        return this;
    }
}
