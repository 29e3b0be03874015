package com.syvovan.haojinhuo.wdl.manage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Grid layout manager for the goods grids. Their lists are replaced and appended to from network
 * callbacks, and RecyclerView can then lay out against a stale item count and throw
 * IndexOutOfBoundsException ("Inconsistency detected"). That one layout pass is skipped instead of
 * crashing; the next pass lays out the current data.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentGridLayout", "layout skipped: " + e.getMessage());
        }
    }
}
