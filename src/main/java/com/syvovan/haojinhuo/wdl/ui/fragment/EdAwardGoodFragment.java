/*
 * Fills the base list fragment's ListView with an EdAwardGoodAdapter over a fixed list of five
 * integers, without any network call. The other overrides are empty or return null or false.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.adapter.EdAwardGoodAdapter;

import java.util.ArrayList;
import java.util.List;

public class EdAwardGoodFragment extends BaseListFragment {
    @Override
    protected void initNet() {

    }

    @Override
    protected void LoaderData() {

    }

    @Override
    public boolean common() {
        return false;
    }

    @Override
    public void setListOnItem(ListView listView) {
        listView.setDividerHeight(Global.dp2px(1));
        // The adapter receives five entries, each equal to 1; changing how many rows appear means
        // changing how many values are added here.
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(1);
        list.add(1);
        list.add(1);
        list.add(1);

        EdAwardGoodAdapter edAwardGoodAdapter = new EdAwardGoodAdapter(mActivity, list);
        listView.setAdapter(edAwardGoodAdapter);
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    public boolean isShowRollView() {
        return false;
    }



    @Override
    protected void initNetwork() {

    }
}
