/*
 * Lists a buyer's orders in a ListView, with an address and order-state header above the rows and
 * an order footer below them. setListOnItem is the single entry point. It inflates and attaches
 * the header and footer, fills data with fixed sample entries, then hands that list to a
 * BuyerOrderAdapter. No network or loader step runs; the remaining overrides return null or false,
 * or do nothing.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.bean.BuyerOrderEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.BuyerOrderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家订单
 */

public class BuyerOrderFragment extends BaseListFragment {

    /**
     * Header view references, filled by initHeadAndBottom from the top_address layout.
     */
    private LinearLayout llsetaddress;
    private TextView tvlookdata;
    private TextView tvcontactsell;
    private TextView tvaddress;
    private TextView tvconsigneephone;
    private TextView tvconsignee;
    private TextView tvorderstate;
    /**
     * The same list instance the adapter receives; initData replaces it with a new list on every
     * call.
     */
    private List<BuyerOrderEntity> data;

    @Override
    public void setListOnItem(ListView lv) {
        // Header and footer are added before setAdapter, because older ListView versions reject
        // addHeaderView after an adapter is set. Once they are added, lv wraps the adapter and the
        // header takes position 0. The first order is then position 1, and 11 orders give 13 rows.
        initHeadAndBottom(lv);
        // Must run before the adapter is built, because the adapter is given the data reference.
        initData();
        BuyerOrderAdapter adapter = new BuyerOrderAdapter(mActivity, data);
        lv.setAdapter(adapter);
    }

    private void initData() {
        // Builds eleven entries with identical values; amounts and counts are kept as strings, and
        // u1 holds a drawable resource id.
        data = new ArrayList<>();
            BuyerOrderEntity t1 = new BuyerOrderEntity();
            t1.pay = "23101.00";
            t1.freight = "0.00";
            t1.count = "500";
            t1.price = "213.00";
            t1.shopName = "淡旺季单位";
            t1.size = "50寸";
            t1.standard = "肉";
            t1.u1 = R.drawable.timg;
            t1.storeName = "完全不知道叫什么";
            data.add(t1);
            BuyerOrderEntity t2 = new BuyerOrderEntity();
            t2.pay = "23101.00";
            t2.freight = "0.00";
            t2.count = "500";
            t2.price = "213.00";
            t2.shopName = "淡旺季单位";
            t2.size = "50寸";
            t2.standard = "肉";
            t2.u1 = R.drawable.timg;
            t2.storeName = "完全不知道叫什么";
        data.add(t2);
        BuyerOrderEntity t3 = new BuyerOrderEntity();
        t3.pay = "23101.00";
        t3.freight = "0.00";
        t3.count = "500";
        t3.price = "213.00";
        t3.shopName = "淡旺季单位";
        t3.size = "50寸";
        t3.standard = "肉";
        t3.u1 = R.drawable.timg;
        t3.storeName = "完全不知道叫什么";
        data.add(t3);
        BuyerOrderEntity t4 = new BuyerOrderEntity();
        t4.pay = "23101.00";
        t4.freight = "0.00";
        t4.count = "500";
        t4.price = "213.00";
        t4.shopName = "淡旺季单位";
        t4.size = "50寸";
        t4.standard = "肉";
        t4.u1 = R.drawable.timg;
        t4.storeName = "完全不知道叫什么";
        data.add(t4);
        BuyerOrderEntity t5 = new BuyerOrderEntity();
        t5.pay = "23101.00";
        t5.freight = "0.00";
        t5.count = "500";
        t5.price = "213.00";
        t5.shopName = "淡旺季单位";
        t5.size = "50寸";
        t5.standard = "肉";
        t5.u1 = R.drawable.timg;
        t5.storeName = "完全不知道叫什么";
        data.add(t5);
        BuyerOrderEntity t6 = new BuyerOrderEntity();
        t6.pay = "23101.00";
        t6.freight = "0.00";
        t6.count = "500";
        t6.price = "213.00";
        t6.shopName = "淡旺季单位";
        t6.size = "50寸";
        t6.standard = "肉";
        t6.u1 = R.drawable.timg;
        t6.storeName = "完全不知道叫什么";
        data.add(t6);
        BuyerOrderEntity t7 = new BuyerOrderEntity();
        t7.pay = "23101.00";
        t7.freight = "0.00";
        t7.count = "500";
        t7.price = "213.00";
        t7.shopName = "淡旺季单位";
        t7.size = "50寸";
        t7.standard = "肉";
        t7.u1 = R.drawable.timg;
        t7.storeName = "完全不知道叫什么";
        data.add(t7);
        BuyerOrderEntity t8 = new BuyerOrderEntity();
        t8.pay = "23101.00";
        t8.freight = "0.00";
        t8.count = "500";
        t8.price = "213.00";
        t8.shopName = "淡旺季单位";
        t8.size = "50寸";
        t8.standard = "肉";
        t8.u1 = R.drawable.timg;
        t8.storeName = "完全不知道叫什么";
        data.add(t8);
        BuyerOrderEntity t9 = new BuyerOrderEntity();
        t9.pay = "23101.00";
        t9.freight = "0.00";
        t9.count = "500";
        t9.price = "213.00";
        t9.shopName = "淡旺季单位";
        t9.size = "50寸";
        t9.standard = "肉";
        t9.u1 = R.drawable.timg;
        t9.storeName = "完全不知道叫什么";
        data.add(t9);
        BuyerOrderEntity t10 = new BuyerOrderEntity();
        t10.pay = "23101.00";
        t10.freight = "0.00";
        t10.count = "500";
        t10.price = "213.00";
        t10.shopName = "淡旺季单位";
        t10.size = "50寸";
        t10.standard = "肉";
        t10.u1 = R.drawable.timg;
        t10.storeName = "完全不知道叫什么";
        data.add(t10);
        BuyerOrderEntity t11 = new BuyerOrderEntity();
        t11.pay = "23101.00";
        t11.freight = "0.00";
        t11.count = "500";
        t11.price = "213.00";
        t11.shopName = "淡旺季单位";
        t11.size = "50寸";
        t11.standard = "肉";
        t11.u1 = R.drawable.timg;
        t11.storeName = "完全不知道叫什么";
        data.add(t11);

    }

