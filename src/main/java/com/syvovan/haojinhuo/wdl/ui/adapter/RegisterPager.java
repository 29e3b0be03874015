package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The register steps as pages, one per fragment of the list, in its order.
 */
public class RegisterPager extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public RegisterPager(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
