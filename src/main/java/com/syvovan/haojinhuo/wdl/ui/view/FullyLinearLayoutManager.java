package com.syvovan.haojinhuo.wdl.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a RecyclerView nested in a scrolling parent, where the list must be as tall as
 * all its rows. With support library 28 the LinearLayoutManager's auto-measure already does that for a
 * wrap_content list, so nothing is added here.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
