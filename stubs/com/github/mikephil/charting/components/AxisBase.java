/* Stand-in for MPAndroidChart's AxisBase: axis line colour, grid lines, fixed range and label formatter. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private int axisLineColor = Color.GRAY;
    private boolean drawGridLines = true;
    private Float axisMinimum;
    private Float axisMaximum;
    private ValueFormatter valueFormatter;

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Fixes the lower end of the axis; without it the data decides. */
    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    /** Fixes the upper end of the axis; without it the data decides. */
    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    /** The fixed minimum, or null. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    /** The fixed maximum, or null. */
    public Float getAxisMaximum() {
        return axisMaximum;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** The label formatter, or null for plain numbers. */
    public ValueFormatter getValueFormatter() {
        // Null when unset here; the real axis supplies a default formatter instead.
        return valueFormatter;
    }
}
