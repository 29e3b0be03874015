/*
 * Lists the refund orders of the shop whose id is stored in preferences under "shop_id", ten rows
 * per page. initNetwork requests page 1 with status "4" and parses the reply into a RefundEntity.
 * initListView then either installs a RefundAdapter or shows an empty-state title. The adapter's
 * load-more callback fetches further pages by raising num. setListOnItem stores the ListView in a
 * field, so it has to run before the first reply arrives, because initListView sets the adapter on
 * that field.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.RefundEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.RefundAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class RefundingFragment extends BaseListFragment {

    private RefundEntity       waitDaliverEntity;
    private RefundAdapter      waitDeliverAdapter;
    /**
     * Number of the last page requested. It starts at 1 because initNetwork always asks for page
     * 1, and load-more raises it before each further request.
     */
    private int                num   = 1;

    private ListView listView;
    @Override
    public void setListOnItem(ListView listView) {
        this.listView = listView;

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Global.dp2px(10) turns a 10 dp gap between rows into pixels for the current screen.
        listView.setDividerHeight(Global.dp2px(10));
        listView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    @Override
    protected void initNet() {



    }
    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
    @Override
    protected void initViews(View rootView) {

    }
    @Override
    protected void initNetwork() {
        // initListView dismisses this dialog at its end, in both the filled branch and the empty
        // branch.
        mActivity.showProgressDialog("加载");
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // The "10" and "1" are the page size and page number; the load-more request passes num in
        // the same page position.
        okHttpUtils.getListOrders("4", "",PreferencesUtils.getString(Global
                .mContext,"shop_id"),"10","1","1",new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                waitDaliverEntity = gson.fromJson(body, RefundEntity.class);
                initListView();
            }
        });
    }
    private void initListView() {
        // A first page with at least one row builds the adapter. The return_num of the first row
        // is handed to the adapter for the whole list.
        if (waitDaliverEntity.getData().size() > 0) {
            waitDeliverAdapter = new RefundAdapter(mActivity, waitDaliverEntity.getData(), "4",
                    waitDaliverEntity.getData().get(0).getReturn_num());
            listView.setAdapter(waitDeliverAdapter);
            setVisibility(false);
            waitDeliverAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                @Override
                public void setLoadMoreListnetner(boolean isLoad) {
                    // Raised before the request is sent, so the first load-more asks for page 2.
                    num++;
                    okHttpUtils.getListOrders("4", "",PreferencesUtils.getString(Global
                            .mContext,"shop_id"),"10",num+"","1", new OkHttpUtils.CallListener
                            () {
                        @Override
                        public void call(String body) {
                            waitDaliverEntity = gson.fromJson(body, RefundEntity.class);
                            // With a page size of 10, a full page of 10 rows sets footer state 3
                            // and isLoadMord false, so more pages may follow. A shorter page, for
                            // example 4 rows, or a null list sets footer state 2 and isLoadMord
                            // true.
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
        } else {
            // An empty first page shows this title in the empty view. No adapter is created, so no
            // load-more listener is attached.
            setTvTitle("您暂无退款中商品");
            setVisibility(true);
        }
        mActivity.dismissProgressDialog();
    }
    @Override
    public void onRefresh() {
        // Reloads page 1 whether or not the first page had rows. Resetting num to 1 makes the next
        // load-more ask for page 2.
        mSwipeRefreshLayout.setRefreshing(false);
        initNetwork();
        num=1;
    }

    @Override
    public boolean common() {
        return false;
    }


    @Override
    protected void LoaderData() {

    }

    @Override
    public boolean isShowRollView() {
        return false;
    }
}
