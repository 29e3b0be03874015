/*
 * Shows DistributorSetFragment inside the same activity_distribution layout that
 * DistributionActivity uses. The title is "分销商" and the back button finishes it;
 * DistributionActivity's settings button opens it.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.DistributorSetFragment;

/**
 * 分销商
 */

public class DistributorActivity extends BaseActivity {
    public TextView tvSet;
    private FrameLayout fldistributir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);
        tvSet = (TextView) findViewById(R.id.tv_setting);
        // tvTitle and ivBack are fields inherited from BaseActivity.
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("分销商");
        // INVISIBLE hides the shared layout's settings button but keeps its space, so the title
        // bar does not shift.
        tvSet.setVisibility(View.INVISIBLE);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_distribution, new DistributorSetFragment())
                .commit();

    }

    @Override
    protected void initNet() {

    }
}
