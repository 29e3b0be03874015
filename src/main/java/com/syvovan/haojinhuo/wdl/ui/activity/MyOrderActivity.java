/*
 * Shows the user's orders as five swipeable tabs, one fragment for each order state, under a tab
 * strip. The fragments in orderList and the titles in orderTitle are matched by index, and
 * OrderAdapter serves both to the pager. The caller picks the first tab with the "position" extra,
 * and each page change restyles the tab labels so that the selected one is larger and highlighted.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.fragment.AllOrderFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.BuyerRefundFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.ObligationFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.ReceiptPreparationFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.ShipmentsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    /**
     * Must line up by index with the fragments added in initList: index 1, 待付款, is
     * ObligationFragment. Both need five entries in the same order, or getPageTitle would return
     * the wrong label or run past the array.
     */
    private String[] orderTitle = {"全部", "待付款", "待发货", "待收货", "退款中"};
    private List<Fragment> orderList = new ArrayList<>();
    private PagerSlidingTabStrip pststab;
    private ViewPager vpmyorder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // 通过上一个 Intent 拿到数据
        Intent intent = getIntent();
        initView();

        // Read after initView because setCurrentItem needs the adapter to be set. The default of 0
        // opens 全部. A value of 2 opens ShipmentsFragment and fires onPageSelected, which restyles
        // tab 2.
        int position = intent.getIntExtra("position", 0);
        vpmyorder.setCurrentItem(position);
        AppManager.getAppManager().addActivity(this);

    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = ((LinearLayout) findViewById(R.id.iv_back));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        tvTitle.setText("我的订单");

        vpmyorder = (ViewPager) findViewById(R.id.vp_my_order);
        pststab = (PagerSlidingTabStrip) findViewById(R.id.psts_tab);
        // 设置占满屏幕
        pststab.setShouldExpand(true);
        // The list is filled before initVaper, because the tab strip builds its tabs from the
        // adapter's count when setViewPager is called.
        initList();
        initVaper();
    }

    private void initVaper() {
        OrderAdapter orderAdapter = new OrderAdapter(getSupportFragmentManager());
        vpmyorder.setAdapter(orderAdapter);
        //单位dp
        pststab.setIndicatorHeight(Global.dp2px(2));
        // Builds one tab per page from getPageTitle; updateTextStyle later reads these tab views.
        pststab.setViewPager(vpmyorder);
        vpmyorder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTextStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first page gets its style here because onPageSelected is not fired for the page
        // shown at start.
        updateTextStyle(0);
    }

    private void initList() {
        orderList.add(new AllOrderFragment());
        orderList.add(new ObligationFragment());
        orderList.add(new ShipmentsFragment());
        orderList.add(new ReceiptPreparationFragment());
        orderList.add(new BuyerRefundFragment());
    }

    // 选中的标签放大并高亮，其余缩小
    private void updateTextStyle(int position) {
        // Relies on the strip's first child being the tab row and on every tab in it being a
        // TextView.
        LinearLayout listTab = ((LinearLayout) pststab.getChildAt(0));
        for (int i = 0; i < listTab.getChildCount(); i++) {
            TextView v = (TextView) listTab.getChildAt(i);
            if (position == i) {
                v.setTextSize(14);
                v.setTextColor(getResources().getColor(R.color.const_color));
            } else {
                v.setTextSize(13);
                v.setTextColor(getResources().getColor(R.color.find_text));
            }
        }
    }

    /**
     * Returns the fragment instances held in orderList rather than building new ones on each call.
     */
    class OrderAdapter extends FragmentPagerAdapter {

        public OrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return orderList.get(position);
        }

        @Override
        public int getCount() {
            return orderList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return orderTitle[position];
        }
    }

}
