/*
 * Fills in BaseListFragment with empty overrides. It inflates no view, loads no data, keeps no
 * list reference, and returns false from both common() and isShowRollView().
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;

public class ShodOutFragment extends BaseListFragment {

    @Override
    protected void initViews(View root) {

    }

    @Override
    protected void LoaderData() {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initNet() {

    }

    @Override
    public void setListOnItem(ListView listView) {

    }

    @Override
    protected void initNetwork() {

    }

    @Override
    public boolean common() {
        return false;
    }
    @Override
    public boolean isShowRollView() {
        return false;
    }
}
