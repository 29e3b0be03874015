/*
 * Lists goods matching a search keyword for a shop in a single-column list driven by
 * SearchManageAdapter, loading ten items per page. onCreate reads the keyword, shop id and id
 * extras and sets up the views; initListView hands the adapter this activity and the arrow
 * download button. initNet calls initNetwork, whose reply is parsed as MyShopEntity and shown by
 * initList; onLoadMore then fetches further pages with the counter num and appends them. The id
 * extra, when present, is sent as the fifth request argument, otherwise an empty string goes in
 * its place.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.MyShopEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.SearchAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.SearchManageAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchManageActivity extends BaseActivity implements OnLoadMoreListener{

    private RecyclerView rcvsearch;
    /**
     * Replaced by every parsed response, including empty load-more pages.
     */
    private MyShopEntity storeShopEntity;
    private List<MyShopEntity.DataBean> datas = new ArrayList<>();
    private String seach;
    private View item;
    /**
     * Last requested page; initNetwork always asks for page "1", so load-more starts at page 2.
     */
    private int num = 1;
    private View emptyView;
    private SearchAdapter searchAdapter;
    private LinearLayout ivBg;
    private SearchManageAdapter searchManageAdapter;
    private String shop_id;
    private String id;
    private ArrowDownloadButton arrowDownloadButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        seach = getIntent().getStringExtra("seach");
        shop_id = getIntent().getStringExtra("shop_id");
        id = getIntent().getStringExtra("id");
        initView();
    }

    @Override
    protected void initNet() {
        initNetwork();
    }

    private void initView() {
        // Looked up before initListView so that getArrowDownloadButton returns this view when the
        // adapter is built.
        arrowDownloadButton = (ArrowDownloadButton) findViewById(R.id.btn);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("搜索结果");
        rcvsearch = (RecyclerView) findViewById(R.id.rcv_search);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initListView();
    }

    private void initListView() {
        // The empty view is inflated with the list's parent for layout params but not attached;
        // the adapter decides when to show it.
        rcvsearch = (RecyclerView) findViewById(R.id.rcv_search);
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup)
                rcvsearch.getParent(), false);

        ivBg = (LinearLayout) findViewById(R.id.iv_bg);
        rcvsearch.setLayoutManager(new LinearLayoutManager(Global.mContext));
        item = inflater.inflate(R.layout.layout_load_more, rcvsearch, false);

        arrowDownloadButton = getArrowDownloadButton();
        // The adapter receives this activity both as its context and as a fourth argument, along
        // with the arrow download button found in initView.
        searchManageAdapter = new SearchManageAdapter(this,new ArrayList<MyShopEntity.DataBean>(), true,this, arrowDownloadButton);
        searchManageAdapter.setOnLoadMoreListener(SearchManageActivity.this);
        rcvsearch.setAdapter(searchManageAdapter);
        searchManageAdapter.setEmptyView(emptyView);
        searchManageAdapter.setLoadingView(item);
    }



    public void initNetwork() {
        // Keeps the keyword argument non-null.
        if (seach == null) {
            seach = "";
        }
        if (id == null){
            // Page "1", size "10", sort "sale"; the id branch below differs only in passing id as
            // the fifth argument.
            okHttpUtils.getGoodsList("0", shop_id, "0", "", "", "", "", "", "1", "10", seach, "", "sale", new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    storeShopEntity = gson.fromJson(body, MyShopEntity.class);
                    initList();
                }
            });
        }else {
            okHttpUtils.getGoodsList("0", shop_id, "0", "", id, "", "", "", "1", "10", seach, "", "sale", new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    storeShopEntity = gson.fromJson(body, MyShopEntity.class);
                    initList();
                }
            });
        }

    }

    private void initList() {
        // A non-empty first page replaces the adapter contents; an empty one hides the list and
        // shows ivBg.
        List<MyShopEntity.DataBean> data = storeShopEntity.getData();
        int listData = data.size();
        if (listData > 0) {
            rcvsearch.setAdapter(searchManageAdapter);
            searchManageAdapter.setNewData(data);
        } else {
            rcvsearch.setVisibility(View.GONE);
            ivBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(boolean isReloading) {
        // Incremented before the request, so after the first page this call asks for page 2, and
        // num stays advanced even if that page is empty.
        num = num + 1;
        if (id == null) {
            okHttpUtils.getGoodsList("0", shop_id, "0", "", "", "", "", "", num + "", "10", seach, "", "sale", new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    storeShopEntity = gson.fromJson(body, MyShopEntity.class);
                    // The item count from this parse decides between appending with the loading
                    // footer restored, or showing the end view and calling loadEnd.
                    List<MyShopEntity.DataBean> data = storeShopEntity.getData();
                    int listData = data.size();
                    storeShopEntity = gson.fromJson(body, MyShopEntity.class);
                    if (listData > 0) {
                        searchManageAdapter.setLoadMoreData(storeShopEntity.getData());
                        searchManageAdapter.setLoadingView(R.layout.layout_load_more);
                    } else {
                        searchManageAdapter.setLoadEndView(R.layout.empty_layout);
                        searchManageAdapter.loadEnd();

                    }
                }
            });
        }else {
            okHttpUtils.getGoodsList("0", shop_id, "0", "", id, "", "", "", num + "", "10", seach, "", "sale", new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    storeShopEntity = gson.fromJson(body, MyShopEntity.class);
                    List<MyShopEntity.DataBean> data = storeShopEntity.getData();
                    int listData = data.size();
                    storeShopEntity = gson.fromJson(body, MyShopEntity.class);
                    if (listData > 0) {
                        searchManageAdapter.setLoadMoreData(storeShopEntity.getData());
                        searchManageAdapter.setLoadingView(R.layout.layout_load_more);
                    } else {
                        searchManageAdapter.setLoadEndView(R.layout.empty_layout);
                        searchManageAdapter.loadEnd();

                    }
                }
            });
        }


    }

    /**
     * Returns the button set in initView, or the value assigned again in initListView.
     */
    public ArrowDownloadButton getArrowDownloadButton() {
        return arrowDownloadButton;
    }

}
