/*
 * Sets up a three-tab pager whose tabs show three different pages: a distributor list,
 * AgentFragment and a statistics page. Each page gets a Bundle whose "key" is the matching tab
 * title text.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.os.Bundle;

import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

public class DistributorFragment extends BaseViewPagerFragment {

    private String[] title = {"最新", "活跃", "统计"};

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // Tab order fixes the page index: 0 is the list page, 1 AgentFragment and 2 the statistics
        // page. Each Bundle text repeats the matching title literal, so the two must be edited
        // together.
        adapter.addTab(title[0], "million", DistributorListFragment.class,
                getBundle("最新"));
        adapter.addTab(title[1], "millionsandmillions", AgentFragment.class,
                getBundle("活跃"));
        adapter.addTab(title[2], "millionsandmillions", DistributorStatisticsFragment.class,
                getBundle("统计"));
    }

    @Override
    protected void setScreenPageLimit() {
        mViewPager.setOffscreenPageLimit(0);
    }

    /**
     * 生成Bundle附加参数
     */
    private Bundle getBundle(int newType) {
        Bundle bundle = new Bundle();
        bundle.putString("key", "我是综合里的: " + newType);
        return bundle;
    }

    /**
     * 生成Bundle附加参数
     */
    private Bundle getBundle(String catalog) {
        Bundle bundle = new Bundle();
        bundle.putString("key", catalog);
        return bundle;
    }

}
