/*
 * Shows a two-column grid of goods for a shop that match a search keyword, loaded from the server
 * ten at a time, and can share the shop when a type extra is present. onCreate reads the intent
 * extras and builds the views and adapter; initNet runs the first request, whose callback hands
 * the parsed page to initList. Later pages arrive through onLoadMore, which advances the page
 * counter num and appends to the same adapter. The share button first logs the share on the
 * server, keeps that reply in integralEntity, and only then opens the share panel, whose result
 * listener reports the stored share id back.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.IntegralEntity;
import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.manage.WrapContentGridLayoutManager;
import com.syvovan.haojinhuo.wdl.ui.adapter.SearchAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.StoreShopAdapter;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListeners;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements OnLoadMoreListener {

    private RecyclerView rcvsearch;
    /**
     * Holds the most recent page that had items: the first response, then each non-empty load-more
     * page; an empty later page leaves it unchanged.
     */
    private StoreShopEntity storeShopEntity;
    private List<StoreShopEntity.DataBean> datas = new ArrayList<>();
    private String seach;
    private View item;
    /**
     * Page number of the last requested page; the first request always asks for page "1", so the
     * first load-more asks for page 2.
     */
    private int num = 1;
    private View emptyView;
    private SearchAdapter searchAdapter;
    private LinearLayout ivBg;
    private StoreShopAdapter storeShopAdapter;
    private String shop_id;
    private String type;
    private ImageView iv_share;
    private String id;
    /**
     * Filled from the share-log reply just before the share panel opens; umShareListener reads the
     * share id from it.
     */
    private IntegralEntity integralEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Any extra may be missing and come back null: a null keyword is turned into "" in
        // initNetwork, a null type selects the default title, and a null id selects the request
        // without that argument.
        seach = getIntent().getStringExtra("seach");
        shop_id = getIntent().getStringExtra("shop_id");
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        initView();
    }

    @Override
    protected void initNet() {
            initNetwork();
    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        iv_share = (ImageView) findViewById(R.id.iv_share);

        // With no type the generic title is shown and the share icon keeps its layout visibility;
        // with a type the type text becomes the title and the share icon is made visible.
        if (type == null) {
            tvTitle.setText("搜索结果");
        } else {
            tvTitle.setText(type);
            iv_share.setVisibility(View.VISIBLE);
        }

        rcvsearch = (RecyclerView) findViewById(R.id.rcv_search);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加转发记录
                okHttpUtils.addShareLog("kxnum", "integral", "controller", "action", "2", "", "", "3", "", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        integralEntity = gson.fromJson(body, IntegralEntity.class);

                        //分享
                        String shop_sign_url = storeShopEntity.getData().get(0).getLogo_url();
                        String shop_introduce;
                        // A null or empty intro falls back to the fixed placeholder text, which is
                        // used both as the link description and as the share text.
                        if (!TextUtils.isEmpty(storeShopEntity.getData().get(0).getIntro())) {
                            shop_introduce = storeShopEntity.getData().get(0).getIntro();
                        } else {
                            shop_introduce = "该店主很懒什么也没有写";
                        }
                        UMWeb web = new UMWeb(storeShopEntity.getData().get(0).getShare_type_url());
                        web.setTitle(storeShopEntity.getData().get(0).getShop_name());//标题
                        // The thumbnail URL is the logo URL with the string from
                        // ConstUtils.imageViewBreviary(100, 100) appended.
                        web.setThumb(new UMImage(Global.mContext, shop_sign_url + ConstUtils.imageViewBreviary(100, 100)));  //缩略图
                        web.setDescription(shop_introduce);//描述

                        // Offers five target platforms; the outcome of the chosen share is
                        // delivered to umShareListener.
                        new ShareAction(SearchActivity.this)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                                .withText(shop_introduce)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .open();
                    }
                });

            }
        });
        initListView();
    }

    private void initListView() {

        rcvsearch = (RecyclerView) findViewById(R.id.rcv_search);
        // The parent is passed only so the empty view gets proper layout params; false keeps it
        // out of the view tree until the adapter shows it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup)
                rcvsearch.getParent(), false);

        // Two columns per row.
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(Global.mContext, 2);
        ivBg = (LinearLayout) findViewById(R.id.iv_bg);
        rcvsearch.setLayoutManager(gridLayoutManager);
        // Footer view the adapter shows while a further page is being fetched.
        item = inflater.inflate(R.layout.layout_load_more, rcvsearch, false);
        // Starts empty; items are filled in by initList once the first response arrives, and this
        // activity receives the load-more callbacks.
        storeShopAdapter = new StoreShopAdapter(this, new ArrayList<StoreShopEntity.DataBean>(), true);
        storeShopAdapter.setOnLoadMoreListener(this);
        rcvsearch.setAdapter(storeShopAdapter);
        storeShopAdapter.setEmptyView(emptyView);
        storeShopAdapter.setLoadingView(item);
        storeShopAdapter.setOnItemClickListener(new OnItemClickListeners() {
            @Override
            public void onItemClick(ViewHolder viewHolder, Object o, int i) {
                // Opens the goods detail screen for the clicked item, passing its goods id and
                // goods agency id as extras; it is started through Global.mContext, hence the
                // new-task flag.
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                StoreShopEntity.DataBean data = (StoreShopEntity.DataBean) o;
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("goods_agency_id", data.getGoods_agency_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
            }
        });
    }

    protected void initNetwork() {
        // Ensures the keyword argument sent to the server is never null.
        if (seach == null) {
            seach = "";
        }
        // Both requests ask for page "1" with size "10" and sort "sale"; they differ only in the
        // fifth argument, which is "" here and the id extra below.
        if (id == null) {
            okHttpUtils.getGoodsList("0", shop_id, "0", "", "", "", "", "", "1", "10", seach, "", "sale", new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                    initList();
                }
            });
        } else {
            okHttpUtils.getGoodsList("0", shop_id, "0", "", id, "", "", "", "1", "10", seach, "", "sale", new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                    initList();
                }
            });
        }


    }

    private void initList() {
        // A non-empty first page replaces the adapter contents; an empty one hides the grid and
        // shows the ivBg layout instead.
        List<StoreShopEntity.DataBean> data = storeShopEntity.getData();
        int listData = data.size();
        if (listData > 0) {
            rcvsearch.setAdapter(storeShopAdapter);
            storeShopAdapter.setNewData(data);
        } else {
            rcvsearch.setVisibility(View.GONE);
            ivBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(boolean isReloading) {
        // The counter is raised before the request, so a page that comes back empty still leaves
        // num advanced; for example after pages 1 and 2, this call asks for page 3.
        num = num + 1;
        if (id == null) {
            okHttpUtils.getGoodsList("0", shop_id, "0", "", "", "", "", "", num + "", "10", seach, "", "sale", new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    StoreShopEntity page = gson.fromJson(body, StoreShopEntity.class);
                    List<StoreShopEntity.DataBean> data = page.getData();
                    int listData = data.size();
                    // Items are appended and the loading footer restored; an empty page swaps in
                    // the end view and calls loadEnd.
                    if (listData > 0) {
                        storeShopEntity = page;
                        storeShopAdapter.setLoadMoreData(storeShopEntity.getData());
                        storeShopAdapter.setLoadingView(R.layout.layout_load_more);
                    } else {
                        storeShopAdapter.setLoadEndView(R.layout.empty_layout);
                        storeShopAdapter.loadEnd();

                    }
                }
            });
        } else {
            okHttpUtils.getGoodsList("0", shop_id, "0", "", id, "", "", "", num + "", "10", seach, "", "sale", new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    StoreShopEntity page = gson.fromJson(body, StoreShopEntity.class);
                    List<StoreShopEntity.DataBean> data = page.getData();
                    int listData = data.size();
                    if (listData > 0) {
                        storeShopEntity = page;
                        storeShopAdapter.setLoadMoreData(storeShopEntity.getData());
                        storeShopAdapter.setLoadingView(R.layout.layout_load_more);
                    } else {
                        storeShopAdapter.setLoadEndView(R.layout.empty_layout);
                        storeShopAdapter.loadEnd();

                    }
                }
            });
        }


    }

       /*
    * 分享后回调
    * */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only a successful share is reported, using the share id from the earlier log reply;
            // start, error and cancel do nothing.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so the share SDK receives replies from the platform
        // apps it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
