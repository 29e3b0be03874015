/*
 * Loads the shop's order list with first argument "5", ten orders per page, into the list view
 * that the base class hands to setListOnItem. initNetwork sends the page-1 request. Its callback
 * parses the reply into waitDaliverEntity and calls initListView. That method either shows the
 * empty-state title or installs a WaitDeliverAdapter whose load-more callback fetches page num.
 * The page counter num and the last parsed reply are shared by the first load, every load-more and
 * refresh; initNet and onRefresh reset num to 1.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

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

import java.util.List;

public class WaitDeliverDetailFragment extends BaseListFragment {

    /**
     * Last page number requested. The first request always asks for page "1", and each load-more
     * increments num before sending, so the first load-more asks for page 2.
     */
    private int num=1;
    private WaitDaliverEntity waitDaliverEntity;
    private List<WaitDaliverEntity> data;
    private ListView listView;
    private WaitDeliverAdapter waitDeliverAdapter;

    @Override
    public void setListOnItem(ListView listView) {

        this.listView = listView;
        listView.setDividerHeight(Global.dp2px(10));
        // Lets the list view take focus before any of its descendants, so focusable views inside
        // rows do not claim it first.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void initNet() {
        initNetwork();
        // Resetting after the call is enough because the page-1 request uses a literal "1", not
        // num; only later load-more requests read num.
        num = 1;

    }

    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // Arguments as passed: "5", an empty string, the stored shop_id, a page size of "10", page
        // "1" and "1"; the reply body goes to the callback below.
        okHttpUtils.getListOrders("5",
                "",
                PreferencesUtils.getString(Global.mContext,"shop_id"),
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

        // Null and empty data are treated alike: the empty-state title is shown and no adapter is
        // created, so no load-more listener exists until a later reload returns orders.
        if (waitDaliverEntity.getData()==null||waitDaliverEntity.getData().size()==0){
            setTvTitle("您暂无待发货商品");
            setVisibility(true);
        }else {
            waitDeliverAdapter = new WaitDeliverAdapter(mActivity, waitDaliverEntity.getData(), "5");
            listView.setAdapter(waitDeliverAdapter);
            setVisibility(false);
            waitDeliverAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                @Override
                public void setLoadMoreListnetner(boolean isLoad) {
                    // Incremented before the request, e.g. with num at 1 this asks for page "2"
                    // with size "10".
                    num++;
                    OkHttpUtils okHttpUtils = new OkHttpUtils();
                    okHttpUtils.getListOrders("5",
                            "",
                            PreferencesUtils.getString(Global.mContext,"shop_id"),
                            "10",
                            num + "",
                            "1"
                            , new OkHttpUtils.CallListener() {
                                @Override
                                public void call(String body) {

                                    waitDaliverEntity = gson.fromJson(body, WaitDaliverEntity.class);
                                    // A reply of 10 or more orders counts as a full page, since
                                    // the requested size is "10": holder state 3 and isLoadMord
                                    // false. A reply of 4 orders goes to the else branch instead,
                                    // with state 2 and isLoadMord true.
                                    if (waitDaliverEntity.getData() != null && waitDaliverEntity.getData().size() >= 10) {
                                        waitDeliverAdapter.setData(waitDaliverEntity.getData());
                                        waitDeliverAdapter.mHolder.initData(3);
                                        waitDeliverAdapter.isLoadMord = false;

                                    } else {
                                        // A null list is not passed to setData; an empty one is,
                                        // and the holder state and isLoadMord are still set as for
                                        // a short page.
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

     // Runs after either branch, so the dialog shown in initNetwork is dismissed whether or not
     // orders came back.
     mActivity.dismissProgressDialog();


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
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

   @Override
    public void onRefresh() {
        // Refresh reloads page 1 whether or not the first page had orders.
        mSwipeRefreshLayout.setRefreshing(false);
        initNetwork();
        num = 1;
    }
}
