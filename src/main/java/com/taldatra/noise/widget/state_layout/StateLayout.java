package com.taldatra.noise.widget.state_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of the list screens' layouts; holds the content.
 */
public class StateLayout extends FrameLayout {
    /**
     * This two-argument constructor lets layouts inflate the view from XML.
     */
    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
