/*
 * A two-tab pager whose tabs are the coupon and goods prize lists, each given a Bundle whose "key"
 * holds the tab's label.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.os.Bundle;

import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

public class IngAwardFragment extends BaseViewPagerFragment {
    private String[] title = {"优惠卷", "商品"};

    @Override
    protected void setScreenPageLimit() {
        // ViewPager treats any limit below 1 as 1, so one neighbouring page is still kept alive.
        mViewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // Each tab gets a label, a tag string, the fragment class to create and its argument
        // Bundle.
        adapter.addTab(title[0], "million", IngAwardCouponFragment.class,
                getBundle("优惠卷"));
        adapter.addTab(title[1], "millionsandmillions", IngAwardGoodFragment.class,
                getBundle("商品"));
    }

    private Bundle getBundle(int newType) {
        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * Builds the argument Bundle for a tab, storing the given label under "key".
     */
    private Bundle getBundle(String catalog) {
        Bundle bundle = new Bundle();
        bundle.putString("key", catalog);
        return bundle;
    }
}
