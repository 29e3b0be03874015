/*
 * Lists coupons in a paged ListView with pull-to-refresh and load-more, and opens
 * CouponDetailActivity for a tapped coupon. initNet triggers the first load, which builds
 * CanGetAdatper and hooks up item clicks and load-more. onRefresh later reloads the first page
 * into that same adapter. The list view is supplied through setListOnItem. num records the last
 * page requested, and refresh and load-more share it.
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

public class GetedFragment extends BaseListFragment {

    private CanGetEntity canGetEntity;
    private CanGetAdatper canGetAdatper;
    private List<CanGetEntity> data;
    private ListView mListView;
    /**
     * Last requested page. It starts at 1, goes up by one before each load-more, and is set back
     * to 1 by every first-page reply.
     */
    private int num=1;

    @Override
    public void setListOnItem(ListView listView) {
        initData();
        // Must be set before any reply arrives, since the first-page handlers in onRefresh and
        // initNetwork both use it.
        this.mListView = listView;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        // Only a placeholder text view is returned as this fragment's own view.
        TextView textView = new TextView(Global.mContext);
        textView.setText("已领完");
        return textView;
    }

    @Override
    protected void initViews(View root) {


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initNet() {
        initNetwork();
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
        // Fetches page 1 again with the same arguments as the initial load.
        okHttpUtils.couponList("3", "10", "1", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                canGetEntity = gson.fromJson(body, CanGetEntity.class);
                // If the initial load has not built the adapter yet, the spinner is stopped and
                // the reply is dropped.
                if (canGetAdatper == null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                canGetAdatper.setDatas(canGetEntity.getData());
                boolean empty = canGetEntity.getData().size() == 0;
                // The adapter is attached here only when the initial load found nothing and this
                // refresh returns rows.
                if (!empty && mListView.getAdapter() == null) {
                    mListView.setAdapter(canGetAdatper);
                }
                setVisibility(empty);
                mSwipeRefreshLayout.setRefreshing(false);
                num = 1;
            }
        });
    }

    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        // Local instance that shadows the inherited field; the load-more listener below keeps
        // using it.
        final OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.couponList("3", "10", "1", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                canGetEntity = gson.fromJson(body, CanGetEntity.class);
                canGetAdatper = new CanGetAdatper(mActivity, canGetEntity.getData());
                num = 1;
                // An empty first page shows the 暂无优惠券 message instead of the list.
                if (canGetEntity.getData().size()==0) {
                    setTvTitle("暂无优惠券");
                    setVisibility(true);
                }else {
                    mListView.setAdapter(canGetAdatper);
                    setVisibility(false);
                }
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(Global.mContext, CouponDetailActivity.class);
                        // position indexes mListDatas directly, which lines up because this list
                        // has no header view; the item is cast to Serializable for the extra.
                        intent.putExtra("bean", (Serializable) canGetAdatper.mListDatas.get(position));
                        startActivity(intent);
                    }
                });
                mActivity.dismissProgressDialog();
                canGetAdatper.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                    @Override
                    public void setLoadMoreListnetner(boolean isLoad) {
                         // After the first page, the first load-more requests page 2.
                         num++;
                        okHttpUtils.couponList("3", "10", ""+num, new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {

                                canGetEntity = gson.fromJson(body, CanGetEntity.class);
                                List<CanGetEntity.DataBean> data = canGetEntity.getData();
                                // Rows go to setData either way; the test against 10 only picks
                                // the footer state and isLoadMord. For example, a 4-row page gives
                                // initData(2) and isLoadMord true.
                                if (data.size()>=10) {
                                    canGetAdatper.setData(canGetEntity.getData());
                                    canGetAdatper.mHolder.initData(3);
                                    canGetAdatper.isLoadMord = false;
                                }else {
                                    canGetAdatper.setData(canGetEntity.getData());
                                    canGetAdatper.mHolder.initData(2);
                                    canGetAdatper.isLoadMord = true;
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

    private void initData() {


    }



}
