/*
 * Shows a shop's goods in a two-column grid inside StoreHomeActivity. The first page loads on
 * start, and further pages load when that activity's pull-to-refresh footer is pulled. The "id"
 * argument, read at attach, goes into every request. initNetwork loads page 1 and fills datas, and
 * only then builds the adapter and footer listener, so paging is possible only after the first
 * response. Later pages are fetched by Num and passed to the adapter's setData. The host activity
 * must be a StoreHomeActivity, since its pullToRefreshView is used directly.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.StoreHomeActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.StoreShopAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.FullyGridLayoutManager;
import com.syvovan.haojinhuo.wdl.ui.view.PullToRefreshView;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment {

    private RecyclerView rcvshoreshop;
    private List<StoreShopEntity.DataBean> datas = new ArrayList<>();
    private StoreShopEntity storeShopEntity;
    public List<StoreShopEntity> storeShopEntityList = new ArrayList<>();
    private StoreShopAdapter storeShopAdapter;
    private String id;

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments must be present and hold "id" before any request is built.
        id = getArguments().getString("id");
    }

    @Override
    protected void initNet() {
        initNetwork();
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_store_shop, container, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        rcvshoreshop = (RecyclerView) view.findViewById(R.id.xrcv_shop_list);
        rcvshoreshop.setFocusable(false);
    }

    private void initListView() {
        storeShopAdapter = new StoreShopAdapter(mActivity, datas, true);
        // The grid never scrolls vertically itself; scrolling is left to the surrounding view.
        rcvshoreshop.setLayoutManager(new FullyGridLayoutManager(Global.mContext,2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The cast requires the host to be a StoreHomeActivity.
        final StoreHomeActivity storeHomeActivity = (StoreHomeActivity) mActivity;
        storeHomeActivity.pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {

                // The count check and any request run 2000 ms after the footer is pulled.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // More pages are requested only while the adapter holds fewer items than
                        // the total count from the last response. Num is increased before it is
                        // sent as the page number.
                        if (storeShopAdapter.getItemCount()<Integer.parseInt(storeShopEntity.getCount())){
                            Num++;
                            OkHttpUtils okHttpUtils = new OkHttpUtils();
                            // Same query as initNetwork apart from the page argument, Num. After
                            // one extra load, Num is 2.
                            okHttpUtils.getGoodsList("0", id, "8", "", "", "", "", "", Num + "", "4", "", "", "", new OkHttpUtils.CallListener() {
                                @Override
                                public void call(String body) {
                                    storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                                    LogUtil.d(body + "======================");
                                    storeShopAdapter.setData(storeShopEntity.getData());
                                    storeHomeActivity.pullToRefreshView.onFooterRefreshComplete();
                                }

                            });
                        } else {
                            storeHomeActivity.pullToRefreshView.onFooterRefreshComplete();
                        }

                    }
                }, 2000);
            }
        });
        rcvshoreshop.setAdapter(storeShopAdapter);
    }

    private Handler handler = new Handler();

    /**
     * Last page requested. It starts at 1 to match the page initNetwork loads.
     */
    private int Num = 1;

    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // The page argument is fixed at 1 here, and Num is not reset.
        okHttpUtils.getGoodsList("0", id, "8", "", "", "", "", "", 1+"", "4", "", "", "", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                storeShopEntity = gson.fromJson(body, StoreShopEntity.class);
                LogUtil.d(body + "======================");
                // datas is filled before initListView creates the adapter from it.
                datas.addAll(storeShopEntity.getData());
                initListView();
                mActivity.dismissProgressDialog();
            }

        });
    }
}
