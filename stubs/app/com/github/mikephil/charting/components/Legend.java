// Stand-in for MPAndroidChart 2.x (not served by the Maven registry): whether the chart draws its
// legend (a colour box and label per slice, under the pie).
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
