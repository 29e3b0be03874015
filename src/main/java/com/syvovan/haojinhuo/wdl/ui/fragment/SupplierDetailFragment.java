/*
 * Hosts two tabs in a ViewPager, SoldOutFragment and UpFragment. Each gets this fragment's "id"
 * argument under the "key" argument it reads in onAttach.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

public class SupplierDetailFragment extends BaseViewPagerFragment {

    private String[] title = {"出售中", "下架了"};
    private String id;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        id = getArguments().getString("id");
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        adapter.addTab(title[0], "代理商", SoldOutFragment.class, getBundle(id));
        adapter.addTab(title[1], "供应商", UpFragment.class, getBundle(id));
    }

    @Override
    protected void setScreenPageLimit() {
        mViewPager.setOffscreenPageLimit(0);
    }

    /**
     * Stores a fixed text prefix followed by newType under "key"; for example, 3 gives the prefix
     * followed by "3".
     */
    private Bundle getBundle(int newType) {
        Bundle bundle = new Bundle();
        bundle.putString("key", "我是综合里的: " + newType);
        return bundle;
    }

    /**
     * Passes catalog through unchanged, and the tab fragments use it as their id.
     */
    private Bundle getBundle(String catalog) {
        Bundle bundle = new Bundle();
        bundle.putString("key", catalog);
        return bundle;
    }
}
