/*
 * Builds a two-tab pager for collected items: a goods tab backed by CollectShopFragment and a
 * shops tab backed by CollectStoreFragment. Each tab gets a Bundle whose "key" holds the same
 * string as its label.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.os.Bundle;

import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

public class MyCollectFragment extends BaseViewPagerFragment {

    private String[] title = {"商品", "店铺"};

    @Override
    protected void setScreenPageLimit() {
        // ViewPager treats a limit below 1 as 1, so one neighbouring page stays loaded.
        mViewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {

        adapter.addTab(title[0], "商品", CollectShopFragment.class, getBundle("商品"));
        adapter.addTab(title[1], "店铺", CollectStoreFragment.class, getBundle("店铺"));
    }

    private Bundle getBundle(int newType) {

        Bundle bundle = new Bundle();
        bundle.putString("key", "我是综合里的: " + newType);
        return bundle;
    }

    /**
     * The catalog string goes under "key" for the tab fragment to read.
     */
    private Bundle getBundle(String catalog) {

        Bundle bundle = new Bundle();
        bundle.putString("key", catalog);
        return bundle;
    }

}
