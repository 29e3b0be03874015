/*
 * Lists coupons from OkHttpUtils.couponList in pages of 10, with "0" as the first argument, and
 * shows them through a CanGetAdatper. Each initNet call runs initNetwork. That builds a new
 * adapter from page 1, resets num, and then registers the load-more listener that fetches page
 * num. onRefresh reloads page 1 into the current adapter and does nothing to the list until one
 * exists. The callbacks share canGetEntity, canGetAdatper, mListView and num.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.CanGetAdatper;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.List;

public class CanGetFragment extends BaseListFragment {


    /**
     * Stored by setListOnItem and used inside the response callbacks to attach the adapter.
     */
    private ListView mListView;

    private  CanGetEntity canGetEntity;
    private CanGetAdatper canGetAdatper;
    /**
     * The page last requested. Load-more raises it before each request, and page-1 responses set
     * it back to 1.
     */
    private int num=1;

    @Override
    public void setListOnItem(ListView mListView) {
        this.mListView = mListView;
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    private void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initNet() {
        // There is no first-call guard here, so every call makes a new adapter and a new load-more
        // listener.
        initNetwork();

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        // The view is a TextView built from Global.mContext and showing the label "可领用".
        TextView textView = new TextView(Global.mContext);
        textView.setText("可领用");
        return textView;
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

    @Override
    public void onRefresh() {
        // Refresh reuses canGetAdatper and leaves the list alone until initNetwork has created it.
        // num goes back to 1 only when the response arrives.
        okHttpUtils.couponList("0", "10", "1",new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                canGetEntity = gson.fromJson(body, CanGetEntity.class);
                if (canGetAdatper == null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                canGetAdatper.setDatas(canGetEntity.getData());
                // When the refreshed list is empty, it is still handed to setDatas, but the
                // adapter is not rebound and the empty state is not changed.
                if (canGetEntity.getData().size() > 0) {
                    mListView.setAdapter(canGetAdatper);
                    setVisibility(false);
                }
                mSwipeRefreshLayout.setRefreshing(false);
                num=1;
            }
        });
    }

    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        // The load-more callback captures this final local, so every later page goes through this
        // instance rather than the inherited okHttpUtils.
        final OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.couponList("0", "10", "1",new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                canGetEntity = gson.fromJson(body, CanGetEntity.class);
                canGetAdatper = new CanGetAdatper(mActivity,canGetEntity.getData());
                num=1;
                if (canGetEntity.getData().size() ==0){
                    // The empty-state title is set before the empty state is shown.
                    setTvTitle("暂无优惠券");
                    setVisibility(true);
                }else {
                    mListView.setAdapter(canGetAdatper);
                    setVisibility(false);
                }
                mActivity.dismissProgressDialog();
                // This is registered inside the response, because canGetAdatper only exists from
                // this point on.
                canGetAdatper.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                    @Override
                    public void setLoadMoreListnetner(boolean isLoad) {
                        // From page 1, the first load-more asks for page 2.
                        num++;
                        okHttpUtils.couponList("0", "10", num + "",new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                // Overwrites the shared canGetEntity with this single page, so
                                // after a load-more it no longer holds page 1.
                                canGetEntity = gson.fromJson(body, CanGetEntity.class);
                                List<CanGetEntity.DataBean> data = canGetEntity.getData();
                                // Exactly 10 rows marks a possibly full page: initData(3) runs and
                                // isLoadMord becomes false. Fewer rows, for example 4, run
                                // initData(2) and set isLoadMord to true.
                                if (data.size() >= 10) {
                                    canGetAdatper.setData(canGetEntity.getData());
                                    canGetAdatper.mHolder.initData(3);
                                    canGetAdatper.isLoadMord = false;
                                } else {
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
}
