/*
 * Shows the "not started" coupon tab. The first load fetches page 1 of the coupon list, builds a
 * CanGetAdatper, and shows either the list or an empty title. It then wires item clicks to the
 * coupon detail screen and hooks up the adapter's load-more. Load-more increments num and requests
 * the next page, giving the adapter a holder state and a flag that depend on whether that page
 * held at least 10 items. Pull-to-refresh reloads page 1 into the adapter built by the first load
 * and resets num. setListOnItem must supply mListView before the first response arrives, because
 * that callback always uses it.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.CouponDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.CanGetAdatper;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 未开始 优惠券
 */

public class NotBeginFragment extends BaseListFragment {
    private ListView mListView;
    private CanGetEntity canGetEntity;
    private CanGetAdatper canGetAdatper;
    /**
     * Page counter for load-more, where 1 means only the first page is shown; each load-more
     * increments it before its request, so the first one asks for page 2.
     */
    private int num=1;

    @Override
    public void setListOnItem(ListView listView) {
        initData();
        // The list view handed in by the base class; the response callbacks below attach the
        // adapter and the click listener to it.
        this.mListView = listView;

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initData() {

    }


    @Override
    protected void initNet() {
        initNetwork();

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        TextView textView=new TextView(Global.mContext);
        // The fragment's own view is only a label; the coupon rows appear in the list passed to
        // setListOnItem.
        textView.setText("未开始");
        return textView;
    }

    @Override
    protected void initViews(View fragmentView) {

    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    public void onRefresh() {
        // Uses canGetAdatper built by the first load in initNetwork and leaves the list alone until
        // it exists; it replaces that adapter's data, attaches it if the first load was empty, and
        // updates the empty title.
        okHttpUtils.couponList("1", "10", "1", new OkHttpUtils.CallListener() {
            @Override
            public void call(String response) {
                canGetEntity=gson.fromJson(response,CanGetEntity.class);
                if (canGetAdatper == null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                canGetAdatper.setDatas(canGetEntity.getData());
                if (canGetEntity.getData().size()==0){
                    setTvTitle("暂无优惠券");
                    setVisibility(true);
                }else{
                    if (mListView.getAdapter()==null){
                        mListView.setAdapter(canGetAdatper);
                    }
                    setVisibility(false);
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // Resets paging to match the freshly reloaded page 1, so the next load-more asks
                // for page 2 again.
                num=1;
            }
        });
    }

    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        // Local client captured by the load-more callback below, so every later page request
        // reuses it.
        final  OkHttpUtils okHttpUtils =new OkHttpUtils();
        okHttpUtils.couponList("1", "10", "1", new OkHttpUtils.CallListener() {
            @Override
            public void call(String response) {
                canGetEntity=gson.fromJson(response,CanGetEntity.class);
                // Built even when the first page is empty, so onRefresh and load-more have an
                // adapter to fill; it is attached to the list only when rows exist.
                canGetAdatper =new CanGetAdatper(mActivity,canGetEntity.getData());
                num=1;
                if (canGetEntity.getData().size()==0){
                    setTvTitle("暂无优惠券");
                    setVisibility(true);
                }else{
                    mListView.setAdapter(canGetAdatper);
                    setVisibility(false);
                }

                // Reads the row from the adapter's current mListDatas, so after a refresh or
                // load-more the position maps to the rows then shown; the row travels as a
                // Serializable extra under the key "bean".
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent =new Intent(Global.mContext, CouponDetailActivity.class);
                        intent.putExtra("bean", (Serializable) canGetAdatper.mListDatas.get(position));
                        startActivity(intent);
                    }
                });
                mActivity.dismissProgressDialog();
                canGetAdatper.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                    @Override
                    public void setLoadMoreListnetner(boolean LoadMore) {
                        // Incremented before the request: num is 1 after the first load, becomes
                        // 2, and page "2" is requested.
                        num++;
                        okHttpUtils.couponList("1", "10",num+"", new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String response) {
                                canGetEntity=gson.fromJson(response,CanGetEntity.class);
                                List<CanGetEntity.DataBean> dataBeen=canGetEntity.getData();
                                // A page of 10 or more rows, the same 10 the requests pass, gives
                                // the holder 3 and clears isLoadMord. A shorter page, for example
                                // 4 rows, gives the holder 2 and sets isLoadMord true.
                                if (dataBeen.size()>=10){
                                    canGetAdatper.setData(canGetEntity.getData());
                                    canGetAdatper.mHolder.initData( 3);
                                    canGetAdatper.isLoadMord=false;
                                }else{
                                    canGetAdatper.setData(canGetEntity.getData());
                                    canGetAdatper.mHolder.initData(2);
                                    canGetAdatper.isLoadMord=true;
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public boolean common() {
        return false;
    }
}
