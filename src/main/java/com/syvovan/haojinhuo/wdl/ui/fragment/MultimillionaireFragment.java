/*
 * Fills the BaseListFragment contract with empty bodies. onCreateFragmentView returns null, and
 * the view, list-item, network and loading hooks do nothing, so this fragment supplies no view or
 * data of its own.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;

public class MultimillionaireFragment extends BaseListFragment {


    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initViews(View root) {
    }

    @Override
    public void setListOnItem(ListView listView) {

    }

    @Override
    protected void initNetwork() {

    }

    @Override
    protected void initNet() {

    }

    @Override
    protected void LoaderData() {

    }
}