    private void initHeadAndBottom(ListView lv) {
        // Passing lv as parent with attachToRoot false lets the header take ListView layout params
        // without being added as an ordinary child.
        View topView = LayoutInflater.from(mActivity).inflate(R.layout.top_address, lv, false);
        llsetaddress = (LinearLayout) topView.findViewById(R.id.ll_set_address);
        tvlookdata = (TextView) topView.findViewById(R.id.tv_look_data);
        tvcontactsell = (TextView) topView.findViewById(R.id.tv_contact_sell);
        tvaddress = (TextView) topView.findViewById(R.id.tv_address);
        tvconsigneephone = (TextView) topView.findViewById(R.id.tv_consignee_phone);
        tvconsignee = (TextView) topView.findViewById(R.id.tv_consignee);
        tvorderstate = (TextView) topView.findViewById(R.id.tv_order_state);

        lv.addHeaderView(topView);

        View bottomView = LayoutInflater.from(mActivity).inflate(R.layout.bottom_order, lv, false);
        // Hides the look-data and contact-seller entries and fixes the state label to "已付款" (paid)
        // for every entry.
        tvcontactsell.setVisibility(View.GONE);
        tvlookdata.setVisibility(View.GONE);
        tvorderstate.setText("已付款");
        // The footer comes from bottom_order; none of its views are looked up or changed.
        lv.addFooterView(bottomView);

    }


    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        // Returns null; every view this class builds goes into the ListView passed to
        // setListOnItem.
        return null;
    }

    @Override
    protected void initViews(View view) {

    }

    /**
     * The list is filled synchronously by initData, so this hook and the loader and net hooks
     * below stay empty.
     */
    @Override
    protected void initNetwork() {

    }

    /**
     * Fixed answers to base-class queries; nothing in this class changes them.
     */
    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    public boolean common() {
        return false;
    }

    @Override
    protected void initNet() {

    }


}
