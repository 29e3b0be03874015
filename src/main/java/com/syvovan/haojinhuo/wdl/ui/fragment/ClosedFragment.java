/*
 * Lists closed orders (query status "7") for the shop id stored under "shop_id", using
 * BaseListFragment's list and swipe refresh. initNetwork loads page 1. initListView then either
 * shows an empty view or builds a WaitDeliverAdapter whose load-more callback fetches the next
 * page by num. A page of 10 or more orders keeps load-more available with footer state 3. Fewer
 * set footer state 2. onRefresh stops the spinner and reloads page 1.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.WaitDeliverAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class ClosedFragment extends BaseListFragment {
    private ListView listView;
    private WaitDaliverEntity waitDaliverEntity;
    private WaitDeliverAdapter waitDeliverAdapter;

    @Override
    public void setListOnItem(ListView listView) {
        // Kept for initListView, which sets either the empty view or the adapter on it. Dividers
        // are 10 dp.
        this.listView = listView;
        listView.setDividerHeight(Global.dp2px(10));
        listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    @Override
    public boolean common() {
        return false;
    }

    @Override
    protected void LoaderData() {

    }

    /**
     * Last page requested. It starts at 1 to match initNetwork.
     */
    private int num = 1;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        // The view returned is only a "Closed" label; the list itself is supplied through
        // setListOnItem.
        TextView textView = new TextView(Global.mContext);
        textView.setText("已关闭");
        return textView;
    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    protected void initNet() {

    }

    @Override
    protected void initNetwork() {
        // The fifth argument is the page number, since the load-more call puts num in the same
        // place.
        okHttpUtils.getListOrders("7", "",
                PreferencesUtils.getString(Global.mContext, "shop_id"), "10", "1", "1"
                , new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                        initListView();
                    }

                });
    }

    private void initListView() {
        // When data is null or empty, only the empty view is shown and no adapter is created.
        // Load-more never runs in that case; onRefresh loads page 1 again.
        if (waitDaliverEntity.getData() == null || waitDaliverEntity.getData().size() == 0){
            listView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.item_emptyview, listView, false));
            setTvTitle("您暂无已关闭商品");
            setVisibility(true);
        }else{
            waitDeliverAdapter = new WaitDeliverAdapter(mActivity, waitDaliverEntity.getData(), "7");
            listView.setAdapter(waitDeliverAdapter);
            setVisibility(false);
            waitDeliverAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                @Override
                public void setLoadMoreListnetner(boolean isLoad) {
                    // num grows before the request, so the first load-more asks for page 2.
                    num++;
                    okHttpUtils.getListOrders("7", "",
                            PreferencesUtils.getString(Global.mContext, "shop_id"), "10", num + "", "1"
                            , new OkHttpUtils.CallListener() {
                                @Override
                                public void call(String body) {
                                    waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                                    // A full page sets footer state 3 and isLoadMord false, so 10
                                    // results on page 2 still allow page 3. Fewer results, or null
                                    // data, set state 2 and isLoadMord true, and null data adds
                                    // nothing to the adapter.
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

        // Runs on both branches, so the progress dialog closes whether or not orders came back.
        mActivity.dismissProgressDialog();
    }

    @Override
    public boolean isShowRollView(){
        return false;
    }

    @Override
    public void onRefresh() {

        // Refresh reloads page 1 whether or not the first load returned orders. Resetting num after
        // the call is safe because initNetwork always requests page 1.
        mSwipeRefreshLayout.setRefreshing(false);
        initNetwork();
        num = 1;
    }
}
