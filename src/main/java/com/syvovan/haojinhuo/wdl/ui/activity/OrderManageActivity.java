/*
 * Shows three order-status pages in a ViewPager, with three TextView tabs kept in step with the
 * pager. A tab click only sets the pager's current item, and the pager's page-selected callback
 * then restyles the tabs. Swipes take the same path, so every tab change goes through
 * onTabSelected. The "type" intent extra, defaulting to 0, is given only to the first fragment as
 * an argument.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.fragment.AccomplishFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.ClosedFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.UnderwayFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderManageActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager vpordermanage;
    private PagerSlidingTabStrip pstsordermanage;
    private TextView tvunderway;
    private TextView tvaccomplished;
    private TextView tvclosed;
    private List<Fragment> fragmentList;
    private int type;
    /**
     * Page titles share their index with fragmentList and mTabs: 0 underway, 1 accomplished, 2
     * closed.
     */
    private String[] title = {"进行中", "已完成", "已关闭"};
    private LinearLayout llTop;
    private ImageView ivLogo;

    @Override
    protected void initNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage);

        initTitle();
        // This must be read before initView, because initView calls initData, which copies type
        // into the first fragment's bundle. Read later, the fragment would always get 0.
        type = getIntent().getIntExtra("type", 0);
        initView();
    }


    /**
     * Sets the top bar to 45dp, converted to pixels by Global.dp2px, with a white background, a
     * title and a back icon. initView later replaces the title text set here.
     */
    private void initTitle() {
        llTop = (LinearLayout) findViewById(R.id.ll_top);

        ViewGroup.LayoutParams layoutParams = llTop.getLayoutParams();
        layoutParams.height = Global.dp2px(45);
        llTop.setLayoutParams(layoutParams);
        llTop.setBackgroundColor(getResources().getColor(R.color.white));

        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("订单管理");
        tvTitle.setTextColor(getResources().getColor(R.color.title));

        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ivLogo.setImageResource(R.drawable.chat_icon_back);
    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        vpordermanage = (ViewPager) findViewById(R.id.vp_order_manage);

        // Each array index must match its pager position, because onClick and onTabSelected map
        // tabs and pages by that index.
        mTabs[2] = (TextView) findViewById(R.id.tv_closed);
        mTabs[1] = (TextView) findViewById(R.id.tv_accomplished);
        mTabs[0] = (TextView) findViewById(R.id.tv_underway);
        mTabs[0].setOnClickListener(this);
        mTabs[1].setOnClickListener(this);
        mTabs[2].setOnClickListener(this);
        // initData must run before initViewPager, since the adapter reads fragmentList for its
        // count and pages.
        initData();
        initViewPager();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // mCurrentTab must be non-null before onTabSelected, which unstyles it first. Here tab 0
        // is cleared and then selected again, so only tab 0 ends up underlined.
        mCurrentTab = mTabs[0];
        // Called directly because the pager starts on page 0 and fires no page-selected event for
        // the page it already shows.
        onTabSelected(0);

        // Replaces the title set in initTitle.
        tvTitle.setText("店铺订单");
    }

    private void initViewPager() {
        //复用系统的viewPage
        OrderManagePager orderManagePager = new OrderManagePager(getSupportFragmentManager());
        vpordermanage.setAdapter(orderManagePager);
        // Swipes and tab clicks both reach onTabSelected through this callback.
        vpordermanage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initData() {
        fragmentList = new ArrayList<>();
        UnderwayFragment underwayFragment = new UnderwayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        underwayFragment.setArguments(bundle);
        fragmentList.add(underwayFragment);
        fragmentList.add(new AccomplishFragment());
        fragmentList.add(new ClosedFragment());
    }

    //成员变量
    private TextView mCurrentTab;
    /**
     * Three slots, matching the three fragments and titles.
     */
    private TextView[] mTabs = new TextView[3];

    @Override
    public void onClick(View v) {
        // Clicking the tab that is already showing leaves the pager and tab styles unchanged.
        switch (v.getId()) {
            case R.id.tv_underway:
                vpordermanage.setCurrentItem(0);
                break;
            case R.id.tv_accomplished:
                vpordermanage.setCurrentItem(1);
                break;
            case R.id.tv_closed:
                vpordermanage.setCurrentItem(2);
                break;
        }
    }

    /**
     * 点击了某个Tab，则所有的都要变化
     *
     * @param position
     */
    private void onTabSelected(int position) {
        // The previous tab gets the white bottom drawable, and the new tab gets the red underline.
        // Both need setBounds because setCompoundDrawables draws with the drawable's current
        // bounds, which would otherwise have zero size.
        mCurrentTab.setSelected(false);
        Drawable drawable1 = getResources().getDrawable(R.drawable.btn_white_bg);
        // 四个值动别对应左上右下，相对于当前控件的位置。
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        mCurrentTab.setCompoundDrawables(null, null, null, drawable1);

        // position must be 0 to 2, or the array lookup throws.
        mCurrentTab = mTabs[position];
        mCurrentTab.setSelected(true);

        Drawable drawable = getResources().getDrawable(R.drawable.underline_red);
        // 四个值动别对应左上右下，相对于当前控件的位置。
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mCurrentTab.setCompoundDrawables(null, null, null, drawable);
    }


    /**
     * Serves the fragments built in initData in list order, and takes its titles from the title
     * array by the same index.
     */
    class OrderManagePager extends FragmentPagerAdapter {

        public OrderManagePager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

}
