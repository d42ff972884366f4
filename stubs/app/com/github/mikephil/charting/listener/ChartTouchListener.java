// Stand-in for MPAndroidChart 2.x (not served by the Maven registry): holds the kinds of gesture that
// PieChart reports to an OnChartGestureListener.
package com.github.mikephil.charting.listener;

public class ChartTouchListener {

    public enum ChartGesture {
        NONE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
