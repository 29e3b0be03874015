/*
 * Binds one after-sales record row: return number, refund amount, state text and a horizontal list
 * of the record's goods drawn by RefundMoreAdapter. A new layout manager and adapter are made on
 * every bind, so a recycled row shows only its current record's goods. Tapping the state text
 * opens PublicWebActivity for that record's order id and return id.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.RefundEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.RefundMoreAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.FullyLinearLayoutManager;

public class RefundHodler extends BaseHolder<RefundEntity.DataBean> {

    private TextView tvprice;//右下角价格
    private RecyclerView rcvContent;//recyclerview的布局
    private TextView tvwaitdeliver;//待发货
    private String num;
    private TextView tvnum;

    public RefundHodler(Context context, ViewGroup parent, BaseAdapter adapter, String num) {
        super(context, parent, adapter);
        this.num = num;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_wait_deliver, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {

        rcvContent = (RecyclerView) view.findViewById(R.id.rcv_content);//待发货的布局(商家布局)
        tvprice = (TextView) view.findViewById(R.id.tv_price);//右下角价格
        tvwaitdeliver = (TextView) view.findViewById(R.id.tv_wait_deliver);
        tvnum = (TextView) view.findViewById(R.id.tv_num);

    }


    @Override
    protected void onRefreshViews(final RefundEntity.DataBean bean, int position) {

        tvnum.setText(bean.getReturn_num());
        // The amount is shown as the bean's string with a ¥ prefix, with no number formatting.
        tvprice.setText("¥" + bean.getReturn_price());
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext);
        // Horizontal orientation makes the goods scroll sideways inside the row.
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rcvContent.setLayoutManager(linearLayoutManager);
        String orders_id = bean.getOrders_id();

        // This row's after-sales number goes to every goods item along with the order id and state
        // text.
        RefundMoreAdapter shopShowAdapter = new RefundMoreAdapter(mContext, bean.getDetail(), orders_id, bean.getState_text(), bean.getReturn_num());
        rcvContent.setAdapter(shopShowAdapter);
        // The same state text is passed to the nested adapter above and shown here, so the row and
        // its goods show one state.
        tvwaitdeliver.setText(bean.getState_text());
        tvwaitdeliver.setOnClickListener(new View.OnClickListener() {//详情
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, PublicWebActivity.class);
                intent.putExtra("type", "商家售后记录");
                intent.putExtra("orders_id", bean.getOrders_id());
                intent.putExtra("orders_return_id", bean.getOrders_return_id());
                // The new-task flag is set, as in the other holders, before launching through the
                // holder's context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }
}
