/*
 * Shows a titled screen whose content area is filled by MyCollectFragment, and the back row closes
 * it.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.MyCollectFragment;

/**
 * 我的关注: hosts MyCollectFragment (collected goods and followed shops).
 */
public class MyCollectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // initView must come after setContentView, because it looks up views in the inflated
        // layout.
        initView();
    }

    /**
     * Nothing to load here; the tabs of MyCollectFragment load their own lists.
     */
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
        tvTitle.setText("我的关注");
        // replace swaps whatever sits in fl_my_collect for a new MyCollectFragment; commit is
        // asynchronous, so the fragment attaches after onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_collect, new MyCollectFragment()).commit();
    }
}
