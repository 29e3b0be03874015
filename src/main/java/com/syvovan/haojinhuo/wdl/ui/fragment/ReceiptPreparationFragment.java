/*
 * Shows the order list for one fixed status, inside a list view supplied by BaseListFragment, with
 * pull-to-refresh and page-by-page loading. On its first call, initNet goes through initNetwork,
 * which creates the adapter and only then attaches the load-more listener. Later calls go through
 * reData, which only replaces that adapter's data. num holds the last page requested and is reset
 * to 1 by initNet and onRefresh, so the following load-more asks for page 2.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.AllOrderAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.List;

public class ReceiptPreparationFragment extends BaseListFragment {

    private WaitDaliverEntity waitDaliverEntity;
    private AllOrderAdapter allOrderAdapter;
    private ListView mListView;
    private int num=1;
    private boolean init;


    @Override
    public void setListOnItem(ListView listView) {
        // Keeps the ListView the base class passes in. initNetwork calls setAdapter on it, so this
        // must run before the first response arrives.
        mListView = listView;
    }

    @Override
    protected void LoaderData() {

    }


    @Override
    protected void initViews(View root) {

    }

    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        final OkHttpUtils okHttpUtils = new OkHttpUtils();
        // The fifth argument is the page number, the same slot load-more fills with num. The first
        // load always asks for "1".
        okHttpUtils.getListOrders("2", "", "", "10", "1", "0" , new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                allOrderAdapter = new AllOrderAdapter(mActivity, waitDaliverEntity.getData());
                mListView.setAdapter(allOrderAdapter);
                if (waitDaliverEntity.getData().size() == 0) {   //加载数据为空，显示无数据页面
                    setVisibility(true);
                } else {
                    mListView.setAdapter(allOrderAdapter);
                }
                mActivity.dismissProgressDialog();
                // Registered only after allOrderAdapter exists, because initListener sets the
                // listener on it.
                initListener();
            }
        });
    }

    public void reData() {
        mActivity.showProgressDialog("加载");
        okHttpUtils.getListOrders("2", "", "", "10", "1", "0" , new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                if (waitDaliverEntity.getData().size() == 0) {   //加载数据为空，显示无数据页面
                    setVisibility(true);
                } else if (allOrderAdapter != null) {
                    setVisibility(false);
                    allOrderAdapter.setDatas(waitDaliverEntity.getData());
                }
                mActivity.dismissProgressDialog();
                // Stops the swipe-refresh spinner whatever the result.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        reData();
        // Reset so the next load-more requests page 2 after the refreshed page 1.
        num = 1 ;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        TextView tv = new TextView(mActivity);
        tv.setText("待收货");
        return tv;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initNet() {
        // The first visit builds the adapter through initNetwork, and every later visit refreshes
        // it through reData.
        if (init) {
            reData();
        } else {
            initNetwork();
            init=true;
        }
        num=1;
    }

    @Override
    public boolean common() {
        return false;
    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    private void initListener(){
        allOrderAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
            @Override
            public void setLoadMoreListnetner(boolean isLoad) {
                num++ ;
                okHttpUtils.getListOrders("2",  "", "","10", num+"", "0" , new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        WaitDaliverEntity bean = gson.fromJson(body, WaitDaliverEntity.class);
                        List<WaitDaliverEntity.DataBean> data = bean.getData();
                        int size = data.size();
                        // A page of 10 or more orders sets holder state 3 and isLoadMord false. A
                        // shorter page sets state 2 and isLoadMord true. For example, page 2 with
                        // 10 orders gives state 3, and page 3 with 4 orders gives state 2.
                        if (size >= 10) {
                            try {
                                allOrderAdapter.setData(bean.getData());
                                allOrderAdapter.mHolder.initData(3);
                                allOrderAdapter.isLoadMord = false;
                            } catch (Exception e) {

                            }

                        } else {

                            try {
                                allOrderAdapter.setData(bean.getData());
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
}
