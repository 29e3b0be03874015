/*
 * Shows a fixed list of four ShipmentsEntity rows built in memory, with no network request. When
 * the base class hands over its ListView, setListOnItem fills the data field through initData and
 * binds it with a WaitDeliveryAdapter. The network and loader hooks are left empty, and the flag
 * methods return false.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.bean.ShipmentsEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.WaitDeliveryAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuyerRefundDetailFragment extends BaseListFragment {

    @Override
    public void setListOnItem(ListView mListView) {
        // initData has to run first, because the adapter is built from the data field and would
        // otherwise get null.
        initData();
        // The adapter gets the same list object that initData just filled, so it holds all four
        // rows.
        WaitDeliveryAdapter adapter = new WaitDeliveryAdapter(mActivity, data);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    /**
     * Rows for the adapter. The list is replaced by a new one on every initData call, so calling
     * setListOnItem again does not stack up duplicate rows.
     */
    private List<ShipmentsEntity> data;

    /**
     * Builds four entries with the same shop, price, size and freight. Only the first differs: its
     * standard field is "是", while the other three use "已付款".
     */
    private void initData() {
        data =new ArrayList<>();
        ShipmentsEntity shipmentsEntity=new ShipmentsEntity();
        shipmentsEntity.count = "10";
        shipmentsEntity.freight = "0.00";
        shipmentsEntity.orderSteta = "等待卖家确认";
        shipmentsEntity.u1 = R.drawable.timg;
        shipmentsEntity.shopName = "小蛋挞";
        shipmentsEntity.standard = "是";
        shipmentsEntity.size = "10寸";
        shipmentsEntity.total = "2310.00";
        shipmentsEntity.count = "20";
        shipmentsEntity.shopPrice = "231.00";
        shipmentsEntity.storeName = "这是什么店";
        // Each entry is added only after all its fields are set, so the list never holds a
        // half-filled row.
        data.add(shipmentsEntity);
        ShipmentsEntity shipmentsEntity2=new ShipmentsEntity();
        shipmentsEntity2.count = "10";
        shipmentsEntity2.freight = "0.00";
        shipmentsEntity2.orderSteta = "等待卖家确认";
        shipmentsEntity2.u1 = R.drawable.timg;
        shipmentsEntity2.shopName = "小蛋挞";
        shipmentsEntity2.standard = "已付款";
        shipmentsEntity2.size = "10寸";
        shipmentsEntity2.total = "2310.00";
        shipmentsEntity2.count = "20";
        shipmentsEntity2.shopPrice = "231.00";
        shipmentsEntity2.storeName = "这是什么店";
        data.add(shipmentsEntity2);
        ShipmentsEntity shipmentsEntity3=new ShipmentsEntity();
        shipmentsEntity3.count = "10";
        shipmentsEntity3.freight = "0.00";
        shipmentsEntity3.orderSteta = "等待卖家确认";
        shipmentsEntity3.u1 = R.drawable.timg;
        shipmentsEntity3.shopName = "小蛋挞";
        shipmentsEntity3.standard = "已付款";
        shipmentsEntity3.size = "10寸";
        shipmentsEntity3.total = "2310.00";
        shipmentsEntity3.count = "20";
        shipmentsEntity3.shopPrice = "231.00";
        shipmentsEntity3.storeName = "这是什么店";
        data.add(shipmentsEntity3);
        ShipmentsEntity shipmentsEntity4=new ShipmentsEntity();
        shipmentsEntity4.count = "10";
        shipmentsEntity4.freight = "0.00";
        shipmentsEntity4.orderSteta = "等待卖家确认";
        shipmentsEntity4.u1 = R.drawable.timg;
        shipmentsEntity4.shopName = "小蛋挞";
        shipmentsEntity4.standard = "已付款";
        shipmentsEntity4.size = "10寸";
        shipmentsEntity4.total = "2310.00";
        shipmentsEntity4.count = "20";
        shipmentsEntity4.shopPrice = "231.00";
        shipmentsEntity4.storeName = "这是什么店";
        data.add(shipmentsEntity4);
    }

    /**
     * This fragment supplies no view of its own and relies on the ListView from the base class.
     */
    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    public boolean common() {
        return false;
    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initNetwork() {

    }
}
