/*
 * Shows a paged list of goods for the stored user id, ten per page, using BaseListFragment's list
 * and swipe-refresh. initNetwork creates the OkHttpUtils client and loads page 1; initList then
 * installs CollectShopAdapter and its load-more listener. onRefresh reloads page 1 and replaces
 * the adapter's data, and load-more asks for the next page number. num holds the last page
 * requested and is shared by refresh and load-more.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.GoodsListEntity;
import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.CollectShopAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class CollectShopFragment extends BaseListFragment {
    private StoreShopEntity storeShopEntity;
    private CollectShopAdapter collectShopAdapter;
    /**
     * The last page number requested. Refresh resets it to 1, and it is incremented before each
     * load-more request.
     */
    private int num = 1;
    private ListView listView;
    /**
     * Created in initNetwork. onRefresh and load-more both call it, so initNetwork must have run
     * first.
     */
    private OkHttpUtils okHttpUtils;
    private GoodsListEntity goodsListEntity;

    @Override
    public void setListOnItem(ListView listView) {
        this.listView = listView;
        listView.setDividerHeight(Global.dp2px(1));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    public void onRefresh() {
        // Reloads page 1. If the first load has not yet built the adapter, the list is built here
        // instead of replacing data.
        okHttpUtils.getGoodsList("0", "", "0", "", "", "", "", ""
                , "1", "10", "", PreferencesUtils.getString(Global.mContext, "user_id"), "", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                        if (collectShopAdapter == null) {
                            initList();
                            mSwipeRefreshLayout.setRefreshing(false);
                            return;
                        }
                        collectShopAdapter.setDatas(storeShopEntity.getData());
                        // Resets paging so the next load-more asks for page 2, and clears
                        // isLoadMord.
                        num = 1;
                        collectShopAdapter.isLoadMord = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected void initNetwork() {
        // The progress dialog stays up until initList dismisses it after the first page arrives.
        mActivity.showProgressDialog("加载");
        this.okHttpUtils = new OkHttpUtils();
        okHttpUtils.getGoodsList("0", "", "0", "", "", "", "", ""
                , "1", "10", "", PreferencesUtils.getString(Global.mContext, "user_id"), "", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                        initList();
                    }
                });
    }

    private void initList() {
        collectShopAdapter = new CollectShopAdapter(mActivity, storeShopEntity.getData());
        listView.setAdapter(collectShopAdapter);
        mActivity.dismissProgressDialog();

        collectShopAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
            @Override
            public void setLoadMoreListnetner(boolean isLoad) {
                // num is raised before the request, so the first load-more asks for page 2.
                num++;
                okHttpUtils.getGoodsList("0", "", "0", "", "", "", "", ""
                        , num + "", "10", "", PreferencesUtils.getString(Global.mContext, "user_id"), "", new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                                // A full page of 10 leaves isLoadMord false, so loading can
                                // continue. Fewer items, for example 7, set it true as the last
                                // page. Both branches pass the items to setData and a state code
                                // to the holder's initData.
                                if (storeShopEntity.getData().size() >= 10) {
                                    collectShopAdapter.setData(storeShopEntity.getData());
                                    collectShopAdapter.mHolder.initData(3);
                                    collectShopAdapter.isLoadMord = false;
                                } else {
                                    collectShopAdapter.setData(storeShopEntity.getData());
                                    collectShopAdapter.mHolder.initData(2);
                                    collectShopAdapter.isLoadMord = true;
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
