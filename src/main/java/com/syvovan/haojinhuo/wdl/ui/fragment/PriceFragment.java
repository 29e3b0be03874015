/*
 * Lists goods in a two-column grid with paged loading. onAttach takes the "key" argument as the id
 * sent with every request. initViews builds the RecyclerView, adapter, empty view and loading
 * view, then fires the first request. onLoadMore appends later pages, and num tracks which page
 * comes next. Both requests send the same fixed filter arguments and differ only in the page slot.
 * Views are also bound through ButterKnife into ivBg and xrcvShopList, apart from the iv and
 * rcvshoreshop fields that initViews fills from the same ids. Tapping an item opens
 * GoodDetailActivity for that product.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.manage.WrapContentGridLayoutManager;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.StoreShopAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListeners;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PriceFragment extends BaseFragment implements OnLoadMoreListener {

    @Bind(R.id.iv_bg)
    ImageView ivBg;

    @Bind(R.id.xrcv_shop_list)
    RecyclerView xrcvShopList;

    private StoreShopEntity storeShopEntity;
    private ImageView iv;
    private RecyclerView rcvshoreshop;
    private String id;
    private StoreShopAdapter storeShopAdapter;
    private View item;
    /**
     * Last page requested. It starts at 1 and nothing in this class resets it, so each load-more
     * asks for one page further.
     */
    private int num = 1;
    private View emptyView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if the fragment has no arguments bundle. A missing "key" leaves id null.
        id = getArguments().getString("key");
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    protected void initNet() {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_store_shop, container, false);
        return view;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initViews(View view) {
        rcvshoreshop = (RecyclerView) view.findViewById(R.id.xrcv_shop_list);
        // Inflated against the list's parent to get layout params, but not attached. It is handed
        // to the adapter as its empty view.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, (ViewGroup) rcvshoreshop.getParent(), false);
        final WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(Global.mContext, 2);
        iv = (ImageView) view.findViewById(R.id.iv_bg);
        rcvshoreshop.setLayoutManager(gridLayoutManager);
        item = inflater.inflate(R.layout.layout_load_more, rcvshoreshop, false);
        // Starts with an empty list. setNewData in initNetwork replaces it when the first page
        // arrives.
        storeShopAdapter = new StoreShopAdapter(mActivity, new ArrayList(), true);
        storeShopAdapter.setOnLoadMoreListener(this);
        rcvshoreshop.setAdapter(storeShopAdapter);
        storeShopAdapter.setEmptyView(emptyView);
        storeShopAdapter.setLoadingView(item);
        // The first page is requested here, directly from view setup, so loading starts as soon as
        // the views exist.
        initNetwork();
        storeShopAdapter.setOnItemClickListener(new OnItemClickListeners<StoreShopEntity.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, StoreShopEntity.DataBean data, int position) {
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("goods_agency_id", data.getGoods_agency_id());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initNetwork() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // "1" sits in the page slot, which onLoadMore fills with num. The other arguments must
        // stay the same in both calls so that appended pages continue the same listing.
        okHttpUtils.getGoodsList("0", this.id, "3", "", "", "", "", "", "1", "10", "", "", "sale", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                PriceFragment.this.storeShopAdapter.setNewData(storeShopEntity.getData());
                // With zero goods the whole list is hidden. iv is not touched here.
                if (storeShopEntity.getData().size() == 0) {
                    rcvshoreshop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onLoadMore(boolean isReload) {
        // num is incremented before the request, so the first load-more asks for page 2, the next
        // for page 3, and so on.
        num++;
        okHttpUtils.getGoodsList("0", this.id, "3", "", "", "", "", "", num + "", "10", "", "", "sale", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                List<StoreShopEntity.DataBean> dataList = storeShopEntity.getData();
                int size = dataList.size();
                // A non-empty page is appended and the loading view is restored for the next
                // scroll. An empty page installs empty_layout as the end view and calls loadEnd to
                // mark paging finished.
                if (size > 0) {
                    PriceFragment.this.storeShopAdapter.setLoadMoreData(storeShopEntity.getData());
                    PriceFragment.this.storeShopAdapter.setLoadingView(R.layout.layout_load_more);
                } else {
                    PriceFragment.this.storeShopAdapter.setLoadEndView(R.layout.empty_layout);
                    PriceFragment.this.storeShopAdapter.loadEnd();
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // View注解绑定
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
