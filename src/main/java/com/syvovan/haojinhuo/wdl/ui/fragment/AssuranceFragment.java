/*
 * Fills a ListView with four sample assurance entries built in memory, on a white background, with
 * no network request; its loading and network hooks do nothing.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.AssuranceEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.AssuranceAdapter;

import java.util.ArrayList;
import java.util.List;

public class AssuranceFragment extends BaseListFragment {


    /**
     * Rebuilt by initList each time setListOnItem runs.
     */
    private List<AssuranceEntity> datas;

    @Override
    public void setListOnItem(ListView listView) {
        // initList replaces datas with a new list before the adapter is made, so repeated calls
        // still show four entries, not more.
        initList();
        AssuranceAdapter assuranceAdapter = new AssuranceAdapter(Global.mContext, datas);
        // The white background is set on the list itself, so it applies even when the adapter
        // shows no rows.
        listView.setBackgroundResource(R.color.white);
        listView.setAdapter(assuranceAdapter);
    }

    private void initList() {
        // All four entries carry the same values and the same drawable; only the objects differ.
        datas = new ArrayList<>();
        AssuranceEntity assuranceEntity = new AssuranceEntity();
        assuranceEntity.u1 = R.drawable.timg;
        assuranceEntity.dealNum = "dhwkadwanawndwa";
        assuranceEntity.shopName = "甜甜圈";
        assuranceEntity.standard = "巧克力";
        assuranceEntity.size = "50寸";
        assuranceEntity.practicalMoney = "¥2546.00";
        assuranceEntity.before = "¥155.00";
        assuranceEntity.shopMoney = "¥156.00";
        datas.add(assuranceEntity);

        AssuranceEntity assuranceEntity1 = new AssuranceEntity();
        assuranceEntity1.u1 = R.drawable.timg;
        assuranceEntity1.dealNum = "dhwkadwanawndwa";
        assuranceEntity1.shopName = "甜甜圈";
        assuranceEntity1.standard = "巧克力";
        assuranceEntity1.size = "50寸";
        assuranceEntity1.practicalMoney = "¥2546.00";
        assuranceEntity1.before = "¥155.00";
        assuranceEntity1.shopMoney = "¥156.00";
        datas.add(assuranceEntity1);

        AssuranceEntity assuranceEntity2 = new AssuranceEntity();
        assuranceEntity2.u1 = R.drawable.timg;
        assuranceEntity2.dealNum = "dhwkadwanawndwa";
        assuranceEntity2.shopName = "甜甜圈";
        assuranceEntity2.standard = "巧克力";
        assuranceEntity2.size = "50寸";
        assuranceEntity2.practicalMoney = "¥2546.00";
        assuranceEntity2.before = "¥155.00";
        assuranceEntity2.shopMoney = "¥156.00";
        datas.add(assuranceEntity2);

        AssuranceEntity assuranceEntity3 = new AssuranceEntity();
        assuranceEntity3.u1 = R.drawable.timg;
        assuranceEntity3.dealNum = "dhwkadwanawndwa";
        assuranceEntity3.shopName = "甜甜圈";
        assuranceEntity3.standard = "巧克力";
        assuranceEntity3.size = "50寸";
        assuranceEntity3.practicalMoney = "¥2546.00";
        assuranceEntity3.before = "¥155.00";
        assuranceEntity3.shopMoney = "¥156.00";
        datas.add(assuranceEntity3);
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    /**
     * Nothing is loaded here; the rows come only from initList.
     */
    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    protected void initNet() {

    }

    @Override
    protected void initNetwork() {

    }

    @Override
    public boolean common() {
        return false;
    }
}
