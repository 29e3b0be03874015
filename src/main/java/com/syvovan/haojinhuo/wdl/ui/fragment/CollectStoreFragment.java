/*
 * Shows a paged list of shops from focusShopList, ten per page. It follows the same pattern of
 * first load, pull-to-refresh and load-more, with the page number kept in num. initNetwork issues
 * the first request, and initList parses the body, installs CollectShoreAdapter and attaches the
 * load-more listener.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.ShopListEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.CollectShoreAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class CollectStoreFragment extends BaseListFragment {
    private ShopListEntity shopListEntity;
    private CollectShoreAdapter collectShoreAdapter;
    private ListView listView;
    /**
     * The last page requested. Refresh resets it to 1, and each load-more raises it before
     * sending.
     */
    private int num = 1;

    @Override
    public void setListOnItem(ListView listView) {
        this.listView = listView;
        listView.setDividerHeight(Global.dp2px(1));
    }

    @Override
    protected void LoaderData() {
    }

    @Override
    public void onRefresh() {
        // Arguments are page size then page number, so refresh always asks for page 1.
        okHttpUtils.focusShopList("10", "1", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                shopListEntity = gson.fromJson(body, ShopListEntity.class);
                // Until the first load has finished there is no adapter, so the body is handed to
                // initList instead of replacing the data.
                if (collectShoreAdapter == null) {
                    initList(body);
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                collectShoreAdapter.setDatas(shopListEntity.getData());
                num = 1;
                collectShoreAdapter.isLoadMord = false;
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        // The first request uses this local instance, while refresh and load-more call the
        // okHttpUtils member inherited from BaseListFragment.
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.focusShopList("10", "1", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                initList(body);
            }
        });
    }

    private void initList(String body) {
        // Parses the raw body itself, so callers pass the JSON string rather than a parsed entity.
        shopListEntity = gson.fromJson(body, ShopListEntity.class);
        collectShoreAdapter = new CollectShoreAdapter(Global.mContext, shopListEntity.getData());
        listView.setAdapter(collectShoreAdapter);
        mActivity.dismissProgressDialog();
        collectShoreAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
            @Override
            public void setLoadMoreListnetner(boolean isLoad) {
                num++;
                okHttpUtils.focusShopList("10", num + "", new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                shopListEntity = gson.fromJson(body, ShopListEntity.class);
                                // A full page of 10 keeps load-more enabled. Fewer items, for
                                // example 4, set isLoadMord true to mark the end.
                                if (shopListEntity.getData().size() >= 10) {
                                    collectShoreAdapter.setData(shopListEntity.getData());
                                    collectShoreAdapter.mHolder.initData(3);
                                    collectShoreAdapter.isLoadMord = false;
                                } else {
                                    collectShoreAdapter.setData(shopListEntity.getData());
                                    collectShoreAdapter.mHolder.initData(2);
                                    collectShoreAdapter.isLoadMord = true;
                                }
                            }
                        });
            }
        });
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    public boolean common() {
        return false;
    }

}
