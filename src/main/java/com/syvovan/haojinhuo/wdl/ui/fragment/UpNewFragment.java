/*
 * Shows a two-column grid of goods for the id in the fragment arguments, fetched with getGoodsList
 * using the "sale" filter and ten items per page. initViews wires the adapter with an empty list,
 * an empty view, a load-more footer and this fragment as load-more listener, then calls
 * initNetwork to load page 1 into it. Each onLoadMore bumps Num and appends the next page until a
 * page comes back empty. Tapping an item opens GoodDetailActivity with that item's ids.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class UpNewFragment extends BaseFragment implements OnLoadMoreListener {
    private StoreShopEntity storeShopEntity;
    private RecyclerView rcvshoreshop;
    private View emptyView,item;
    private ImageView iv;
    private List<StoreShopEntity.DataBean> datas = new ArrayList<>();
    private StoreShopAdapter storeShopAdapter;
    public List<StoreShopEntity> storeShopEntityList = new ArrayList<>();
    /**
     * Last page requested. Page 1 is loaded by initNetwork, so onLoadMore counts on from here.
     */
    private int Num=1;

    private String id;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
     // Requires an arguments bundle carrying a "key" string, used as the id in every goods
     // request.
     Bundle arguments = getArguments();
        id = arguments.getString("key");
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view  = inflater.inflate(R.layout.fragment_store_shop, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        rcvshoreshop = view.findViewById(R.id.xrcv_shop_list);
        // Inflated against the grid's parent only for its layout params. attachToRoot is false, so
        // it is not added to the layout here and is handed to the adapter below.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, (ViewGroup) rcvshoreshop.getParent(), false);
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(Global.mContext, 2);
        iv = view.findViewById(R.id.iv_bg);
        rcvshoreshop.setLayoutManager(gridLayoutManager);
        item = inflater.inflate(R.layout.layout_load_more, rcvshoreshop, false);
        // Starts with an empty list, and initNetwork's callback swaps in page 1 through
        // setNewData.
        storeShopAdapter = new StoreShopAdapter(mActivity,new ArrayList<StoreShopEntity.DataBean>() , true);
        storeShopAdapter.setOnLoadMoreListener(UpNewFragment.this);
        rcvshoreshop.setAdapter(storeShopAdapter);
        storeShopAdapter.setEmptyView(emptyView);
        storeShopAdapter.setLoadingView(item);
        // Called only after the adapter is set, because the response callback writes into
        // storeShopAdapter.
        initNetwork();
        storeShopAdapter.setOnItemClickListener(new OnItemClickListeners<StoreShopEntity.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, StoreShopEntity.DataBean storeGoodBean, int position) {
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                // Passes both ids of the tapped item under the "goods_id" and "goods_agency_id"
                // extras.
                intent.putExtra("goods_id", storeGoodBean.getGoods_id());
                intent.putExtra("goods_agency_id", storeGoodBean.getGoods_agency_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected void initNetwork() {
        // Uses a fresh OkHttpUtils instance, whereas onLoadMore uses the inherited okHttpUtils
        // field.
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // Requests page "1" with size "10" and filter "sale". onLoadMore repeats the same
        // arguments with only the page changed.
        okHttpUtils.getGoodsList("0", id, "1", "", "", "", "", "", 1+"", 10+"", "", "", "sale", new OkHttpUtils.CallListener() {
            @Override
            public void call(String json) {
                storeShopEntity = gson.fromJson(json, StoreShopEntity.class);
                storeShopAdapter.setNewData(storeShopEntity.getData());
                // Only when page 1 is empty is the grid hidden and the iv_bg image shown in its
                // place.
                if(storeShopEntity.getData().size()==0)
                {
                    iv.setVisibility(View.VISIBLE);
                    rcvshoreshop.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public void onLoadMore(boolean isReload) {
        // Incremented before the request, so the first load-more asks for page "2".
        Num++;
        okHttpUtils.getGoodsList("0", id, "1", "", "", "", "", "", Num+"", 10+"", "", "", "sale", new OkHttpUtils.CallListener() {
            @Override
            public void call(String json) {
                storeShopEntity = gson.fromJson(json, StoreShopEntity.class);
                List<StoreShopEntity.DataBean> data = storeShopEntity.getData();
                int size = data.size();
                // An empty page ends load-more with the empty layout as footer. Otherwise the rows are
                // appended and the load-more footer is restored. Num still counts the page that
                // came back empty.
                if(size>0)
                {
                    storeShopAdapter.setLoadMoreData(storeShopEntity.getData());
                    storeShopAdapter.setLoadingView(R.layout.layout_load_more);
                }
                else
                {
                    storeShopAdapter.setLoadEndView(R.layout.empty_layout);
                    storeShopAdapter.loadEnd();
                }

            }
        });
    }
}
