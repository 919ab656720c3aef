/* Stand-in for MPAndroidChart's ComponentBase: what the chart's parts have in common (shown or not, text colour and size). */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSizeDp = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Size in dp. */
    public void setTextSize(float sizeDp) {
        // The library clamps this to 6–24 dp and stores pixels.
        this.textSizeDp = sizeDp;
    }

    public float getTextSize() {
        return textSizeDp;
    }
}
