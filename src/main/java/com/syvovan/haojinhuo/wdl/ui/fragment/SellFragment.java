/*
 * Shows the shop's goods in three tabs, ordered by added time, sales and stock, and passes "key" =
 * "1" to each tab's fragment. After the tabs are added, the strip's sliding block gets the
 * bg_btn_back drawable.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

import java.util.List;

/**
 * 我的商品
 */

public class SellFragment extends BaseViewPagerFragment {


    private PagerSlidingTabStrip pstsmyshop;
    private ViewPager            vpmyshop;
    private List<Fragment>       data;
    /**
     * Tab titles, read by index 0 to 2 in onSetupTabAdapter in the same order as the tabs.
     */
    private String               title[] = {"添加时间", "销量", "库存"};
    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {

        adapter.addTab(title[0], "添加时间", AddTimeFragment.class,getBundle("1"));

            adapter.addTab(title[1], "销量", SalesVoumeFragment.class, getBundle("1"));
        adapter.addTab(title[2], "库存",InventoryFragment.class , getBundle("1"));
        getPagerSlidingTabStrip().setSlidingBlockDrawable(getResources().getDrawable(R.drawable.bg_btn_back));
    }

    @Override
    protected void setScreenPageLimit() {
        // ViewPager raises any limit below 1 to its default of 1, so one neighbouring tab on each
        // side is still kept alive.
        mViewPager.setOffscreenPageLimit(0);
    }

    private Bundle getBundle(int newType) {
        Bundle bundle = new Bundle();
        bundle.putString("key", "我是综合里的: " + newType);
        return bundle;
    }

    /**
     * Every tab uses this overload to put the catalog string under "key".
     */
    private Bundle getBundle(String catalog) {
        Bundle bundle = new Bundle();
        bundle.putString("key",catalog);
        return bundle;
    }

}
