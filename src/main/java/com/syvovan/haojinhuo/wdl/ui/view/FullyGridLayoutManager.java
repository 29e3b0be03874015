package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager for a RecyclerView nested in a scrolling parent, where the list must be as tall as
 * all its cells. With support library 28 the GridLayoutManager's auto-measure already does that for a
 * wrap_content list, so nothing is added here.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
