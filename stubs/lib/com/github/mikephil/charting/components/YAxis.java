// Stand-in for YAxis of the MPAndroidChart library (not served): one value axis of a chart,
// whether it is shown and whether it draws a grid line at each of its labels.
package com.github.mikephil.charting.components;

public class YAxis {

    private boolean enabled;
    private boolean drawGridLines = true;

    public YAxis(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }
}
