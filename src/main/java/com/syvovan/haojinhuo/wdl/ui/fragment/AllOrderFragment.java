/*
 * Shows orders fetched with getListOrders, ten per page. The first initNet call runs initNetwork,
 * which creates the adapter, sets it on the list and installs a load-more listener that requests
 * page num after incrementing it. Later initNet calls go to reData, and pull-to-refresh goes to
 * onRefresh; both reload page 1 into the existing adapter through setDatas. The fields num,
 * allOrderAdapter, waitDaliverEntity and init are shared by these paths. setListOnItem must have
 * stored mListView before the first response arrives.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.bean.AllOrderEntity;
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.AllOrderAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.List;

public class AllOrderFragment extends BaseListFragment {

    private ListView lvallorder;
    private List<AllOrderEntity> allOrderList;
    private AllOrderAdapter allOrderAdapter;
    private WaitDaliverEntity waitDaliverEntity;
    private int waitPay = 0, waitShipments = 1, waitConsignee = 3, waitEvaluate=4,currentState;
    private int positions;
    private boolean init;
    /**
     * Shadows the inherited mListView, so code in this class uses the list given to setListOnItem.
     */
    private ListView mListView;
    /**
     * Page number for load-more: it starts at 1, is reset to 1 by initNet and onRefresh, and rises
     * by one per load-more request.
     */
    private int num = 1;


    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        // Assigns the inherited okHttpUtils field; reData reuses it, so reData depends on this
        // method having run once.
        okHttpUtils = new OkHttpUtils();
        okHttpUtils.getListOrders("0", "", "", "10", "1", "0", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                allOrderAdapter = new AllOrderAdapter(mActivity, waitDaliverEntity.getData());
                // An empty first page calls setVisibility(true). Either way, the adapter is set on
                // the list by the line after this if/else.
                if (waitDaliverEntity.getData().size() == 0){
                    setVisibility(true);
                }else {
                    mListView.setAdapter(allOrderAdapter);
                }
                mListView.setAdapter(allOrderAdapter);
                mActivity.dismissProgressDialog();
                // Load-more starts as false before the listener is attached.
                allOrderAdapter.isLoadMord = false;
                allOrderAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                    @Override
                    public void setLoadMoreListnetner(boolean isLoad) {
                        // The counter rises before the request: after the first page, num goes
                        // from 1 to 2 and page "2" is requested.
                        num++;
                        okHttpUtils.getListOrders("0", "", "", "10", num + "", "0", new OkHttpUtils.CallListener() {
                                    @Override
                                    public void call(String body) {
                                        waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                                        List<WaitDaliverEntity.DataBean> data = waitDaliverEntity.getData();
                                        // A full page of 10 or more keeps holder state 3 and
                                        // isLoadMord false. A shorter page, for example 7 rows,
                                        // sets state 2 and isLoadMord true.
                                        if (data.size() >= 10) {
                                            // Any exception thrown here is caught and dropped, so
                                            // the steps after the failing call in this block are
                                            // skipped.
                                            try {
                                                allOrderAdapter.setData(waitDaliverEntity.getData());
                                                allOrderAdapter.mHolder.initData(3);
                                                allOrderAdapter.isLoadMord = false;
                                            } catch (Exception e) {
                                            }

                                        } else {
                                            try {
                                                allOrderAdapter.setData(waitDaliverEntity.getData());
                                                allOrderAdapter.mHolder.initData(2);
                                                allOrderAdapter.isLoadMord = true;
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                });

                    }
                });    }
        });

}

    @Override
    public void onRefresh() {
        mActivity.showProgressDialog("加载");
        // Resetting to 1 makes the next load-more request page 2 again.
        num = 1;
        // Uses a local client, so the okHttpUtils field is left untouched.
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.getListOrders("0", "", "", "10", "1", "0", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                if (waitDaliverEntity.getData().size() == 0){
                    setVisibility(true);
                }else if (allOrderAdapter != null) {
                    setVisibility(false);
                    allOrderAdapter.setDatas(waitDaliverEntity.getData());
                }
                mActivity.dismissProgressDialog();
                // Stops the swipe spinner that triggered this refresh.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Reloads page 1 into the existing adapter, the same way onRefresh does, but it does not reset
     * num, does not stop the swipe spinner, and uses the okHttpUtils field.
     */
    public void reData() {
        mActivity.showProgressDialog("加载");
        okHttpUtils.getListOrders("0", "", "", "10", "1", "0", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                if (waitDaliverEntity.getData().size() == 0){
                    setVisibility(true);
                }else if (allOrderAdapter != null) {
                    setVisibility(false);
                    allOrderAdapter.setDatas(waitDaliverEntity.getData());
                }
                mActivity.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    protected void initNet() {
        // The init flag sends the first call to initNetwork and every later call to reData.
        if (init) {
            reData();
        } else {
            initNetwork();
            init = true;
        }
        // Runs on both paths, so paging restarts at page 1 whenever the data is reloaded.
        num = 1;
    }

    @Override
    public void setListOnItem(ListView listView) {
        // Keeps the base class's list view for the adapter calls above.
        this.mListView = listView;
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        return view;
    }

    @Override
    protected void initViews(View root) {
        // The item-click listener is attached to this list from fragment_all_order, not to
        // mListView.
        lvallorder = (ListView) root.findViewById(R.id.lv_all_order);
        initListnener();

    }

    private void initListnener() {
        lvallorder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the last clicked row position.
                positions = position;

            }
        });
    }

    @Override
    public boolean common() {
        return false;
    }



}
