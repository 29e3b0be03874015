/*
 * Shows the pending-payment order tab as a list of orders fetched with getListOrders, ten per
 * page. The first initNet call runs initNetwork, which creates the shared okHttpUtils client and
 * the AllOrderAdapter and hooks up load-more. Later initNet calls and pull-to-refresh go through
 * reData, which reloads page 1 into that same adapter. Load-more increments num and requests the
 * next page, and num returns to 1 on every initNet and refresh.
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

public class ObligationFragment extends BaseListFragment {

    private WaitDaliverEntity waitDaliverEntity;
    private ListView mListView;
    private AllOrderAdapter allOrderAdapter;
    /**
     * Number of the last page requested; initNet and onRefresh reset it to 1.
     */
    private int num=1;
    /**
     * Created in initNetwork and reused by reData and load-more, so initNetwork must run before
     * either of them.
     */
    private OkHttpUtils okHttpUtils;

    @Override
    public void setListOnItem(ListView listView) {
        this.mListView = listView;


    }




    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
         okHttpUtils=new OkHttpUtils();
        okHttpUtils.getListOrders("1","","","10","1","0", new OkHttpUtils.CallListener() {
            @Override
            public void call(String response) {
                waitDaliverEntity=gson.fromJson(response,WaitDaliverEntity.class);
                // Built even when the first page is empty, so reData and load-more can refill it;
                // it is attached to the list only when the first page has rows.
                allOrderAdapter = new AllOrderAdapter(mActivity, waitDaliverEntity.getData());
                if (waitDaliverEntity.getData().size()==0){
                    setVisibility(true);
                }else{
                    mListView.setAdapter(allOrderAdapter);
                }
                // Load-more is registered on this adapter only here; reData keeps the same
                // adapter, so the hook stays in place.
                initListener();
                mActivity.dismissProgressDialog();
            }
        });
    }

    public void reData(){
        mActivity.showProgressDialog("加载");
        okHttpUtils.getListOrders("1","","","10","1","0",new OkHttpUtils.CallListener() {
            @Override
            public void call(String response) {
                waitDaliverEntity=gson.fromJson(response,WaitDaliverEntity.class);
                // An empty refresh clears the adapter's rows and shows the empty view. Before
                // initNetwork's first page has arrived there is no adapter, and that page fills the list.
                if (allOrderAdapter != null) {
                    allOrderAdapter.setDatas(waitDaliverEntity.getData());
                }
                if (waitDaliverEntity.getData().size()==0){
                    setVisibility(true);
                }else{
                    setVisibility(false);
                    // If the first load was empty and left the list with no adapter, the first
                    // refresh that returns rows attaches it.
                    if (mListView.getAdapter()==null){
                        mListView.setAdapter(allOrderAdapter);
                    }
                }
                mActivity.dismissProgressDialog();
                // Stops the swipe spinner on every response, including reloads started by initNet
                // where no swipe took place.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void initListener() {
        allOrderAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
            @Override
            public void setLoadMoreListnetner(boolean LoadMore) {
                num++;
                okHttpUtils.getListOrders("1","","","10",num+"","0", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String response) {
                        // Parsed into a local so that waitDaliverEntity keeps the page-1 result
                        // from the first load or the last refresh.
                        WaitDaliverEntity pageEntity=gson.fromJson(response,WaitDaliverEntity.class);
                        List<WaitDaliverEntity.DataBean> beanList=pageEntity.getData();
                        // Ten or more rows give the holder 3 and clear isLoadMord, while fewer
                        // give it 2 and set isLoadMord; any exception from these adapter calls is
                        // caught and ignored.
                        if (beanList.size()>=10){
                            try {
                                allOrderAdapter.setData(pageEntity.getData());
                                allOrderAdapter.mHolder.initData(3);
                                allOrderAdapter.isLoadMord = false;
                            }catch(Exception e){

                            }
                        }else{
                            try{
                                allOrderAdapter.setData(pageEntity.getData());
                                allOrderAdapter.mHolder.initData(2);
                                allOrderAdapter.isLoadMord = true;
                            }catch(Exception e){

                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh() {
        reData();
        // This reset runs right after reData sends its request, before the response comes back, so
        // a load-more after the refresh asks for page 2.
        num=1;
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initNet() {
        // init becomes true only after the first call, so only that call creates the client and
        // adapter; every later call refreshes them through reData.
        if (init){
            reData();
        }else{
            initNetwork();
            init=true;
        }
        num=1;
    }

    private boolean init;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        TextView textView=new TextView(mActivity);
        textView.setText("待付款");
        return textView;
    }

    @Override
    protected void initViews(View fragmentView) {

    }
    @Override
    public boolean common() {
        return false;
    }

    @Override
    public boolean isShowRollView() {
        return false;
    }
}
