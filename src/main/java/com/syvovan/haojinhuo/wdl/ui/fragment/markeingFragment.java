/*
 * A list fragment with no behavior: every BaseListFragment hook is empty, onCreateFragmentView
 * returns null, and both flag methods return false, so it has no view, data or network work of its
 * own.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;

public class markeingFragment extends BaseListFragment {

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initNetwork() {

    }

    @Override
    public void setListOnItem(ListView lvHomeMode) {

    }

    @Override
    public boolean common() {
        return false;
    }

    @Override
    protected void initNet() {

    }

    @Override
    public boolean isShowRollView() {
        return false;
    }
}
