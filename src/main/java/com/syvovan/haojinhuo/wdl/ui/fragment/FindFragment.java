/*
 * Hosts the discovery section as a ViewPager with a PagerSlidingTabStrip, and hides the top bar
 * and the back button. initViews connects the pager to a FindAdapter whose pages come from
 * FindFactory.createFactory and whose tab titles come from findTitle. findTitle holds one entry,
 * so the pager has one page. Selecting a page restyles the tabs so that the selected one is larger
 * and uses const_color, and any visibility change releases all JCVideoPlayer videos.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.Factory.FindFactory;
import com.syvovan.haojinhuo.wdl.base.Global;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.List;

public class FindFragment extends BaseFragment {

    private PagerSlidingTabStrip pstsfindtab;
    public android.support.v4.view.ViewPager vpfind;
    private List<Fragment> findList;
    private AudioManager mAudioManager;
    private String[] findTitle = new String[]{"发现好货"};


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        // The root view applies system window insets as padding.
        view.setFitsSystemWindows(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initNet() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Both branches release all videos, so playback stops whenever the fragment becomes
        // visible or hidden.
        if (isVisibleToUser) {
            JCVideoPlayer.releaseAllVideos();
        } else {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    protected void initViews(View view) {
        LinearLayout llTop = ((LinearLayout) view.findViewById(R.id.ll_top));
        llTop.setVisibility(View.GONE);
        ivBack = ((LinearLayout) view.findViewById(R.id.iv_back));
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitle = ((TextView) view.findViewById(R.id.tv_title));
        tvTitle.setText("发现");

        vpfind = ((android.support.v4.view.ViewPager) view.findViewById(R.id.vp_find));
        pstsfindtab = ((PagerSlidingTabStrip) view.findViewById(R.id.psts_find_tab));
        initList();

        initVaper();

    }


    private void initVaper() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        FindAdapter findAdapter = new FindAdapter(getChildFragmentManager());
        vpfind.setAdapter(findAdapter);
        // 2 dp is converted to pixels for the indicator height.
        pstsfindtab.setIndicatorHeight(Global.dp2px(2));
        pstsfindtab.setTabPaddingLeftRight(2);
        pstsfindtab.setViewPager(vpfind);
        vpfind.setOffscreenPageLimit(4);
        //初始时高亮第一个页面的标签文字
        updateTextStyle(0);
        //ViewPager的监听事件，两个参数positionOffset滑动偏移，positionOffsetPixels像素点
        vpfind.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab styling in step with the selected page.
                updateTextStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateTextStyle(int position) {

        // The strip's first child is the LinearLayout that holds one view per tab; each one is
        // cast to TextView, so every tab must be a text tab.
        LinearLayout tabs = (LinearLayout) pstsfindtab.getChildAt(0);

        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView child = (TextView) tabs.getChildAt(i);
            if (position == i) {
                // getResources() throws when the fragment is not attached, so styling is skipped
                // until isAdded() is true.
                if (isAdded()) {
                    // The selected tab gets 14 sp in const_color; the others get 13 sp in
                    // find_text.
                    child.setTextSize(14);
                    child.setTextColor(getResources().getColor(R.color.const_color));

                }
            } else {
                if (isAdded()) {
                    child.setTextSize(13);
                    child.setTextColor(getResources().getColor(R.color.find_text));

                }
            }
        }

    }

    private void initList() {

    }

    class FindAdapter extends FragmentPagerAdapter {

        public FindAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for that position,
            // so FindFactory builds each page once per fragment manager.
            return FindFactory.createFactory(position);

        }

        @Override
        public int getCount() {

            // The page count equals the number of titles, so getPageTitle never reads past the end
            // of findTitle.
            return findTitle.length;
        }

        //指定页面名字
        @Override
        public CharSequence getPageTitle(int position) {
            return findTitle[position];
        }
    }
}
