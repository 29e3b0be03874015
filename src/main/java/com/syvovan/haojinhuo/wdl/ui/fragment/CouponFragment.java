/*
 * Builds a four-tab pager of coupons: claimable, not started, fully claimed and expired. Each tab
 * fragment receives its own tab title under the bundle key "key", and that title is the only value
 * passed to it.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.os.Bundle;

import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

public class CouponFragment extends BaseViewPagerFragment {

    String[] title = new String[]{"可领用", "未开始", "已领完", "已过期"};

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        adapter.addTab(title[0], "news", CanGetFragment.class, getBundle("可领用"));
        adapter.addTab(title[1], "news_week", NotBeginFragment.class, getBundle("未开始"));
        adapter.addTab(title[2], "latest_blog", GetedFragment.class, getBundle("已领完"));
        adapter.addTab(title[3], "recommend_blog", PastDueFragment.class, getBundle("已过期"));
    }

    @Override
    protected void setScreenPageLimit() {
        // A limit of 3 keeps every other tab within range of any of the four tabs. For example,
        // from tab 0, tabs 1 to 3 all lie within 3 pages.
        mViewPager.setOffscreenPageLimit(3);
    }

    private Bundle getBundle(int newType) {
        Bundle bundle = new Bundle();
        bundle.putString("key", "我是综合里的: " + newType);
        return bundle;
    }

    private Bundle getBundle(String catalog) {
        Bundle bundle = new Bundle();
        bundle.putString("key", catalog);
        return bundle;
    }
}
