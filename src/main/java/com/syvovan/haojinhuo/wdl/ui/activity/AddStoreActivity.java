/*
 * A shop settings screen that only sets its title and closes when the back area is tapped.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;

/**
 * 店铺设置
 */
public class AddStoreActivity extends BaseActivity {


    private Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_store);
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        btn = (Button)findViewById(R.id.btn);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("店铺设置");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
