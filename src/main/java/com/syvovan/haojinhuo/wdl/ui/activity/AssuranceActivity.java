/*
 * Shows the under-guarantee screen. It sets the layout, finds the header views, places a new
 * AssuranceFragment into fl_layout, and sets the title. The back control finishes the activity.
 * initNet is empty, so this activity requests no data itself. ivBack and tvTitle are not declared
 * here and come from BaseActivity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.AssuranceEntity;
import com.syvovan.haojinhuo.wdl.ui.fragment.AssuranceFragment;

import java.util.List;

/**
 * 作用：担保中界面
 */
public class AssuranceActivity extends BaseActivity {
    private ListView lvassuranceshop;
    private FrameLayout flLayout;
    private TextView tvunfreezemoney;
    private SwipeRefreshLayout refresh;
    private List<AssuranceEntity> datas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assurance);
        initView();
    }


    @Override
    protected void initNet() {

    }

    private void initView() {
        refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        tvunfreezemoney = (TextView) findViewById(R.id.tv_unfreeze_money);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        AssuranceFragment assuranceFragment = new AssuranceFragment();
        // replace rather than add, so the container holds only this fragment. The commit runs
        // asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_layout,assuranceFragment).commit();
        tvTitle.setText("担保中");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
