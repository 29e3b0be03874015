/*
 * Hosts a CouponFindFramgnet under the 领取/使用详情 title and forwards the "id" string extra from the
 * launching intent to the fragment as its "id" argument; the back row closes the screen.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.CouponFindFramgnet;

/**
 * 优惠卷领取
 */
public class CouponFindActivity extends BaseActivity {

    @Override
    protected void initNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_find);
        CouponFindFramgnet couponFindFramgnet = new CouponFindFramgnet();
        Bundle bundle = new Bundle();
        // getStringExtra yields null when the launcher sent no id, and that null is passed on
        // unchanged to the fragment.
        bundle.putString("id",getIntent().getStringExtra("id"));
        couponFindFramgnet.setArguments(bundle);
        // The arguments are set before the commit so that the fragment can read them once it is
        // attached.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_coupon_find,couponFindFramgnet).commit();
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("领取/使用详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
