/*
 * Lists orders of status "5", ten per page, with paging on scroll and pull-to-refresh. The first
 * initNet call runs initNetwork: it creates the adapter on the list that setListOnItem supplied,
 * shows the empty state if page 1 is empty, and attaches the load-more listener. Later initNet
 * calls and onRefresh run reData, which reloads page 1 into the existing adapter. num holds the
 * last page requested and is reset to 1 after each full reload, so the next load-more asks for
 * page 2.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.bean.ShipmentsEntity;
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.AllOrderAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.List;

/**
 * 待发货
 */
public class ShipmentsFragment extends BaseListFragment {
    /**
     * Stays false until initNet has run once; after that, initNet reloads through reData instead
     * of creating a new adapter and listener.
     */
    private boolean init;
    private WaitDaliverEntity waitDaliverEntity;
    private AllOrderAdapter allOrderAdapter;
    private List<ShipmentsEntity> data;
    private ListView mListView;
    private int num = 1;


    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initNet() {
        if (init) {
            reData();
        } else {
            initNetwork();
            init = true;
        }
        num = 1;
    }

    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // The fifth argument is the page; load-more sends num in that slot. The response is parsed
        // with the inherited gson into WaitDaliverEntity.
        okHttpUtils.getListOrders("5", "", "", "10", "1", "0", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                allOrderAdapter = new AllOrderAdapter(mActivity, waitDaliverEntity.getData());
                mListView.setAdapter(allOrderAdapter);
                // An empty page 1 shows the empty state, but the adapter and listener are still
                // set up, so a later reData can fill the list.
                if (waitDaliverEntity.getData().size() == 0) {
                    setVisibility(true);
                } else {
                    mListView.setAdapter(allOrderAdapter);
                }
                mActivity.dismissProgressDialog();
                // The listener is attached only now because initListener uses allOrderAdapter,
                // which exists only after this response.
                initListener();
            }
        });
    }


    /**
     * Reloads page 1. Empty data shows the empty state. Non-empty data hides it and replaces the
     * adapter's rows, but only if initNetwork has already built the adapter; otherwise the data is
     * dropped. It always stops the progress dialog and the refresh spinner.
     */
    public void reData() {
        mActivity.showProgressDialog("加载");
        okHttpUtils.getListOrders("5", "", "", "10", "1", "0", new OkHttpUtils.CallListener() {

            @Override
            public void call(String body) {
                waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                if (waitDaliverEntity.getData().size() == 0) {
                    setVisibility(true);
                } else if (allOrderAdapter != null) {
                    setVisibility(false);
                    allOrderAdapter.setDatas(waitDaliverEntity.getData());
                }
                mActivity.dismissProgressDialog();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void setListOnItem(ListView listView) {
        this.mListView = listView;
    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    /**
     * Each load-more call increments num and fetches that page, then appends it. A full page of 10
     * or more rows sets footer state 3 and isLoadMord false, so further loads stay possible. A
     * shorter page sets footer state 2 and isLoadMord true, marking the end. For example, pages of
     * 10, 10 and 4 rows ask for pages 2 and 3, and page 3 ends paging. Any exception during the
     * update is caught and ignored.
     */
    private void initListener() {
        allOrderAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
            @Override
            public void setLoadMoreListnetner(boolean isLoad) {
                num++;
                okHttpUtils.getListOrders("5", "", "", "10", "" + num, "0", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {


                        WaitDaliverEntity waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                        List<WaitDaliverEntity.DataBean> data = waitDaliverEntity.getData();
                        if (data.size() >= 10) {
                            try {
                                allOrderAdapter.setData(waitDaliverEntity.getData());


                                allOrderAdapter.mHolder.initData(3);//正在加载中
                                allOrderAdapter.isLoadMord = false;
                            } catch (Exception e) {


                            }

                        } else {
                            try {

                                allOrderAdapter.setData(waitDaliverEntity.getData());
                                allOrderAdapter.mHolder.initData(2);//显示没有数据
                                allOrderAdapter.isLoadMord = true;


                            } catch (Exception e) {


                            }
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
    public boolean common() {
        return false;
    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * reData runs first, then num is reset so the next load-more after a refresh starts again at
     * page 2.
     */
    @Override
    public void onRefresh() {
        reData();
        num = 1;
    }
}
