/*
 * Builds a two-tab pager on top of BaseViewPagerFragment. The tabs are agency and supplier, each
 * backed by its own fragment class. Each tab gets a Bundle whose "key" string equals its tab
 * label, so the child fragment can read which tab it serves.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.os.Bundle;

import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

public class MyAgencyFragment extends BaseViewPagerFragment {

    private String[] title = {"代理商", "供应商"};

    @Override
    protected void setScreenPageLimit() {
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept loaded.
        mViewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {

        adapter.addTab(title[0], "代理商", SupplyManageAgencyFragment.class, getBundle("代理商"));
        adapter.addTab(title[1], "供应商", SupplyManageSupplierFragment.class, getBundle("供应商"));
    }

    private Bundle getBundle(int newType) {

        Bundle bundle = new Bundle();
        bundle.putString("key", "我是综合里的: " + newType);
        return bundle;
    }

    /**
     * The catalog name is stored under "key", which the tab fragments read as their argument.
     */
    private Bundle getBundle(String catalog) {

        Bundle bundle = new Bundle();
        bundle.putString("key", catalog);
        return bundle;
    }
}
