/*
 * Loads the buyer's refund orders in pages of 10 through OkHttpUtils.getListOrders and shows them
 * with an AllOrderAdapter. The first initNet call runs initNetwork, which builds the adapter and
 * then attaches the load-more listener. Later initNet calls and pull-to-refresh go through reData,
 * which reloads page 1 into that same adapter. The callbacks share mListView, allOrderAdapter and
 * the page counter num. setListOnItem must have stored mListView before the first response
 * arrives.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.AllOrderAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.List;

public class BuyerRefundFragment extends BaseListFragment {

    /**
     * Stored by setListOnItem and read only inside response callbacks.
     */
    private ListView mListView;
    private BaseListFragment ll_item;

    private AllOrderAdapter allOrderAdapter;
    private WaitDaliverEntity waitDaliverEntity;
    /**
     * The last page requested. Load-more adds one before each request, and initNet and onRefresh
     * set it back to 1.
     */
    private int num = 1;

    @Override
    public void setListOnItem(ListView mListView) {
        this.mListView =mListView;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // The fifth argument is the page number: "1" here, and num in the load-more call.
        okHttpUtils.getListOrders("4", "", "", "10", "1", "0", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                LogUtil.d(body+"退款");
                waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                allOrderAdapter = new AllOrderAdapter(mActivity, waitDaliverEntity.getData());
                mListView.setAdapter(allOrderAdapter);
                if (waitDaliverEntity.getData().size() == 0) {
                    setVisibility(true);
                } else {
                    mListView.setAdapter(allOrderAdapter);
                }
                mActivity.dismissProgressDialog();
                // The listener is attached only here, after allOrderAdapter exists, because
                // initListener calls a method on it directly.
                initListener();
            }
        });
    }

    /**
     * Set after the first initNetwork call, so every later initNet goes to reData.
     */
    private boolean init;

    // The first call builds the adapter, later calls only reload the first page.
    @Override
    protected void initNet() {
        if (init) {
            reData();
        } else {
            initNetwork();
            init = true;
        }
        // num is reset at once, before the request returns, so the next load-more asks for page 2.
        num=1;
    }


    private void initListener() {
        allOrderAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {

            @Override
            public void setLoadMoreListnetner(boolean isLoad) {
                // num goes up before the request: starting from 1, the first load-more fetches
                // page 2, and the next one page 3.
                num++;
                okHttpUtils.getListOrders("4", "", "", "10", num + "", "0", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        // Kept in a local, so the waitDaliverEntity field still holds the last
                        // page-1 response.
                        WaitDaliverEntity waitDaliverEntity1 = gson.fromJson(body, WaitDaliverEntity.class);
                        List<WaitDaliverEntity.DataBean> data = waitDaliverEntity1.getData();
                        // A full page of 10 rows means more may follow: initData(3) runs and
                        // isLoadMord becomes false. A shorter page, such as 7 rows, runs
                        // initData(2) and sets isLoadMord to true.
                        if (data.size() >= 10) {
                            try {
                                allOrderAdapter.setData(waitDaliverEntity1.getData());
                                allOrderAdapter.mHolder.initData(3);
                                allOrderAdapter.isLoadMord = false;
                            } catch (Exception e) {
                            }
                        } else {
                            try {
                                allOrderAdapter.setData(waitDaliverEntity1.getData());
                                allOrderAdapter.mHolder.initData(2);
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
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    public boolean common() {
        return false;
    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    protected void LoaderData() {

    }
    /**
     * Reloads page 1 into the existing adapter. Before initNetwork's first page has arrived there
     * is none, and that page fills the list. The response also stops the swipe-refresh spinner.
     */
    public void reData() {
        mActivity.showProgressDialog("");
        okHttpUtils.getListOrders("4", "", "", "10", "1", "0", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                if (waitDaliverEntity.getData().size() == 0) {
                    setVisibility(true);
                } else if (allOrderAdapter != null) {
                    // Rows came back, so the empty state shown by an earlier empty response is
                    // turned off again.
                    setVisibility(false);
                    allOrderAdapter.setDatas(waitDaliverEntity.getData());
                }
                mActivity.dismissProgressDialog();
                // Runs on every response, even when no adapter exists yet, so the spinner cannot
                // stay stuck.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }
    @Override
    public void onRefresh() {
        // reData is asynchronous, so num is back to 1 before page 1 has even arrived.
        reData();
        num=1;
    }
}
