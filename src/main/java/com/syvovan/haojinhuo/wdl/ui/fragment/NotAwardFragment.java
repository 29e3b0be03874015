/*
 * Builds a two-tab pager of coupons and goods, backed by AwardCouponFragment and
 * AwardGoodFragment. The tab titles come from the title array and the tags are fixed strings. The
 * "key" passed in each Bundle is a separate string, not the tab label.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.os.Bundle;

import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

public class NotAwardFragment extends BaseViewPagerFragment {

    private String[] title = {"优惠卷", "商品"};

    @Override
    protected void setScreenPageLimit() {
        // ViewPager raises a limit below 1 to 1, so the other tab is still kept loaded.
        mViewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {

        adapter.addTab(title[0], "million", AwardCouponFragment.class, getBundle("最新"));
        adapter.addTab(title[1], "millionsandmillions", AwardGoodFragment.class, getBundle("订单数"));
    }

    private Bundle getBundle(int newType) {

        Bundle bundle = new Bundle();
        bundle.putString("key", "我是综合里的: " + newType);
        return bundle;
    }

    /**
     * The given catalog string is stored under "key" for the tab fragment to read.
     */
    private Bundle getBundle(String catalog) {

        Bundle bundle = new Bundle();
        bundle.putString("key", catalog);
        return bundle;
    }

}
