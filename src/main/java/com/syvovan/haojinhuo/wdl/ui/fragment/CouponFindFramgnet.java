/*
 * Builds a two-tab pager of coupon claim details and usage details. Both tab fragments receive
 * this fragment's "id" argument under the bundle key "key", so the host must pass arguments that
 * contain "id".
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.os.Bundle;

import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

public class CouponFindFramgnet extends BaseViewPagerFragment {

    String[] title = new String[]{"领取详情", "使用详情"};

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        adapter.addTab(title[0], "get", GetDetailFragment.class, getBundle(getArguments().getString("id")));
        adapter.addTab(title[1], "use", UseDetailFragment.class, getBundle(getArguments().getString("id")));
    }

    @Override
    protected void setScreenPageLimit() {
        // With only two tabs, a limit of 2 keeps both pages alive once they are created.
        mViewPager.setOffscreenPageLimit(2);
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
