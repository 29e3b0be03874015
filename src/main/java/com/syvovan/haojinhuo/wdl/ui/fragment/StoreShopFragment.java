/*
 * Shows a two-column grid of goods on sale for the id from the "key" argument and opens
 * GoodDetailActivity for a tapped item. initViews builds the adapter over an empty list with empty
 * and loading views, then calls initNetwork to fetch page one of ten. The adapter calls onLoadMore
 * to append later pages, counting with NUM, until an empty page ends loading. initNetwork creates
 * the okHttpUtils instance that onLoadMore reuses, so it must run before any load-more.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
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

public class StoreShopFragment extends BaseFragment implements OnLoadMoreListener {
    private List<StoreShopEntity.DataBean> datas = new ArrayList<>();
    private RecyclerView rcvshoreshop;
    private StoreShopAdapter storeShopAdapter;
    private StoreShopEntity storeShopEntity;
    private OkHttpUtils okHttpUtils;
    private View emptyView;
    private View item;
    /**
     * Last page requested: initNetwork asks for page 1, and each onLoadMore raises it by one
     * first.
     */
    private int NUM = 1;
    private String id;
    private ImageView iv;

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        id = getArguments().getString("key");
    }

    @Override
    protected void initNet() {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_store_shop, container, false);
        return view;
    }

    @Override
    protected void initViews(final View view) {
        rcvshoreshop = (RecyclerView) view.findViewById(R.id.xrcv_shop_list);
        iv = (ImageView) view.findViewById(R.id.iv_bg);
        // Inflated with the RecyclerView's parent only for layout params; attachToRoot is false,
        // so the adapter adds the view itself.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, (ViewGroup) rcvshoreshop.getParent(), false);
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(Global.mContext, 2);
        rcvshoreshop.setLayoutManager(gridLayoutManager);
        item = inflater.inflate(R.layout.layout_load_more, rcvshoreshop, false);
        // Starts empty so the grid and its empty and loading views are in place before the first
        // response; setNewData fills it later.
        storeShopAdapter = new StoreShopAdapter(mActivity, new ArrayList<StoreShopEntity.DataBean>(), true);
        storeShopAdapter.setOnLoadMoreListener(this);
        rcvshoreshop.setAdapter(storeShopAdapter);
        storeShopAdapter.setEmptyView(emptyView);
        storeShopAdapter.setLoadingView(item);
        // Besides loading page one, this call creates okHttpUtils, which onLoadMore needs.
        initNetwork();
        storeShopAdapter.setOnItemClickListener(new OnItemClickListeners<StoreShopEntity.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, StoreShopEntity.DataBean data, int position) {
                // The extras come from the tapped DataBean's goods_id and goods_agency_id.
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("goods_agency_id", data.getGoods_agency_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initNetwork() {
        okHttpUtils = new OkHttpUtils();
        // Positional arguments: only id, page "1", page size "10" and "sale" carry values, and the
        // rest are fixed constants.
        okHttpUtils.getGoodsList("0", id, "0", "", "", "", "", "", "1", "10", "", "", "sale", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                storeShopAdapter.setNewData(storeShopEntity.getData());
                // When there are no goods, the background image replaces the grid, which is set to
                // GONE.
                if (storeShopEntity.getData().size() == 0) {
                    iv.setVisibility(View.VISIBLE);
                    rcvshoreshop.setVisibility(View.GONE);
                }
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(boolean isReload) {
        // Incremented before the request, so the first load-more asks for page 2.
        NUM++;
        okHttpUtils.getGoodsList("0", id, "0", "", "", "", "", "", NUM + "", "10", "", "", "sale", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                List<StoreShopEntity.DataBean> data = storeShopEntity.getData();
                int size = data.size();
                // A non-empty page is appended and the loading footer is restored; an empty page
                // swaps in the end view and calls loadEnd to end loading.
                if (size > 0) {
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
