/*
 * Lists award coupons in a ListView, fetched through couponList with 10 items per page.
 * initNetwork creates a new adapter from its response and only then hooks load-more to it, and
 * each load-more request sends the next num value. Pull-to-refresh puts a fresh list into the
 * existing adapter. setListOnItem must have stored the ListView before initNetwork's reply
 * arrives, because the reply sets the adapter on it.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.AwardCouponAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获奖优惠券
 */
public class AwardCouponFragment extends BaseListFragment {

    private AwardCouponAdapter awardCouponAdapter;
    private MyBaseAdapter myBaseAdapter;
    private List list = new ArrayList();
    /**
     * Next value for couponList's third argument, post-incremented by initNetwork and by each
     * load-more: the first load sends "0", the first load-more "1", the next "2".
     */
    private int num = 0;
    private String key;
    private ListView mListView;

    @Override
    public void setListOnItem(ListView listView) {
        // A divider of 1 dp, converted to pixels.
        listView.setDividerHeight(Global.dp2px(1));
        mListView = listView;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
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
        // The third argument is fixed at "1" and num is left unchanged. A pull before initNetwork's
        // list arrived only stops the spinner.
        if (awardCouponAdapter == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        okHttpUtils.couponList("0", "10", "1", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                CanGetEntity canGetEntity = gson.fromJson(body, CanGetEntity.class);
                // Reuses the adapter built by initNetwork, through setDatas, rather than creating
                // a new one.
                awardCouponAdapter.setDatas(canGetEntity.getData());
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    protected void initViews(View root) {
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected void initNetwork() {
        okHttpUtils.couponList("0", "10", (num++) + "", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                CanGetEntity canGetEntity = gson.fromJson(body, CanGetEntity.class);
                // Each response creates a new adapter, so initListener must run afterwards to give
                // it the load-more hook.
                awardCouponAdapter = new AwardCouponAdapter(mActivity, canGetEntity.getData());
                mListView.setAdapter(awardCouponAdapter);
                mActivity.dismissProgressDialog();
                initListener();
            }
        });
    }

    @Override
    public boolean common() {
        return false;
    }

    /**
     * Needs awardCouponAdapter to exist, so it is called only from initNetwork's callback.
     */
    private void initListener() {

        awardCouponAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
            @Override
            public void setLoadMoreListnetner(boolean isLoad) {
                //加载更多
                okHttpUtils.couponList("0", "10", (num++) + "", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        CanGetEntity canGetEntity = gson.fromJson(body, CanGetEntity.class);
                        // Load-more hands its page to setData, unlike refresh, which uses
                        // setDatas.
                        awardCouponAdapter.setData(canGetEntity.getData());
                    }
                });
            }
        });
    }
}
