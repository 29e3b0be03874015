/*
 * Shows a paged list of goods for the id in the fragment arguments, fetched through
 * okHttpUtils.goodsList with the "no_sale" filter and ten rows per request. initNetwork shows a
 * progress dialog and loads page 1. Its callback runs initList, which builds SellOutAdapter on the
 * ListView handed over by setListOnItem and attaches the load-more listener. Load-more bumps num
 * and fetches the next page, while onRefresh reloads page 1 into the same adapter. storeShopEntity
 * holds the last parsed response, and both onRefresh and load-more use the adapter that initList
 * creates.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.SellOutAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class UpFragment extends BaseListFragment {
    private StoreShopEntity storeShopEntity;
    private SellOutAdapter sellOutAdapter;
    private List list = new ArrayList();
    /**
     * Requires an arguments bundle carrying a "key" string, which becomes the id sent with every
     * goods request.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = getArguments();
        id = arguments.getString("key");
    }
    private ListView listView;
    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
    private String id;

    @Override
    protected void initViews(View view) {

    }


    @Override
    protected void initNet() {

    }
    @Override
    public void setListOnItem(ListView listView) {
        // Keeps the ListView so initList can attach the adapter once the first page arrives.
        this.listView = listView;
        listView.setDividerHeight(Global.dp2px(3));
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    public boolean common() {
        return false;
    }

    @Override
    public void onRefresh() {
        okHttpUtils.goodsList("no_sale", id, "1", "10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String json) {
                storeShopEntity = gson.fromJson(json, StoreShopEntity.class);
                sellOutAdapter.setDatas(storeShopEntity.getData());
                // Stops the pull-to-refresh spinner and resets num, so the next load-more asks for
                // page 2 again.
                mSwipeRefreshLayout.setRefreshing(false);
                num=1;
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initNetwork() {
        // Dismissed in initList once the first page has been parsed.
        mActivity.showProgressDialog("加载");
        okHttpUtils.goodsList("no_sale", id, "1", "10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String json) {
                storeShopEntity = gson.fromJson(json, StoreShopEntity.class);
                initList();
            }
        });
    }
    /**
     * Last page number requested, starting at 1 because both the first load and every refresh
     * fetch page 1.
     */
    private int num=1;
    private void initList() {
        sellOutAdapter = new SellOutAdapter(mActivity, storeShopEntity.getData());
        listView.setAdapter(sellOutAdapter);
        mActivity.dismissProgressDialog();

        sellOutAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
            @Override
            public void setLoadMoreListnetner(boolean isLoad) {
                // Advanced before the request is sent, so after the first load the first load-more
                // asks for page "2", the next for "3".
                num++;
                okHttpUtils.goodsList("no_sale", id,num+"", "10", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String json) {
                        storeShopEntity = gson.fromJson(json, StoreShopEntity.class);
                        sellOutAdapter.setData(storeShopEntity.getData());
                        // A page of 10 or more rows calls initData(3) on the holder and clears
                        // isLoadMord. A shorter page, say 4 rows, calls initData(2) and sets
                        // isLoadMord.
                        if (storeShopEntity.getData().size() >= 10) {
                            sellOutAdapter.setData(storeShopEntity.getData());
                            sellOutAdapter.mHolder.initData(3);
                            sellOutAdapter.isLoadMord = false;
                        } else {
                            sellOutAdapter.setData(storeShopEntity.getData());
                            sellOutAdapter.mHolder.initData(2);
                            sellOutAdapter.isLoadMord = true;
                        }

                    }
                });

            }
        });
    }
}
