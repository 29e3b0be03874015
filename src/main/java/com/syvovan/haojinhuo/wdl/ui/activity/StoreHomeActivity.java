/*
 * Shop home page with a header (logo, name, description, level icons) above five tabs of shop
 * fragments. initView finds every view, then fills the header, builds the fragment list, wires the
 * fold arrow and attaches the pager to the tab strip. The header stays empty unless
 * totalShopEntity has been set. Tapping the arrow switches the description between a single line
 * and the full text, turning the arrow with an open or a close animation.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.TotalShopEntity;
import com.syvovan.haojinhuo.wdl.ui.fragment.ClassifyFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.PriceFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.SalesVolumeFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.StoreShopFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.UpNewFragment;
import com.syvovan.haojinhuo.wdl.ui.view.CustomViewPager;
import com.syvovan.haojinhuo.wdl.ui.view.PullToRefreshView;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreHomeActivity extends BaseActivity {
    private CircleImageView civstorelogo;
    private TextView tvstore;
    private CustomViewPager vpfind;
    private PagerSlidingTabStrip pstsfindtab;
    private ImageView ivunfold;
    private RelativeLayout rltrollviewroot;
    private LinearLayout llshare;
    private LinearLayout llnewshop;
    private LinearLayout llallshop;
    private LinearLayout llattention;
    private LinearLayout llstore;
    private ScrollView reboundScrollView;
    private List<Integer> meListIv = new ArrayList<Integer>();
    /**
     * Tab titles. getPageTitle picks store[position] for storeList fragment number position, so
     * both must have the same length and order, which is five here.
     */
    private String [] store = {"默认","上新","销量","价格","分类"};
    private List<Fragment> storeList = new ArrayList<Fragment>();
    private LinearLayout lltrollviewdotcontainer;
    private LinearLayout lltrollviewvpcontainer;
    private TextView tvDes;
    private static final int TIME = 1000;
    private static final int MAX = 1;
    private TextView tvShopCount;
    private ImageView ivlevel1;
    private ImageView ivlevel2;
    private ImageView ivlevel3;
    private ImageView ivlevel4;
    private ImageView ivlevel5;
    private TotalShopEntity totalShopEntity;
    private String user_id;
    /**
     * Tracks whether the description is expanded. It starts false, so the first tap on the arrow
     * expands the text.
     */
    private boolean hasMesure = false;
    public PullToRefreshView pullToRefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_home);
        // The shop owner's id from the starting Intent; it is kept in this field.
        user_id = getIntent().getStringExtra("user_id");
        initView();
    }


    @Override
    protected void initNet() {
        initNetWork();
    }


    private void initNetWork() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
    }

    /**
     * Order matters. initData skips the shop fields while totalShopEntity is null, and initList must fill
     * storeList before initViewPager sets the adapter that reads it.
     */
    private void initView() {
        vpfind = (CustomViewPager) findViewById(R.id.vp_find);
        pstsfindtab = (PagerSlidingTabStrip) findViewById(R.id.psts_find_tab);
        ivunfold = (ImageView) findViewById(R.id.iv_unfold);
        rltrollviewroot = (RelativeLayout) findViewById(R.id.rlt_rollview_root);
        llshare = (LinearLayout) findViewById(R.id.ll_share);
        llnewshop = (LinearLayout) findViewById(R.id.ll_new_shop);
        llallshop = (LinearLayout) findViewById(R.id.ll_all_shop);
        llattention = (LinearLayout) findViewById(R.id.ll_attention);
        civstorelogo = (CircleImageView) findViewById(R.id.civ_store_logo);
        llstore = (LinearLayout) findViewById(R.id.ll_store);
        ivlevel5 = (ImageView) findViewById(R.id.iv_level5);
        ivlevel4 = (ImageView) findViewById(R.id.iv_level4);
        reboundScrollView = (ScrollView) findViewById(R.id.rsv_all);
        ivlevel3 = (ImageView) findViewById(R.id.iv_level3);
        ivlevel2 = (ImageView) findViewById(R.id.iv_level2);
        ivlevel1 = (ImageView) findViewById(R.id.iv_level1);
        tvstore = (TextView) findViewById(R.id.tv_store);
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.ptrv_home);
        tvDes = (TextView) findViewById(R.id.tv_des);
        tvShopCount = (TextView) findViewById(R.id.tv_shop_count);
        lltrollviewdotcontainer = (LinearLayout) findViewById(R.id.llt_rollview_dot_container);
        lltrollviewvpcontainer = (LinearLayout) findViewById(R.id.llt_rollview_vp_container);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("店铺");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
        initList();
        initTextView();
        initViewPager();
    }

    private void initData() {
        // Nothing is shown until totalShopEntity and its data part are both assigned.
        if (totalShopEntity != null && totalShopEntity.getData() != null){
            TotalShopEntity.DataBean data = totalShopEntity.getData();
            MyImageLoader.getInstance().displayImage(Global.mContext, data.getLogo_url(), civstorelogo);
            tvstore.setText(data.getShop_name());
            // TextUtils.isEmpty is true for both null and "", so a missing description also shows
            // the placeholder sentence.
            if (TextUtils.isEmpty(data.getDescription())){
                tvDes.setText("这个人很懒，什么都没留下");
            }else {
                tvDes.setText(data.getDescription());
            }
        }
    }

    private void initTextView() {
        ivunfold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * Each call turns hasMesure over, so taps alternate: the first sets unlimited lines with the
     * open rotation, and the second goes back to MAX lines (one) with the close rotation.
     */
    private void toggle() {
        if (!hasMesure){
            tvDes.setMaxLines(Integer.MAX_VALUE);
            Animation animation = AnimationUtils.loadAnimation(Global.mContext, R.anim.iv_rotate_open);
            ivunfold.setAnimation(animation);
        }else {
            tvDes.setMaxLines(MAX);
            Animation animation = AnimationUtils.loadAnimation(Global.mContext, R.anim.iv_rotate_close);
            ivunfold.setAnimation(animation);
        }
        hasMesure = !hasMesure;
    }

    private void initViewPager() {
        StoreAdapter storeAdapter = new StoreAdapter(getSupportFragmentManager());
        // The adapter is set before setViewPager because the tab strip builds its tabs from the
        // pager's adapter and titles.
        vpfind.setAdapter(storeAdapter);
        pstsfindtab.setViewPager(vpfind);
        // The indicator is 2 dp high, turned into pixels by Global.dp2px for the screen density.
        pstsfindtab.setIndicatorHeight(Global.dp2px(2));
    }

    /**
     * One empty Bundle object is given as arguments to all five fragments. The add order (default,
     * new, sales, price, category) must match the store titles.
     */
    private void initList() {
        StoreShopFragment storeShopFragment = new StoreShopFragment();
        Bundle bundle = new Bundle();
        storeShopFragment.setArguments(bundle);
        storeList.add(storeShopFragment);

        UpNewFragment upNewFragment = new UpNewFragment();
        upNewFragment.setArguments(bundle);
        storeList.add(upNewFragment);

        SalesVolumeFragment salesVolumeFragment = new SalesVolumeFragment();
        salesVolumeFragment.setArguments(bundle);
        storeList.add(salesVolumeFragment);

        PriceFragment priceFragment = new PriceFragment();
        priceFragment.setArguments(bundle);
        storeList.add(priceFragment);

        ClassifyFragment classifyFragment = new ClassifyFragment();
        classifyFragment.setArguments(bundle);
        storeList.add(classifyFragment);
    }

    /**
     * Gives the pager fragments from storeList by position, and its count is the list size.
     * FragmentPagerAdapter keeps the fragments it has created attached to the fragment manager.
     */
    class StoreAdapter extends FragmentPagerAdapter {
        public StoreAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return storeList.get(position);
        }
        @Override
        public int getCount() {
            return storeList.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return store[position];
        }

    }

}
