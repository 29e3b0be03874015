/*
 * Loads the shop's order list with first argument "1", ten orders per page, into the list view
 * handed over by setListOnItem. initNetwork requests page 1, and the callback parses the reply
 * into waitDaliverEntity. initListView then shows either the empty-state title or a
 * WaitDeliverAdapter with a load-more callback. num is the page counter shared by load-more and
 * refresh; only onRefresh resets it, initNet does not.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.WaitDeliverAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class WaitPayFragment extends BaseListFragment {

    private WaitDaliverEntity waitDaliverEntity;
    private ListView listView;
    private WaitDeliverAdapter waitDeliverAdapter;
    /**
     * The first request always asks for page "1"; load-more increments num before sending, so
     * successive load-mores ask for 2, 3 and so on until onRefresh resets it.
     */
    private int num = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setListOnItem(ListView listView) {
        this.listView = listView;
        listView.setDividerHeight(Global.dp2px(10));
        listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);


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
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // Same argument order as the load-more call below; only the page differs, fixed at "1"
        // here.
        okHttpUtils.getListOrders("1",
                "",
                PreferencesUtils.getString(Global.mContext, "shop_id"),
                "10",
                "1",
                "1"
                , new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);

                        initListView();

                    }
                });


    }

    private void initListView() {
        // The adapter is built before the emptiness check, so waitDeliverAdapter is set even when
        // the empty-state branch is taken, which lets onRefresh reload an empty list.
        waitDeliverAdapter = new WaitDeliverAdapter(mActivity, waitDaliverEntity.getData(), "1");

        if (waitDaliverEntity.getData().size() == 0) {
            setTvTitle("您暂无待付款商品");
            setVisibility(true);
        } else {
            listView.setAdapter(waitDeliverAdapter);
            setVisibility(false);
            waitDeliverAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                @Override
                public void setLoadMoreListnetner(boolean isLoad) {
                    num++;
                    // Uses the okHttpUtils member, not the local instance from initNetwork; with
                    // num just raised to 2, the first load-more asks for page "2".
                    okHttpUtils.getListOrders("1",
                            "",
                            PreferencesUtils.getString(Global.mContext, "shop_id"),
                            "10",
                            num + "",
                            "1"
                            , new OkHttpUtils.CallListener() {
                                @Override
                                public void call(String body) {

                                    waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                                    // Full-page rule tied to the requested size of 10: e.g. 10
                                    // orders give holder state 3 and isLoadMord false, 7 orders
                                    // give state 2 and isLoadMord true.
                                    if (waitDaliverEntity.getData() != null && waitDaliverEntity.getData().size() >= 10) {
                                        waitDeliverAdapter.setData(waitDaliverEntity.getData());
                                        waitDeliverAdapter.mHolder.initData(3);
                                        waitDeliverAdapter.isLoadMord = false;

                                    } else {
                                        if (waitDaliverEntity.getData() != null) {
                                            waitDeliverAdapter.setData(waitDaliverEntity.getData());
                                        }

                                        if (waitDeliverAdapter.mHolder != null) {
                                            waitDeliverAdapter.mHolder.initData(2);
                                        }
                                        waitDeliverAdapter.isLoadMord = true;
                                    }


                                }
                            });
                }
            });
        }

        // Reached after both branches, so the empty-state path also clears the dialog.
        mActivity.dismissProgressDialog();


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
    public boolean common() {
        return false;
    }

    @Override
    protected void initViews(View root) {

    }


    @Override
    protected void LoaderData() {

    }

    @Override
    public void onRefresh() {
        // Until the first reply has created the adapter, a pull-to-refresh does nothing. After
        // that, it clears the spinner, requests page 1 again and resets num so the next load-more
        // asks for page 2.
        if (waitDeliverAdapter != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            initNetwork();
            num = 1;
        }
    }
}
