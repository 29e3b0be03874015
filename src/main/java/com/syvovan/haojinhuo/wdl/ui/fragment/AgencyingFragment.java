/*
 * Builds a three-tab pager whose tabs are AddTimeFragment, SalesVoumeFragment and
 * InventoryFragment, each given a Bundle holding "2" under "key". Each time the fragment resumes,
 * it asks the host activity to show a progress dialog.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

import java.util.List;

/**
 * 待代销
 */

public class AgencyingFragment extends BaseViewPagerFragment{

    /**
     * Tab titles, read by index 0 to 2 in onSetupTabAdapter, so their order here is the tab order.
     */
    private String[] title = {"添加时间","销量","库存"};
    private ViewPager vpmyshop;
    private List<Fragment> data;
    private PagerSlidingTabStrip pstsmyshop;

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // The argument is the String "2", so Java picks getBundle(String) rather than the int
        // overload.
        adapter.addTab(title[0],"添加时间",AddTimeFragment.class,getBundle("2"));
        adapter.addTab(title[1],"销量",SalesVoumeFragment.class,getBundle("2"));
        adapter.addTab(title[2],"库存",InventoryFragment.class,getBundle("2"));
    }

    @Override
    protected void setScreenPageLimit() {
        // ViewPager raises any limit below 1 to its default of 1, so neighbouring pages are still
        // kept.
        mViewPager.setOffscreenPageLimit(0);
    }
    @Override
    public void onResume() {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        super.onResume();
        ((BaseActivity) getActivity()).showProgressDialog("");
    }
    private Bundle getBundle(int newType) {
        Bundle bundle = new Bundle();
        bundle.putString("key","我是综合里的: " + newType);
        return bundle;

    }

    /**
     * Stores the catalog text under "key" unchanged.
     */
    private Bundle getBundle(String catalog) {
        Bundle bundle = new Bundle();
        bundle.putString("key",catalog);
        return bundle;
    }

  }
