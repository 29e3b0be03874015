/*
 * Shows four product-management pages in a ViewPager, with a row of four tab labels kept in step
 * with the current page. The int "key" extra picks the starting page (0 to 3) and is also passed
 * as "type" to the category page. Tapping a tab sets the pager's current item, and swiping also
 * changes the page; in both cases the page-change listener calls onTabSelected, which moves the
 * red underline to the tab at that index. The search icon opens ShopSearchActivity, and the back
 * bar finishes the activity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyShopAdapter;
import com.syvovan.haojinhuo.wdl.ui.fragment.AgencyingFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.ManageClassifFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.OutFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.SellFragment;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShopManageActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Starting page index from the "key" extra, 0 when absent. mTabs has four slots, so only 0 to
     * 3 are valid.
     */
    private int id;
    private LinearLayout ivBack;
    private TextView tvTitle;
    private ImageView search;
    /**
     * The index order matches the fragment order in initViewPager: 0 selling, 1 agencying, 2 out,
     * 3 classify.
     */
    private TextView[] mTabs = new TextView[4];
    private ViewPager vpMyShop;
    private TextView mCurrentTab;
    public List<File> list;
    private String i1;
    private TextView tvselling;
    private TextView tvclassify;
    private TextView tvout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manage);
        id = getIntent().getIntExtra("key", 0);
        PreferencesUtils.getString(Global.mContext, "expires_in");
        initView();
        initListener();

    }

    private void initListener() {
        mTabs[0].setOnClickListener(this);
        mTabs[1].setOnClickListener(this);
        mTabs[2].setOnClickListener(this);
        mTabs[3].setOnClickListener(this);
        vpMyShop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                onTabSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void initView() {
        mTabs[3] = (TextView) findViewById(R.id.tv_classify);
        mTabs[2] = (TextView) findViewById(R.id.tv_out);
        mTabs[1] = (TextView) findViewById(R.id.tv_agencying);
        mTabs[0] = (TextView) findViewById(R.id.tv_selling);
        vpMyShop = (ViewPager) findViewById(R.id.vp_my_shop);
        // Set before onTabSelected runs, because onTabSelected first clears the underline of
        // mCurrentTab.
        mCurrentTab = mTabs[0];
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        search = (ImageView) findViewById(R.id.search);
        initViewPager();
        tvTitle.setText("商品管理");
        // For example, with key 2 the pager opens on OutFragment and onTabSelected(2) underlines
        // tv_out.
        vpMyShop.setCurrentItem(id);
        // A limit of 4 covers the other three pages, so every page fragment stays alive while
        // swiping.
        vpMyShop.setOffscreenPageLimit(4);
        // Called directly because the page-change listener is only registered later, in
        // initListener, after initView returns.
        onTabSelected(id);
        initListnener();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        dismissProgressDialog();
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SellFragment());
        fragments.add(new AgencyingFragment());
        fragments.add(new OutFragment());
        Bundle bundle = new Bundle();
        // The same starting index goes to ManageClassifFragment as its "type" argument.
        bundle.putInt("type", this.id);
        ManageClassifFragment manageClassifFragment = new ManageClassifFragment();
        manageClassifFragment.setArguments(bundle);

        fragments.add(manageClassifFragment);
        MyShopAdapter myShopAdapter = new MyShopAdapter(getSupportFragmentManager(), fragments);
        vpMyShop.setAdapter(myShopAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initNet() {


    }

    /**
     * Puts the plain white drawable under the old tab and the red underline under tab pos.
     * setBounds with each drawable's minimum size is required because setCompoundDrawables expects
     * drawables that already have bounds.
     */
    private void onTabSelected(int pos) {
        mCurrentTab.setSelected(false);
        Drawable drawable = getResources().getDrawable(R.drawable.btn_white_bg);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mCurrentTab.setCompoundDrawables(null, null, null, drawable);
        mCurrentTab = mTabs[pos];
        mCurrentTab.setSelected(true);
        Drawable drawable1 = getResources().getDrawable(R.drawable.underline_red);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        mCurrentTab.setCompoundDrawables(null, null, null, drawable1);
    }


    private void initListnener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShopManageActivity.this, ShopSearchActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_classify:
                // Only the page changes here; the tab highlight follows through onPageSelected.
                vpMyShop.setCurrentItem(3);
                break;
            case R.id.tv_selling:
                vpMyShop.setCurrentItem(0);
                break;
            case R.id.tv_agencying:
                vpMyShop.setCurrentItem(1);
                break;
            case R.id.tv_out:
                vpMyShop.setCurrentItem(2);
                break;
        }
    }
}
