/*
 * Settings page built from the distributor_set layout: the back button finishes it, and the
 * commission row passes CommissionSetActivity to the inherited setIntent(Class) helper.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;

/**
 * 分销商设置页面
 */

public class DistributorSetActivity extends BaseActivity {

    private LinearLayout llcommissionset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distributor_set);
        initView();
    }

    @Override
    protected void initNet() {

    }

    /**
     * Called after setContentView in onCreate, since the lookups below need distributor_set's
     * views; ivBack and tvTitle belong to BaseActivity.
     */
    private void initView() {
        llcommissionset = (LinearLayout) findViewById(R.id.ll_commission_set);
        ivBack=(LinearLayout)findViewById(R.id.iv_back);
        tvTitle=(TextView)findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("设置");

        llcommissionset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This Class overload comes from the base class, not from Activity's own
                // setIntent(Intent).
                setIntent(CommissionSetActivity.class);
            }
        });
    }
}
