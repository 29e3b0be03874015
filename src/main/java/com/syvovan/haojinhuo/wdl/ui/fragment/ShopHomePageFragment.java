/*
 * Builds a shop's home page: a header filled from one shop-info request, a follow toggle, a cart
 * shortcut with a count, and a four-tab pager of child pages. initViews binds the views and then
 * runs the steps in a set order: the info request starts, the tab titles and page fragments are
 * built, the pager adapter is attached, and the tab views are restyled before the listeners are
 * set. The parsed shop data is kept in totalShopEntity, and the service, share and poster handlers
 * do nothing until the request has filled it. Sharing takes two steps: the share-log reply is
 * stored in integralEntity, and the share callback later reads its share id.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.IntegralEntity;
import com.syvovan.haojinhuo.wdl.bean.TotalShopEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.ChatActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopClassifActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopcartActivity;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopHomePageFragment extends BaseFragment {
    private String user_id;
    private String shop_id;
    private String pr;
    private ImageView ivLogo;
    private TextView tvID;
    private TextView tvallagency;
    private ImageView ivLevel;
    private TextView tvservice;
    private TextView tvshopclassif;
    private List<Fragment> fragmentList;
    private HomePageAdapter homePageAdapter;
    private TabLayout tablayout;
    private List<String> mDatas;
    private ViewPager viewpager;
    private RelativeLayout rlCart;
    private TextView tvR, tvCount;
    private ImageView ivshopsignboard;
    private TextView tv_gz;
    private LinearLayout etSearch;
    private ImageView share;
    /**
     * Null until the shop-info reply is parsed, so handlers that need shop data check it first;
     * each later initNetwork call replaces it.
     */
    private TotalShopEntity totalShopEntity;
    private MDSelectionDialog dialog;
    private ArrayList datas;
    /**
     * Filled by the share-log reply before the share board opens, so umShareListener.onResult can
     * read its share id.
     */
    private IntegralEntity integralEntity;

    /**
     * Indexed by tab position in getTabView, so it must keep one icon per entry of mDatas, in the
     * same order (four here).
     */
    private int[] IconImg = {R.drawable.shopdetail_icon_all_normal, R.drawable.shopdetail_icon_recommendl_normal,
            R.drawable.shopdetail_icon_change_normal, R.drawable.shopdetail_icon_intro_normal};
    /**
     * Only a successful share does anything: it reports the share id back to the server and
     * ignores the reply.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // integralEntity is set in the share-log callback before ShareAction.open runs, which
            // is the only place this listener is attached.
            okHttpUtils.shoreCallback(integralEntity.getData().getShare_id(), new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments must be set before the fragment is attached; a missing Bundle fails here,
        // before any view exists.
        Bundle bundle = getArguments();
        user_id = bundle.getString("user_id");
        shop_id = bundle.getString("shop_id");
        pr = bundle.getString("pr");
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_shop_home_page, container, false);
        return view;
    }

    @Override
    protected void initViews(View root) {
        ivLogo = root.findViewById(R.id.shop_logo);
        tvID = root.findViewById(R.id.tv_shop_id);

        etSearch = root.findViewById(R.id.et_search);
        root.findViewById(R.id.back_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        share = root.findViewById(R.id.share);
        share.setBackgroundResource(R.drawable.shopdetail_cut);

          //全部代理
        tvallagency = root.findViewById(R.id.tv_all_agency);
        ivLevel = root.findViewById(R.id.iv_level);
        tvservice = root.findViewById(R.id.tv_service);
        //店铺分类
        tvshopclassif = root.findViewById(R.id.tv_shop_classif);
        //tablayout
        viewpager = root.findViewById(R.id.view_pager);
        tablayout = root.findViewById(R.id.tab_layout);

        //购物车
        tvR = root.findViewById(R.id.tv_r);
        rlCart = root.findViewById(R.id.rl_cart);
        rlCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, ShopcartActivity.class);
                startActivity(intent);
            }
        });
        tvCount = root.findViewById(R.id.tv_count);

        //焦点图
        ivshopsignboard = root.findViewById(R.id.iv_shop_signboard);
        tv_gz = root.findViewById(R.id.tv_gz);
        // Order matters: initData builds mDatas, the tabs and fragmentList, which tabViewSetView
        // needs for the adapter, and resetTablayout needs that adapter for the custom tab views.
        initNetwork();
        initData();
        tabViewSetView();
        resetTablayout();
        initListener();
    }

    @Override
    protected void initNetwork() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // Sends the viewed shop's owner id and the logged-in user's id read from preferences, so
        // the reply can say whether this user follows the shop.
        okHttpUtils.shopGetInfo(shop_id, "", user_id, PreferencesUtils.getString(Global.mContext, "user_id"), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                totalShopEntity = gson.fromJson(body, TotalShopEntity.class);
                TotalShopEntity.DataBean dataBean = totalShopEntity.getData();
                ivshopsignboard.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // The sign image URL gets a size suffix built from the screen width and a height
                // of 300, and FIT_XY then stretches the result to fill the view.
                MyImageLoader.getInstance().displayImage(Global.mContext,
                        dataBean.getShop_sign_url() + ConstUtils.imgUrl((int) Global.mScreenWidth, 300),
                        ivshopsignboard);
                ivshopsignboard.setScaleType(ImageView.ScaleType.FIT_XY);
                tvID.setText(dataBean.getShop_name());
                MyImageLoader.getInstance().displayImage(Global.mContext, dataBean.getLogo_url(), ivLogo);
                ivLogo.setScaleType(ImageView.ScaleType.FIT_XY);

                MyImageLoader.getInstance().displayImage(Global.mContext
                        , totalShopEntity.getData().getUser_rank_icon(), ivLevel);
                // Shown as a pair: first the rank icon, then a fixed image in its place when the
                // rank id is "7" and is_approve is "0"; for example, rank "7" with is_approve "1"
                // keeps the rank icon.
                if (totalShopEntity.getData().getUser_rank_id().equals("7") && totalShopEntity.getData().getIs_approve().equals("0")) {
                    MyImageLoader.getInstance().displayImage(getActivity(),
                            "http://images.example/notFound.png"
                            , ivLevel);
                }
                // The follower count arrives as a string and is shown as it is.
                tvR.setText(totalShopEntity.getData().getFocus_num());
                String is_focus = totalShopEntity.getData().getIs_focus();
                // "0" means not followed and gets the normal icon; any other value gets the
                // selected icon.
                if (is_focus.equals("0")) {
                    // The reply can arrive after the fragment is detached, and getResources would
                    // then throw, so the icon change is skipped.
                    if (isAdded()) {
                        Drawable drawable = getResources().getDrawable(R.drawable.shop_detail_icon_attention_normal);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_gz.setCompoundDrawables(drawable, null, null, null);
                    }


                } else {
                    if (isAdded()) {
                        Drawable drawable = getResources().getDrawable(R.drawable.shop_detail_icon_attention_selected);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_gz.setCompoundDrawables(drawable, null, null, null);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pages go with the child manager, so a re-added fragment builds its view and pager again.
        mRootView = null;
    }

    @Override
    protected void initNet() {

    }

    private void initListener() {
        tvshopclassif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, ShopClassifActivity.class);
                intent.putExtra("id", shop_id);
                startActivity(intent);
            }
        });
        tvservice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's actions read phone and chat ids from the shop data, so nothing
                // opens before the info request has returned.
                if (totalShopEntity == null) {
                    return;
                }
                showDialog();
            }
        });

        tvallagency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalShopEntity == null) {
                    return;
                }
                // Logs the share first; the share board is only built and opened inside this
                // reply, so integralEntity is always set before the share callback can use it.
                okHttpUtils.addShareLog("kxnum", "integral", "controller", "action", "2", "", "", "3", "", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        integralEntity = gson.fromJson(body, IntegralEntity.class);
                        // The thumbnail comes from the shop logo with a 100 by 100 size suffix; an
                        // empty intro falls back to a fixed text.
                        String shop_sign_url = totalShopEntity.getData().getLogo_url();
                        String intro = "";
                        if (!TextUtils.isEmpty(totalShopEntity.getData().getIntro())) {
                            intro = totalShopEntity.getData().getIntro();
                        } else {
                            intro = "该店主很懒什么也没有写";
                        }
                        UMWeb web = new UMWeb(totalShopEntity.getData().getShare_url());
                        web.setTitle(totalShopEntity.getData().getShop_name());//标题
                        web.setThumb(new UMImage(Global.mContext, shop_sign_url + ConstUtils.imageViewBreviary(100, 100)));  //缩略图
                        web.setDescription(intro);//描述
                        // Offers five platforms; the intro goes both as plain text and as the web
                        // card's description.
                        new ShareAction(mActivity).setDisplayList(
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
                                , SHARE_MEDIA.SINA)
                                .withText(intro)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .open();
                    }
                });

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (totalShopEntity == null) {
                    return;
                }
                // The share URL goes through preferences under "share_url", not in the intent,
                // before the web page opens with type "店铺".
                PreferencesUtils.putString(Global.mContext, "share_url", totalShopEntity.getData().getShare_url());
                Intent intent = new Intent(Global.mContext, PublicWebActivity.class);
                intent.putExtra("type","店铺");
                startActivity(intent);
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs the host to be ShopHomePageActivity; any other activity throws
                // ClassCastException.
                ShopHomePageActivity activity = (ShopHomePageActivity) mActivity;
                ShopSearchFragment shopSearchFragment = new ShopSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", shop_id);
                shopSearchFragment.setArguments(bundle);
                // Swaps this page out of the activity's container for the search page and records
                // the search page as the activity's current fragment.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_shop_home_page, shopSearchFragment).commit();
                activity.mCurrentFragment = shopSearchFragment;
            }
        });

        tv_gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server toggles the follow state and replies with the new one, so this
                // handler never decides the state itself.
                okHttpUtils.focusShop(shop_id, new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        if (!isAdded()) {
                            return;
                        }
                        Gson gson = new Gson();
                        Entity entity = gson.fromJson(body, Entity.class);
                        // true means now followed: the icon changes at once, then initNetwork
                        // fetches the shop info again so the follower count is refreshed; the
                        // false branch does the same with the normal icon.
                        if (entity.data.focus_state == true) {
                            showToast("已关注");
                            Drawable drawable = getResources().getDrawable(R.drawable.shop_detail_icon_attention_selected);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_gz.setCompoundDrawables(drawable, null, null, null);
                            initNetwork();
                        } else {
                            showToast("取消关注");
                            Drawable drawable = getResources().getDrawable(R.drawable.shop_detail_icon_attention_normal);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_gz.setCompoundDrawables(drawable, null, null, null);
                            initNetwork();
                        }
                    }
                });


            }
        });
    }

    private void showDialog() {
        dialog = new MDSelectionDialog.Builder(mActivity)
                .setCanceledOnTouchOutside(true)
                .setItemTextColor(R.color.black_light)
                .setItemHeight(50)
                .setItemWidth(0.8f)
                .setItemTextSize(15)
                .setCanceledOnTouchOutside(true)
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        // Position 0 is the first entry added to datas (dial); every other
                        // position opens chat, so the list order sets the action.
                        if (position == 0) {

                            call();

                        } else {
                            chat();
                        }
                    }
                })
                .build();
        datas = new ArrayList();
        datas.add("拨打客服");
        datas.add("聊天");
        dialog.setDataList(datas);
        dialog.show();

    }

    private void chat() {
        // Compares the shop owner's id with the logged-in user's stored id, so a user can't open a
        // chat with their own shop.
        if (totalShopEntity.getData().getUser_kxnum().equals(PreferencesUtils.getString(Global.mContext, "kxnum"))) {
            showToast("不能与自己聊天");

        } else {
            Intent intent = new Intent(Global.mContext, ChatActivity.class);
            intent.putExtra("userId", totalShopEntity.getData().getUser_kxnum());
            intent.putExtra("name", totalShopEntity.getData().getShop_name());
            startActivity(intent);
        }
    }

    private void call() {
        String phone = totalShopEntity.getData().getUser_phone();
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent PhoneIntent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        startActivity(PhoneIntent);
    }

    /**
     * Builds the tab titles and the page fragments in matching order: position 0 is all goods, 1
     * recommended, 2 headlines and 3 the shop intro.
     */
    private void initData() {
        mDatas = new ArrayList<>();
        mDatas.add("全部商品");
        mDatas.add("店长推荐");
        mDatas.add("商家头条");
        mDatas.add("店铺简介");


        //设置滚动模式
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        //添加导航栏item
        for (int i = 0; i < mDatas.size(); i++) {
            tablayout.addTab(tablayout.newTab().setText(mDatas.get(i)));
        }

        // One Bundle instance is given to all four pages; each reads the shop id under "key" and
        // the owner id under "user_id".
        Bundle bundle = new Bundle();
        bundle.putString("key", shop_id);
        bundle.putString("user_id", user_id);

        fragmentList = new ArrayList<>();
        DefaultFragment defaultFragment = new DefaultFragment();
        defaultFragment.setArguments(bundle);
        fragmentList.add(defaultFragment);

        RecommendFragment upNewFragment = new RecommendFragment();
        upNewFragment.setArguments(bundle);
        fragmentList.add(upNewFragment);

        DynamicFragment dynamicFragment = new DynamicFragment();
        dynamicFragment.setArguments(bundle);
        fragmentList.add(dynamicFragment);

        ShopDesFragment shopDesFragment = new ShopDesFragment();
        shopDesFragment.setArguments(bundle);
        fragmentList.add(shopDesFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the cart count is fetched again after the user returns from the
        // cart screen.
        okHttpUtils.getCartNum(shop_id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Count count = gson.fromJson(body, Count.class);
                tvCount.setText(count.count);
            }
        });
    }

    /**
     * viewpage的适配器
     */
    private class HomePageAdapter extends FragmentPagerAdapter {
        /**
         * Holds the prebuilt page instances; getItem hands them out by position instead of
         * creating new ones.
         */
        private List<Fragment> list;

        public HomePageAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;

        }


        /**
         * Empty on purpose in effect: the base class would detach the page, so pages scrolled out
         * of range stay attached with their views.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        /**
         * Inflates a custom tab with the title from mDatas and the icon from IconImg at the same
         * position; a position past either list throws.
         */
        public View getTabView(int position) {
            View v = LayoutInflater.from(Global.mContext).inflate(R.layout.tab_custom, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_news_title);
            tv.setText(mDatas.get(position));
            ImageView img = v.findViewById(R.id.iv_title);
            img.setImageResource(IconImg[position]);
            return v;
        }

        /**
         * FragmentPagerAdapter asks for a page only when none is stored for that position in the
         * child manager.
         */
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }


    }

    /**
     * Runs after initData, since the adapter is built from fragmentList.
     */
    private void tabViewSetView() {
        // The pages go to this fragment's child fragment manager, so they stay with the view
        // that hosts them.
        homePageAdapter = new HomePageAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(homePageAdapter);
        // 绑定
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * 重新定义tab样式
     */
    private void resetTablayout() {
        int i;
        // setupWithViewPager rebuilds the tabs from the adapter, and this adapter has no page
        // titles, so the titles from mDatas are set again here.
        for (i = 0; i < mDatas.size(); i++) {
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            tabAt.setText(mDatas.get(i));
        }


        /**
         * 处理每一项的view
         */
        for (i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            // getTabAt returns null for an index out of range, so only existing tabs get the
            // custom view with title and icon.
            if (tab != null) {
                TextView mTextView = (TextView) tab.getCustomView();
                tab.setCustomView(homePageAdapter.getTabView(i));
            }
        }

    }

    /**
     * Gson bean for the cart-count reply; the field names match the JSON keys, and count is a
     * string so it can go straight into setText.
     */
    class Count {

        private int error;
        private String msg;
        private String count;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    /**
     * Gson bean for the follow-toggle reply; only data.focus_state is read, true meaning the shop
     * is now followed.
     */
    class Entity {

        private int error;
        private String msg;
        private DataBean data;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Inner class under data, holding the follow state the server sets after the toggle.
         */
        public class DataBean {

            private boolean focus_state;

            public boolean isFocus_state() {
                return focus_state;
            }

            public void setFocus_state(boolean focus_state) {
                this.focus_state = focus_state;
            }
        }
    }
}
