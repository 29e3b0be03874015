/*
 * Shows a rules dialog first and builds the prize screen only when its button is tapped. That
 * screen has three tabs over a ViewPager holding the not-started, ongoing and finished fragments
 * at pages 0, 1 and 2. A tab click moves the pager, and a page change moves the tab highlight.
 * mCurrentTab tracks which tab is highlighted.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyShopAdapter;
import com.syvovan.haojinhuo.wdl.ui.fragment.EdAwardFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.IngAwardFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.NotAwardFragment;

import java.util.ArrayList;
import java.util.List;

public class AwardActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager vpaward;
    /**
     * The array index of each tab equals its pager page index.
     */
    private TextView[] mTabs=new TextView[3];
    private TextView mCurrentTab;
    private Button btn;
    private TextView tvTitle;
    private TextView tvnot;
    private TextView tvint;
    private TextView tved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award);

        // initView is not called here; it runs from the dialog button, so the tabs and pager stay
        // unset until then.
        showdialog();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("投放奖品");
        vpaward = (ViewPager) findViewById(R.id.vp_award);
        mTabs[2] = (TextView) findViewById(R.id.tv_ed);
        mTabs[1] = (TextView) findViewById(R.id.tv_ing);
        mTabs[0] = (TextView) findViewById(R.id.tv_not);
        initListnener();
        initViewPager();
        // mCurrentTab must be set before onTabSelected, which deselects it first.
        mCurrentTab = mTabs[0];
        onTabSelected(0);
    }

    private void initListnener() {
        mTabs[0].setOnClickListener(this);
        mTabs[1].setOnClickListener(this);
        mTabs[2].setOnClickListener(this);
        // Keeps the highlight in step when the user swipes rather than taps a tab.
        vpaward.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The fragment order here fixes the page indices that onClick and mTabs rely on.
     */
    private void initViewPager() {
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(new NotAwardFragment());
        fragments.add(new IngAwardFragment());
        fragments.add(new EdAwardFragment());
        MyShopAdapter myShopAdapter=new MyShopAdapter(getSupportFragmentManager(),fragments);
        vpaward.setAdapter(myShopAdapter);
    }

    private void showdialog() {
        // tvTitle is looked up here because initView has not run yet.
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("投放规则");
        View view=inflater.inflate(R.layout.dialog_award_rule,null);
        btn = (Button) view.findViewById(R.id.btn);
        btn.setText("开始投放");
        final Dialog dialog = Global.showDialog(this, view);
        // A tap outside cannot close the dialog, so the button is the way on to the prize screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tvTitle.setText("投放奖品");
                // Builds the tabs and pager only now, after the rules dialog is gone.
                initView();
            }
        });
    }

    /**
     * Moves the highlight from the old tab to the new one. For example, swiping to page 2
     * deselects tv_not and selects tv_ed. On first call the same tab is deselected and then
     * reselected.
     */
    private void onTabSelected(int position) {
        mCurrentTab.setSelected(false);
        mCurrentTab = mTabs[position];
        mCurrentTab.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Maps each tab id to its page index; a page change from this then updates the highlight
        // through onPageSelected.
        switch (v.getId()){
            case R.id.tv_not:
                vpaward.setCurrentItem(0);
                break;
            case R.id.tv_ing:
                vpaward.setCurrentItem(1);
                break;
            case R.id.tv_ed:
                vpaward.setCurrentItem(2);
                break;
        }
    }
}
