/*
 * Shows four order-state tabs in a ViewPager under a sliding tab strip, starting on the tab chosen
 * by the "type" argument. initViews builds the four page fragments in title order and binds them
 * through the inner FragmentPagerAdapter. onSetupTabAdapter separately registers the same four
 * fragment classes, with the same titles, on the base class's adapter and also selects type. The
 * title array, the page list and the addTab calls all rely on one index order.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.astuetz.PagerSlidingTabStrip;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseViewPagerFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.adapter.ViewPageFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易进行时
 * 待付款、待发货、已发货、退款中
 */
public class UnderwayFragment extends BaseViewPagerFragment {

    /**
     * The index order here must match the page order in initData and in onSetupTabAdapter, because
     * the tab titles are looked up by position.
     */
    private String[] title = {"待付款", "待发货", "已发货", "退款中"};
    private PagerSlidingTabStrip pststab;
    private ViewPager vpwaitdeliver;
    private List<Fragment> data;
    private int type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires arguments; a missing "type" defaults to 0, the first tab. Values 0 to 3 select
        // tabs in title order.
        type = getArguments().getInt("type", 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListOnItem(ListView listView) {

    }

    protected void LoaderData() {

    }

    public void onEventMainThread(int i) {

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup root) {
        View underway = inflater.inflate(R.layout.fragment_underway, root, false);
        return underway;
    }

    protected void initViews(View view) {
        vpwaitdeliver = (ViewPager) view.findViewById(R.id.vp_wait_deliver);
        pststab = (PagerSlidingTabStrip) view.findViewById(R.id.psts_tab);
        initData();
        initViewPager();
    }

    private void initViewPager() {
        // Pages are nested inside this fragment, so they are managed by the child fragment
        // manager.
        vpwaitdeliver.setAdapter(new UnderwayAdapter(getChildFragmentManager()));
        pststab.setViewPager(vpwaitdeliver);
        pststab.setIndicatorHeight(Global.dp2px(2));
        // Called after the adapter is set so the pager has pages to select.
        vpwaitdeliver.setCurrentItem(type);
    }

    private void initData() {
        // Pages are created once per initViews call, in the same order as the titles.
        data = new ArrayList<>();
        data.add(new WaitPayFragment());
        data.add(new WaitDeliverDetailFragment());
        data.add(new DeliveredFragment());
        data.add(new RefundingFragment());
    }


    class UnderwayAdapter extends FragmentPagerAdapter {

        public UnderwayAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position instead of creating a new one.
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The count comes from the page list while the title comes from the array, so both
            // must hold four entries.
            return title[position];
        }
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // The second string of each call is wrapped by getBundle(String) under "key". The third
        // and fourth tabs pass the same string.
        adapter.addTab(title[0], "添加时间", WaitPayFragment.class, getBundle("添加时间"));
        adapter.addTab(title[1], "销量", WaitDeliverDetailFragment.class, getBundle("销量"));
        adapter.addTab(title[2],"库存", DeliveredFragment.class,getBundle("库存"));
        adapter.addTab(title[3],"库存",RefundingFragment.class,getBundle("库存"));
        mViewPager.setCurrentItem(type);
        getPagerSlidingTabStrip().setSlidingBlockDrawable(getResources().getDrawable(R.drawable.bg_btn_back));
    }

    @Override
    protected void setScreenPageLimit() {
        // ViewPager raises a limit below 1 to 1, so one page on each side is still kept.
        mViewPager.setOffscreenPageLimit(0);
    }

    private Bundle getBundle(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("key", "我是综合里的: " + type);
        return bundle;
    }

    /**
     * Stores the given string under "key" for the tab's fragment.
     */
    private Bundle getBundle(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("key", type);
        return bundle;
    }
}
