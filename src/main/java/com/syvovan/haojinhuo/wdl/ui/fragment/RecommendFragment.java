/*
 * Shows goods for the id passed under "key" in a two-column grid, switching to a background image
 * when there are none. initViews only builds the RecyclerView, adapter, empty view, loading view
 * and click handler. The first page is fetched each time initNet runs; that call resets Num to 1
 * and replaces the adapter data. onLoadMore then appends the following pages with the same fixed
 * filter arguments until a page comes back empty. Tapping an item opens GoodDetailActivity with
 * that product's goods_id and goods_agency_id.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class RecommendFragment extends BaseFragment implements OnLoadMoreListener {

    private StoreShopEntity storeShopEntity;
    private ImageView iv;
    private RecyclerView rcvshoreshop;
    private String id;
    private List<StoreShopEntity.DataBean> datas = new ArrayList<>();
    public List<StoreShopEntity> storeShopEntityList = new ArrayList<>();
    private StoreShopAdapter storeShopAdapter;
    /**
     * Last page requested. initNetwork sets it back to 1 each time page 1 is reloaded.
     */
    private int Num = 1;
    private View item;
    private View emptyView;


    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must be non-null here. A missing "key" leaves id null.
        id = getArguments().getString("key");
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
        // Starts with an empty list. setNewData in initNetwork replaces it when page 1 arrives.
        storeShopAdapter = new StoreShopAdapter(mActivity, new ArrayList(), true);
        storeShopAdapter.setOnLoadMoreListener(this);
        rcvshoreshop.setAdapter(storeShopAdapter);
        storeShopAdapter.setEmptyView(emptyView);
        // This is the loading view shown while onLoadMore fetches. After each non-empty page,
        // onLoadMore sets it again from the layout id.
        storeShopAdapter.setLoadingView(item);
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
    protected void initNet() {
        // Each call restarts from page 1, so running initNet again replaces any appended pages
        // instead of adding to them.
        initNetwork();
    }

    @Override
    protected void initNetwork() {
        Num = 1;
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // "1" sits in the slot onLoadMore fills with Num. The other arguments match onLoadMore's
        // so that appended pages continue the same listing.
        okHttpUtils.getGoodsList("0", this.id, "1", "", "", "", "2", "", "1", "10", "", "", "sale", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                RecommendFragment.this.storeShopAdapter.setNewData(storeShopEntity.getData());
                // Zero goods shows the iv_bg image and hides the list; otherwise the reverse. A
                // later non-empty reload therefore brings the list back.
                if (storeShopEntity.getData().size() == 0) {
                    iv.setVisibility(View.VISIBLE);
                    rcvshoreshop.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.GONE);
                    rcvshoreshop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onLoadMore(boolean isReload) {
        // Num is incremented before the request. initNet resets it to 1 when it reloads page 1, so
        // the next load-more requests page 2.
        Num++;
        okHttpUtils.getGoodsList("0", this.id, "1", "", "", "", "2", "", Num + "", "10", "", "", "sale", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                List<StoreShopEntity.DataBean> dataList = storeShopEntity.getData();
                int size = dataList.size();
                // A non-empty page is appended and the loading view is put back. An empty page
                // shows empty_layout as the end view and calls loadEnd to mark paging finished.
                // For example, if pages 2 and 3 have items and page 4 is empty, paging ends after
                // page 4.
                if (size > 0) {
                    RecommendFragment.this.storeShopAdapter.setLoadMoreData(storeShopEntity.getData());
                    RecommendFragment.this.storeShopAdapter.setLoadingView(R.layout.layout_load_more);
                } else {
                    RecommendFragment.this.storeShopAdapter.setLoadEndView(R.layout.empty_layout);
                    RecommendFragment.this.storeShopAdapter.loadEnd();
                }
            }
        });

    }


}
