package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView for a scrolling page: it is as tall as all its rows, so it never scrolls itself.
 */
public class AddGoodListView extends ListView {

    public AddGoodListView(Context context) {
        super(context);
    }

    public AddGoodListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddGoodListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
