// Stand-in for Legend of the MPAndroidChart library (not served): the row under a chart that
// shows each line's colour beside its label.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    public enum LegendForm {
        CIRCLE
    }

    private float formSize = 8f;
    private int textColor = Color.BLACK;

    // The legend is always drawn below the chart, centred, with a circle for each line: the one
    // position and form there are.
    public void setPosition(LegendPosition position) {
    }

    public void setForm(LegendForm form) {
    }

    /** In dp. */
    public float getFormSize() {
        return formSize;
    }

    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
