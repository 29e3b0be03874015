/*
 * Buyer order-details screen: it sets its layout, shows a BuyerOrderFragment in the
 * fl_order_detail container, sets the title and finishes when the back area is tapped.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.BuyerOrderFragment;

/**
 *买家订单详情
 */

public class BuyerOrderActivity extends BaseActivity {


    private LinearLayout llbottom;
    private FrameLayout florderdetail;
    private TextView tvfind,tvcall, tvcontactseller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_order);
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack= (LinearLayout) findViewById(R.id.iv_back);
        tvTitle= (TextView) findViewById(R.id.tv_title);
        florderdetail= (FrameLayout) findViewById(R.id.fl_order_detail);
        llbottom= (LinearLayout) findViewById(R.id.ll_bottom);
        tvfind= (TextView) findViewById(R.id.tv_find);

        // replace() removes any fragment already in the container before adding the new
        // BuyerOrderFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_order_detail,new BuyerOrderFragment()).commit();

        tvTitle.setText("订单详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
