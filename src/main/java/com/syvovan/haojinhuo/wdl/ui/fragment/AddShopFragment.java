/*
 * Fragment tied to the fragment_addshop layout, inflated in onCreateFragmentView against the
 * container without attaching it; its loading and view-setup hooks have empty bodies.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.R;

public class AddShopFragment extends BaseFragment {
    @Override
    protected void initNet() {

    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view=inflater.inflate(R.layout.fragment_addshop,container,false);
        return null;
    }
}
