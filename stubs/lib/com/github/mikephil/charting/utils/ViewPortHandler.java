// Stand-in for ViewPortHandler of the MPAndroidChart library (not served): the area of the chart
// view in which the lines are drawn (the view less the room for axis labels and legend).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }
}
