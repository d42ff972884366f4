// Stand-in for MPAndroidChart 2.x (not served by the Maven registry): the x labels and the data set of
// a pie chart. The chart reads the slices through the accessors below.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData {

    private final List<String> xVals;
    private final PieDataSet dataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public int getEntryCount() {
        return dataSet.getEntries().size();
    }

    public float getValue(int index) {
        return dataSet.getEntries().get(index).getVal();
    }

    /** The x label of the entry, or "" when its x index has no label. */
    public String getLabel(int index) {
        int xIndex = dataSet.getEntries().get(index).getXIndex();
        return xIndex >= 0 && xIndex < xVals.size() ? xVals.get(xIndex) : "";
    }

    public int getColor(int index) {
        return dataSet.getColor(index);
    }

    public boolean isDrawValuesEnabled() {
        return dataSet.isDrawValuesEnabled();
    }

    public float getValueSum() {
        float sum = 0f;
        for (Entry entry : dataSet.getEntries()) {
            sum += entry.getVal();
        }
        return sum;
    }
}
