/* Stand-in for MPAndroidChart's LineData: the data set a LineChart shows, and whether point values are written. */
package com.github.mikephil.charting.data;

public class LineData {
    /**
     * The library's LineData holds a list of data sets, not one.
     */
    private final LineDataSet dataSet;
    private boolean drawValues = true;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
