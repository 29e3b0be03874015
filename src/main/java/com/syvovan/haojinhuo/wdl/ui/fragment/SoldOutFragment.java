/*
 * Shows a list of goods on sale for the id passed under the "key" argument. initNetwork loads page
 * one with a progress dialog, and initList builds the adapter from that first response.
 * Pull-to-refresh replaces the rows with page one again, and the adapter's load-more callback
 * appends later pages of ten. Refresh and load-more both use sellOutAdapter, so they depend on
 * initNetwork's callback having run first; num holds the last page requested and is shared by all
 * three paths.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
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

public class SoldOutFragment extends BaseListFragment {
    private ListView listView;
    private List list = new ArrayList<>();
    private SellOutAdapter sellOutAdapter;
    private StoreShopEntity storeShopEntity;
    private String id;
    /**
     * Last page requested: page 1 comes from initNetwork or onRefresh, load-more increments it
     * before each request, and refresh resets it to 1.
     */
    private int num = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // SupplierDetailFragment puts its own "id" argument under "key"; getArguments must be
        // non-null when the fragment attaches.
        id=getArguments().getString("key");
    }

    @Override
    protected void initNet() {

    }

    @Override
    public void setListOnItem(ListView listView) {
        this.listView = listView;
        // Spacing between rows, converted from dp to pixels.
        listView.setDividerHeight(Global.dp2px(3));
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    public void onRefresh() {
        // Asks for page "1" with page size "10" and replaces the adapter's rows through setDatas,
        // then stops the refresh spinner.
        okHttpUtils.goodsList("sale",id,"1","10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                sellOutAdapter.setDatas(storeShopEntity.getData());
                mSwipeRefreshLayout.setRefreshing(false);
                // Reset so the next load-more asks for page 2 rather than continuing from the old
                // count.
                num = 1;
            }
        });
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initViews(final View view) {

    }

    @Override
    protected void initNetwork() {
        // Dismissed in initList once the adapter is attached.
        mActivity.showProgressDialog("加载");
        okHttpUtils.goodsList("sale",id,"1","10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                initList();
            }
        });
    }

    private void initList() {

        // The adapter exists only after the first response, so the list shows nothing before then.
        sellOutAdapter = new SellOutAdapter(mActivity, storeShopEntity.getData());
        listView.setAdapter(sellOutAdapter);
        mActivity.dismissProgressDialog();
        sellOutAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
            @Override
            public void setLoadMoreListnetner(boolean isLoad) {
                // Incremented before the request: after the first page, the first load-more asks
                // for page 2.
                num++;
                okHttpUtils.goodsList("sale",id,""+num,"10", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                        sellOutAdapter.setData(storeShopEntity.getData());
                        // A full page of ten, for example, takes the branch with initData(3) and
                        // isLoadMord false; a short page of seven takes initData(2) and isLoadMord
                        // true.
                        if (storeShopEntity.getData().size()>=10) {
                            sellOutAdapter.setData(storeShopEntity.getData());
                            sellOutAdapter.mHolder.initData(3);
                            sellOutAdapter.isLoadMord=false;
                        }else {
                            sellOutAdapter.setData(storeShopEntity.getData());
                            sellOutAdapter.mHolder.initData(2);
                            sellOutAdapter.isLoadMord=true;
                        }
                    }
                });
            }
        });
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
