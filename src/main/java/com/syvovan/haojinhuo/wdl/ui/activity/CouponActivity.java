/*
 * Coupon management screen: it inflates its layout, places a fresh CouponFragment in the fl_coupon
 * container, and wires two header actions: the add-coupon text opens AddCouponActivity and the
 * back row closes the screen.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.CouponFragment;

/**
 * 优惠卷管理
 */
public class CouponActivity extends BaseActivity {
    private TextView tvaddcoupon;
    private FrameLayout flcoupon;

    @Override
    protected void initNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        tvaddcoupon = (TextView) findViewById(R.id.tv_add_coupon);
        flcoupon = (FrameLayout) findViewById(R.id.fl_coupon);
        // replace is used rather than add, so running onCreate again puts one CouponFragment in
        // the container instead of stacking copies.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_coupon,new CouponFragment()).commit();
        tvaddcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This setIntent takes a class, so it is the overload inherited from BaseActivity,
                // not Activity.setIntent(Intent).
                setIntent(AddCouponActivity.class);
            }
        });
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("优惠券管理");
    }
}
