/* Stand-in for the ad SDK's ADSize: a width and height in dp, or full width / auto height. */
package com.qq.e.ads.nativ;

import android.view.ViewGroup;

public class ADSize {
    public static final int FULL_WIDTH = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int AUTO_HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
