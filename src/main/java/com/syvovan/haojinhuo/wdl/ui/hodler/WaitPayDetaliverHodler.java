/*
 * Row holder for an order-detail list. It inflates item_order_detail, looks up its child views
 * once in initViews, and hides the refund view there. On each refresh it only strikes through the
 * before-price text. initViews must run before onRefreshViews, because the refresh reads
 * tvbeforeprice, which stays null until the lookup fills it.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;

public class WaitPayDetaliverHodler extends BaseHolder<OrderDetailEntity> {
    /**
     * Child view references. They are null until initViews assigns them from the inflated row.
     */
    private TextView tvcount;
    private TextView tvbeforeprice;
    private TextView tvcmprice;
    private TextView tvsize;
    private TextView tvstandard;
    private TextView tvtext;
    private ImageView ivshop;
    private TextView tvincome;
    private LinearLayout lltext;
    private TextView tvfreight;
    private TextView tvrefund;


    public WaitPayDetaliverHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the inflated row root is returned and the parent only supplies
        // layout params. The list adds the row itself.
        View view = inflater.inflate(R.layout.item_order_detail, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvincome = (TextView) view.findViewById(R.id.tv_income);
        tvfreight = (TextView) view.findViewById(R.id.tv_freight);
        lltext = (LinearLayout) view.findViewById(R.id.ll_text);
        tvrefund = (TextView) view.findViewById(R.id.tv_refund);
        tvbeforeprice = (TextView) view.findViewById(R.id.tv_before_price);
        tvcount = (TextView) view.findViewById(R.id.tv_count);
        tvcmprice = (TextView) view.findViewById(R.id.tv_cm_price);
        tvsize = (TextView) view.findViewById(R.id.tv_size);
        tvstandard = (TextView) view.findViewById(R.id.tv_standard);
        tvtext = (TextView) view.findViewById(R.id.tv_text);
        ivshop = (ImageView) view.findViewById(R.id.iv_shop);
        // The refund view is hidden once, at lookup time. Nothing in this holder makes it visible
        // again, so it stays hidden in every row this holder fills.
        tvrefund.setVisibility(View.GONE);
    }

    @Override
    protected void onRefreshViews(OrderDetailEntity bean, int position) {
        // Strike-through is added to the existing paint flags. It runs on every refresh
        // because recycled rows reuse this view.
        tvbeforeprice.getPaint().setFlags(tvbeforeprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
