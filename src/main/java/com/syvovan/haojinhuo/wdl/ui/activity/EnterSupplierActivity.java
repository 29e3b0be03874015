/*
 * Hosts EnterSupplierFragment in the fl_enter_supplier container under a titled bar whose back
 * button finishes the activity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.EnterSupplierFragment;

/**
 * Describe：置顶供应商
 */
public class EnterSupplierActivity extends BaseActivity {
    private FrameLayout flentersupplier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entersupplier);
        initView();
    }

    @Override
    protected void initNet() {
    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("置顶供应商");
        flentersupplier=(FrameLayout)findViewById(R.id.fl_enter_supplier);
        // replace swaps whatever is in the container for a new EnterSupplierFragment each time
        // initView runs from onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_enter_supplier,new EnterSupplierFragment()).commit();
    }

}
