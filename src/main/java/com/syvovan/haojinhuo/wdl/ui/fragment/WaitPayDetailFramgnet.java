/*
 * Builds an order-detail list from one ListView: a header with address, contact and order-state
 * views, a footer with the order number, and a WaiPayDeliverAdapter. setListOnItem drives all of
 * it. initTop adds the header, then initBottom looks up the footer's views, and the adapter is set
 * last. No requests are made here, because the loading hooks have empty bodies.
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
import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.WaiPayDeliverAdapter;

import java.util.List;

public class WaitPayDetailFramgnet extends BaseListFragment {


    private List<OrderDetailEntity> data;
    private LinearLayout llsetaddress;
    private TextView tvlookdata;
    private TextView tvcontactsell;
    private TextView tvaddress;
    private TextView tvconsigneephone;
    private TextView tvconsignee;
    private TextView tvset;
    private TextView tvordernum;
    private TextView tvpaytime;
    private TextView tvsubmittime;
    private TextView tvorderstate;

    @Override
    public void setListOnItem(ListView listView) {

        initTop(listView);
        // Inflated against the list view with attachToRoot false so it gets the list's layout
        // params without being attached; addFooterView attaches it.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.bottom_order, listView, false);
        tvordernum = (TextView) inflate.findViewById(R.id.tv_order_num);


        initBottom(inflate);

        // Header and footer are both added before setAdapter; older Android releases throw if they
        // are added after an adapter is set.
        listView.addFooterView(inflate);

        WaiPayDeliverAdapter waitPayAdapter = new WaiPayDeliverAdapter(mActivity,data);
        listView.setAdapter(waitPayAdapter);
    }

    private void initTop(ListView listView) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.head_layout, listView, false);

        llsetaddress = (LinearLayout) inflate.findViewById(R.id.ll_set_address);
        tvlookdata = (TextView) inflate.findViewById(R.id.tv_look_data);
        tvcontactsell = (TextView) inflate.findViewById(R.id.tv_contact_sell);
        tvaddress = (TextView) inflate.findViewById(R.id.tv_address);
        tvconsigneephone = (TextView) inflate.findViewById(R.id.tv_consignee_phone);
        tvconsignee = (TextView) inflate.findViewById(R.id.tv_consignee);
        tvset = (TextView) inflate.findViewById(R.id.tv_set);
        tvorderstate = (TextView) inflate.findViewById(R.id.tv_order_state);


        // The header's state label and action button get fixed texts here; the other views looked
        // up above keep what the layout gives them.
        tvorderstate.setText("等待买家付款");
        tvset.setText("提醒付款");



        // The same inflate-then-add order as the footer: the view is inflated unattached and
        // becomes a header only here.
        listView.addHeaderView(inflate);

    }

    private void initBottom(View inflate) {
        tvordernum = (TextView) inflate.findViewById(R.id.tv_order_num);

        initSave();
    }

    private void initSave() {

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
    public boolean isShowRollView() {
        return false;
    }



}
