// Stand-in for XAxis of the MPAndroidChart library (not served): where a chart writes the labels
// of its x axis.
package com.github.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition {
        BOTTOM
    }

    // The labels are always written under the chart: the one position there is.
    public void setPosition(XAxisPosition position) {
    }
}
