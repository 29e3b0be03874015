/*
 * Shows a vertical list of suppliers with pull-to-refresh and paged load-more. Each load chains
 * two requests: userTopAdvanced fills supplierEntity, a null is inserted at the front and another
 * appended, then initCommonAD fetches page one of userTop, appends it, and rebuilds the adapter
 * and click listener. Tapping a null row opens EnterSupplierActivity, and tapping any other row
 * opens PersonageActivity with the supplier's kxnum. num and isLoad track paging, while
 * MyApp.hotRefash decides whether initNet reloads.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.SupplierEntity;
import com.syvovan.haojinhuo.wdl.manage.WrapContentGridLayoutManager;
import com.syvovan.haojinhuo.wdl.ui.activity.EnterSupplierActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PersonageActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.SupplierAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnLoadMoreListener;
import com.othershe.baseadapter.interfaces.OnMultiItemClickListeners;

import java.util.List;

public class SupplierFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private RecyclerView recsu;
    private SwipeRefreshLayout srlsu;
    private SupplierAdapter supplierAdapter;
    /**
     * Last userTop page requested: initCommonAD asks for page 1, onLoadMore increments it first,
     * and initNet and onRefresh reset it to 1.
     */
    private int num = 1;
    private SupplierEntity supplierEntity;
    /**
     * Holds the userTop response separately so its rows can be appended onto supplierEntity's
     * list.
     */
    private SupplierEntity supplierEntitys;
    private View emptyView;
    private ListView mListView;
    private View inflate;
    private View item;
    /**
     * Guard for load-more: set before a request, cleared when its response arrives or a refresh
     * completes, so a second call in the meantime does nothing.
     */
    private boolean isLoad;

    public void setListOnItem(ListView listView) {
        this.mListView = listView;
        inflate = LayoutInflater.from(Global.mContext).inflate(R.layout.layout_head, mListView, false);
    }

    protected void LoaderData() {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.framgment_supplier, container, false);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initNet() {
        num = 1;
        // Reloads only while the shared flag is set; initCommonAD clears it after a load, so later
        // initNet calls skip the request until the flag is set again.
        if (MyApp.hotRefash) {
            initNetwork();
        }
    }

    @Override
    protected void initViews(View view) {
        srlsu = (SwipeRefreshLayout) view.findViewById(R.id.srl_su);
        recsu = (RecyclerView) view.findViewById(R.id.rec_su);
        srlsu.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        srlsu.setOnRefreshListener(this);
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(Global.mContext, 2);
        recsu.setLayoutManager(new LinearLayoutManager(Global.mContext));
        initNetwork();

    }

    @Override
    protected void initNetwork() {
        final OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.userTopAdvanced(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                supplierEntity = gson.fromJson(body, SupplierEntity.class);
                // The list takes the shape [null, advanced rows..., null]; for example, three
                // advanced suppliers give five entries, and the userTop rows follow the second
                // null.
                supplierEntity.getData().add(0, null);
                int i = supplierEntity.getData().size();
                supplierEntity.getData().add(null);
                initCommonAD(okHttpUtils);
            }
        });
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public void onRefresh() {
        // Acts only when the layout reports it is refreshing; the spinner stops in the response
        // callback.
        if (srlsu.isRefreshing()) {
            final OkHttpUtils okHttpUtils = new OkHttpUtils();
            okHttpUtils.userTopAdvanced(new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    // Repeats initNetwork's steps, then also stops the spinner and clears isLoad
                    // so load-more can run again.
                    num = 1;
                    supplierEntity = gson.fromJson(body, SupplierEntity.class);
                    supplierEntity.getData().add(0, null);
                    int i = supplierEntity.getData().size();
                    supplierEntity.getData().add(null);
                    initCommonAD(okHttpUtils);
                    srlsu.setRefreshing(false);
                    isLoad = false;
                }
            });

        }
    }

    private void initCommonAD(OkHttpUtils okHttpUtils) {
        okHttpUtils.userTop("1", "10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // Cleared here, so initNet does not reload again until the flag is set elsewhere.
                MyApp.hotRefash = false;
                supplierEntitys = gson.fromJson(body, SupplierEntity.class);
                supplierEntity.getData().addAll(supplierEntitys.getData());
                // A new adapter is built over supplierEntity's list on each load, so a refresh
                // drops rows that load-more added earlier.
                supplierAdapter = new SupplierAdapter(mActivity, supplierEntity.getData(), true);
                supplierAdapter.setOnLoadMoreListener(SupplierFragment.this);
                recsu.setAdapter(supplierAdapter);
                emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, (ViewGroup) recsu.getParent(), false);
                item = inflater.inflate(R.layout.layout_load_more, recsu, false);
                supplierAdapter.setEmptyView(emptyView);
                supplierAdapter.setLoadingView(item);
                recsu.setAdapter(supplierAdapter);
                initListener();
            }
        });
    }

    private void initListener() {
        supplierAdapter.setOnMultiItemClickListener(new OnMultiItemClickListeners<SupplierEntity.DataBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, SupplierEntity.DataBean data, int position, int viewType) {
                // Null data marks the two inserted placeholder rows.
                if (data == null) {
                    setIntent(EnterSupplierActivity.class);
                } else {
                    // Rows whose position equals getItemCount are skipped; other positions open
                    // the supplier's page.
                    if (position != supplierAdapter.getItemCount()) {
                        Intent intent = new Intent(mActivity, PersonageActivity.class);
                        intent.putExtra("username", data.getKxnum());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(boolean isReload) {
        if (!isLoad) {
            isLoad=true;
            // Incremented before the request: after the first page, num becomes 2.
            num++;
            okHttpUtils.userTop("" + num, "10", new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    isLoad=false;
                    // supplierEntity now holds only this page's response; its rows go to the
                    // adapter through setLoadMoreData.
                    supplierEntity = gson.fromJson(body, SupplierEntity.class);
                    List<SupplierEntity.DataBean> data = supplierEntity.getData();
                    int size = data.size();
                    // A non-empty page is appended and the loading footer is restored; an empty
                    // page sets the end view and calls loadEnd.
                    if (size > 0) {
                        supplierAdapter.setLoadMoreData(supplierEntity.getData());
                        supplierAdapter.setLoadingView(R.layout.layout_load_more);
                    } else {
                        supplierAdapter.setLoadEndView(R.layout.empty_layout);
                        supplierAdapter.loadEnd();
                    }
                }
            });
        }
    }
}
