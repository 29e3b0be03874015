/*
 * Fills the tab pager provided by BaseViewPagerFragment with two pages, a CommonSupplierFragment
 * and an AdvancedSupplierFragment. Each page is labelled from the title array and gets a Bundle
 * whose "key" string is that same label. The base class calls onSetupTabAdapter to register the
 * tabs and setScreenPageLimit to set the offscreen limit of mViewPager.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.os.Bundle;

import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

public class EnterSupplierFragment extends BaseViewPagerFragment {

    /**
     * onSetupTabAdapter reads indexes 0 and 1, so this array needs at least two entries.
     */
    private String[] title = new String[]{"普通置顶", "高级置顶"};

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        adapter.addTab(title[0], "million", CommonSupplierFragment.class, getBundle("普通置顶"));
        adapter.addTab(title[1], "millionsandmillions", AdvancedSupplierFragment.class, getBundle("高级置顶"));

    }

    @Override
    protected void setScreenPageLimit() {
        mViewPager.setOffscreenPageLimit(0);
    }

    private Bundle getBundle(int newType) {
        Bundle bundle = new Bundle();
        bundle.putString("key", "我是综合里的: " + newType);
        return bundle;
    }

    private Bundle getBundle(String catalog) {
        Bundle bundle = new Bundle();
        // The catalog string is stored under "key", and this Bundle goes to addTab with its tab.
        bundle.putString("key", catalog);
        return bundle;
    }
}
