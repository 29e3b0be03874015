/*
 * Shows the refund progress screen by inflating its layout only; initNet is empty, so nothing is
 * loaded.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;

import com.syvovan.haojinhuo.R;

/**
 * 退款进度页面
 */

public class RefundProgressActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refund_progress);
    }

    @Override
    protected void initNet() {

    }
}
