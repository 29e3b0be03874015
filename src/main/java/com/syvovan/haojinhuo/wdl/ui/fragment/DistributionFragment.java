/*
 * Sets up a pager of three tabs that all show MillionairesFragment. The tabs differ only by title,
 * tag and a Bundle whose "key" string is the same text as the tab title.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.os.Bundle;

import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

public class DistributionFragment extends BaseViewPagerFragment {

    private String[] title = {"百万富豪", "千万富豪", "亿万富豪"};

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // The Bundle texts repeat title[0..2] as literals, so renaming a tab means changing both
        // places to keep each page's argument in step with its tab.
        adapter.addTab(title[0], "million", MillionairesFragment.class,
                getBundle("百万富豪"));
        adapter.addTab(title[1], "millionsandmillions", MillionairesFragment.class,
                getBundle("千万富豪"));
        adapter.addTab(title[2], "hundredsofmillions", MillionairesFragment.class,
                getBundle("亿万富豪"));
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
