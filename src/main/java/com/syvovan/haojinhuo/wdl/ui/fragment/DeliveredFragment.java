/*
 * Lists orders with status "2" for the shop id stored in preferences, ten per page. initNet
 * requests page 1, and initListView then either shows an empty-state message or fills a
 * WaitDeliverAdapter, reusing the adapter if one exists. The adapter's load-more callback fetches
 * page num, and onRefresh starts again from page 1 with a new adapter. Every response is parsed by
 * gson into waitDaliverEntity, which all three paths share.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.DeliveredDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.WaitDeliverAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class DeliveredFragment extends BaseListFragment {
    private WaitDaliverEntity waitDaliverEntity;
    /**
     * The last requested page. It starts at 1, is raised before each load-more request and is
     * reset to 1 on refresh.
     */
    private int num = 1;
    private WaitDeliverAdapter waitDeliverAdapter;

    @Override
    protected void initNet() {
        // Needs mListView to be already stored by setListOnItem, because the response handler sets
        // the adapter on it.
        initNetWork(mListView);

    }

    @Override
    public void setListOnItem(ListView listView) {

        this.mListView = listView;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position and id are ignored, so every row leads to the same activity.
                setIntent(DeliveredDetailActivity.class);
            }
        });
        listView.setDividerHeight(Global.dp2px(10));
        listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initNetWork(final ListView mListView) {

        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.getListOrders("2", "", PreferencesUtils.getString(Global.mContext, "shop_id"), "10", "1", "1", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                initListView(mListView);
                initListener();
                mActivity.dismissProgressDialog();
            }
        });
    }

    private void initListener() {

    }

    private void initListView(final ListView mListView) {
        // An empty first page shows the "no shipped goods" message instead of rows. getData must
        // not return null here.
        if (waitDaliverEntity.getData().size() == 0) {
            setTvTitle("您暂无已发货商品");
            setVisibility(true);
        } else {
            // Reusing the adapter only swaps its data. reData clears this field first so that a
            // new adapter is built.
            if (waitDeliverAdapter != null) {
                waitDeliverAdapter.setData(waitDaliverEntity.getData());
            } else {
                waitDeliverAdapter = new WaitDeliverAdapter(mActivity, waitDaliverEntity.getData(), "2");
                mListView.setAdapter(waitDeliverAdapter);
            }
            waitDeliverAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                @Override
                public void setLoadMoreListnetner(boolean isLoad) {
                    // Moves to the next page before requesting it, for example from 1 to 2.
                    num++;
                    okHttpUtils.getListOrders("2", "", PreferencesUtils.getString(Global.mContext, "shop_id"), "10", num + "", "1", new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                            // A full page of 10 rows sets footer holder state 3 and isLoadMord
                            // false. Fewer rows, for example 7, set state 2 and isLoadMord true. A
                            // null list keeps the current data but still takes the second branch.
                            if (waitDaliverEntity.getData() != null && waitDaliverEntity.getData().size() >= 10) {
                                waitDeliverAdapter.setData(waitDaliverEntity.getData());
                                waitDeliverAdapter.mHolder.initData(3);
                                waitDeliverAdapter.isLoadMord = false;
                            } else {
                                if (waitDaliverEntity.getData() != null) {
                                    waitDeliverAdapter.setData(waitDaliverEntity.getData());
                                }
                                waitDeliverAdapter.mHolder.initData(2);
                                waitDeliverAdapter.isLoadMord = true;
                            }

                        }
                    });
                }
            });
        }
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initViews(View mRootView) {
    }

    @Override
    public void onRefresh() {
        reData();
        // num is reset right after the request is started, so the first load-more after a refresh
        // asks for page 2.
        num = 1;
    }

    private void reData() {
        okHttpUtils.getListOrders("2", "", PreferencesUtils.getString(Global.mContext, "shop_id"), "10", "1", "1", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                // Dropping the adapter makes initListView build a new one and set it on the list,
                // instead of feeding data into the old adapter.
                waitDeliverAdapter = null;
                if (waitDaliverEntity.getData().size() == 0) {
                    // On an empty result the swipe layout is also hidden, which initListView's
                    // empty branch does not do.
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    setTvTitle("您暂无已发货商品");
                    setVisibility(true);
                } else {
                    initListView(mListView);
                }
                mActivity.dismissProgressDialog();
                // Stops the pull-to-refresh spinner in both branches.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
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
}
