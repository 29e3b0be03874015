/*
 * Binds one order row: trade number, total price and state text, plus a horizontal nested
 * RecyclerView that lists the order's detail items through a ShopShowAdapter. That adapter also
 * receives the order's id, prices, count and address fields from the same bean.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.ShopShowAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.FullyLinearLayoutManager;

public class WaitDaliverHodler extends BaseHolder<WaitDaliverEntity.DataBean> {
    private RecyclerView rcvContent;
    private TextView tvprice;
    private TextView tvwaitdeliver;
    private TextView tvnum;
    private String order_id;

    public WaitDaliverHodler(Context context, ViewGroup viewGroup, BaseAdapter adapter, String order_id) {
        super(context, viewGroup, adapter);
        // Stored from the constructor; onRefreshViews reads each row's id from its bean instead.
        this.order_id = order_id;

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, final ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_wait_deliver, viewGroup, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        rcvContent = (RecyclerView) view.findViewById(R.id.rcv_content);
        tvprice = (TextView) view.findViewById(R.id.tv_price);
        tvwaitdeliver = (TextView) view.findViewById(R.id.tv_wait_deliver);
        tvnum = (TextView) view.findViewById(R.id.tv_num);
    }

    @Override
    protected void onRefreshViews(final WaitDaliverEntity.DataBean bean, int position) {

        tvnum.setText(bean.getTrade_no());
        // The total gets a yuan sign in front, e.g. a count_price of 12.50 is shown as "¥12.50".
        tvprice.setText("¥" + bean.getCount_price());

        // A new layout manager and adapter are made on every refresh, so a recycled holder lists
        // the current bean's items instead of the previous row's.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        rcvContent.setLayoutManager(linearLayoutManager);


        String orderId = bean.getOrders_id();
        // Every argument after the context comes from this bean, so the nested list is tied to one
        // order.
        ShopShowAdapter adapter = new ShopShowAdapter(mContext, bean.getDetail(), orderId, bean.getState_text(), bean.getCount_price(),
                bean.getMail_price(), orderId, bean.getAddress_phone(), bean.getOrders_num(), bean.getAddress_name()
                , bean.getAddress_province(), bean.getAddress_city(), bean.getAddress_county(), bean.getAddress_details());

        rcvContent.setAdapter(adapter);
        // The state text is shown here and also handed to the adapter above.
        tvwaitdeliver.setText(bean.getState_text());

    }
}
