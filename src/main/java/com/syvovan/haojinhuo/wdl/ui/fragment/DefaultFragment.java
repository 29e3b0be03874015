/*
 * Builds a four-tab pager: default, new arrivals, best selling and price. onAttach reads this
 * fragment's "key" argument into id, and onSetupTabAdapter forwards it unchanged under "key" to
 * every tab fragment.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

public class DefaultFragment extends BaseViewPagerFragment {
    private String id;
    private String[] title = new String[]{"默认", "上新", "热卖", "价格"};
    private ImageView iv;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // onAttach runs before the fragment's view is built, so id is already set when the pager
        // tabs are added. If no arguments were passed, getArguments() is null and this line
        // throws.
        id = getArguments().getString("key");
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        adapter.addTab(title[0], "", StoreShopFragment.class, getBundle(id));
        adapter.addTab(title[1], "", UpNewFragment.class, getBundle(id));
        adapter.addTab(title[2], "", SalesVolumeFragment.class, getBundle(id));
        adapter.addTab(title[3], "", PriceFragment.class, getBundle(id));
    }

    @Override
    protected void setScreenPageLimit() {
        // If mViewPager is the standard support ViewPager, a limit below 1 is raised to 1, so the
        // neighbouring pages are still created ahead of time.
        mViewPager.setOffscreenPageLimit(0);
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
