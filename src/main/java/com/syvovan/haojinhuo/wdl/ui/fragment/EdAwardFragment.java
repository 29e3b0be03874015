/*
 * Sets up a two-tab pager: the first tab shows EdAwardCouponFragment and the second
 * EdAwardGoodFragment, each with a Bundle whose "key" string is handed to the page.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.os.Bundle;

import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

public class EdAwardFragment extends BaseViewPagerFragment {

    private String[] title = {"优惠卷", "商品"};

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // Unlike the sibling pagers, these Bundle texts are not the tab titles, so a page that
        // reads "key" gets a different string from the one shown on its tab.
        adapter.addTab(title[0], "million", EdAwardCouponFragment.class,
                getBundle("最新"));
        adapter.addTab(title[1], "millionsandmillions", EdAwardGoodFragment.class,
                getBundle("订单数"));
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
