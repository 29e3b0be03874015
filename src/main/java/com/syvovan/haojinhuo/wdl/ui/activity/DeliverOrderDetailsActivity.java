/*
 * Detail screen for orders awaiting shipment. It places a new DeliverOrderFragment, with no
 * arguments, in the fl_order_detail container, sets the 订单详情 title and lets the back row finish
 * the activity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.DeliverOrderFragment;

/**
 * 待发货订单详情
 */
public class DeliverOrderDetailsActivity extends BaseActivity {
    private FrameLayout florderdetail;
    private LinearLayout llbottom;
    private TextView tvaffirm;
    private TextView tvfind;
    private TextView tvdelay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_order);
        // ivBack and tvTitle are fields inherited from BaseActivity and must be bound here before
        // the listener and the title are set.
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        florderdetail = (FrameLayout) findViewById(R.id.fl_order_detail);
        llbottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvaffirm = (TextView) findViewById(R.id.tv_affirm);
        tvfind = (TextView) findViewById(R.id.tv_find);
        tvdelay = (TextView) findViewById(R.id.tv_delay);
        // replace swaps out any fragment already restored into the container, so only this new
        // instance remains after a recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_order_detail,new DeliverOrderFragment()).commit();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initNet() {

    }
}
