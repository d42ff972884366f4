// Stand-in for MPAndroidChart 2.x (not served by the Maven registry): the slices of a pie chart with
// their colours; the colours repeat when there are fewer colours than entries.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<Entry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    List<Entry> getEntries() {
        return entries;
    }

    String getLabel() {
        return label;
    }

    boolean isDrawValuesEnabled() {
        return drawValues;
    }

    int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }
}
