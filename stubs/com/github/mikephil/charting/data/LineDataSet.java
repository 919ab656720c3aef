/* Stand-in for MPAndroidChart's LineDataSet: the entries of one line and how it is drawn. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LineDataSet {

    /**
     * Only two drawing modes exist here, while MPAndroidChart's LineDataSet.Mode also has STEPPED
     * and CUBIC_BEZIER.
     */
    public enum Mode {
        /** Straight segments. */
        LINEAR,
        /** Cubic curves leaving and entering each point horizontally. */
        HORIZONTAL_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private float lineWidthDp = 1f;
    private float circleRadiusDp = 4f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private int highLightColor = Color.rgb(255, 187, 115);
    private Mode mode = Mode.LINEAR;

    /** Keeps a copy of the entries sorted by x. */
    public LineDataSet(List<Entry> entries, String label) {
        // MPAndroidChart keeps the caller's list itself and does not sort it, so later changes to
        // that list reach the chart there but not here.
        this.entries = new ArrayList<>(entries == null ? Collections.<Entry>emptyList() : entries);
        Collections.sort(this.entries, Comparator.comparingDouble(Entry::getX));
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    /** Width in dp. */
    public void setLineWidth(float widthDp) {
        this.lineWidthDp = widthDp;
    }

    public float getLineWidth() {
        return lineWidthDp;
    }

    /** Radius in dp. */
    public void setCircleRadius(float radiusDp) {
        this.circleRadiusDp = radiusDp;
    }

    public float getCircleRadius() {
        return circleRadiusDp;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    /** Colour of the cross drawn at a tapped point. */
    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }
}
