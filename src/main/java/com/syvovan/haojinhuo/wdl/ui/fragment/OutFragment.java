/*
 * Lists a shop's goods ten per page, requesting the "no_sale" listing for the shop and user ids
 * saved in preferences. Page 1 is fetched on initNet and again on every onResume and onRefresh,
 * each resetting the page counter num to 1. The adapter's load-more callback raises num and
 * fetches the next page. An empty first page swaps the list for a "no goods" message. The ListView
 * comes from the base class through setListOnItem, and the adapter is created once and then
 * refilled.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.MyShopEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.OutAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class OutFragment extends BaseListFragment {

    private LinearLayout llbottomshopt;
    private LinearLayout llbottomshopo;
    private ListView lvaddtime;
    private List<MyShopEntity> data;
    private MyShopEntity myShopEntity;
    private OutAdapter outAdapter;
    /**
     * Last page requested. The load-more listener increments it before each fetch, and every
     * page-1 reload puts it back to 1.
     */
    private int num = 1;
    private ListView listView;


    @Override
    public void setListOnItem(ListView listView) {
        // Stored so initNetWork and onRefresh can attach the adapter to it.
        this.listView = listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so returning from another screen shows
        // current goods.
        initNetWork(listView);
    }

    @Override
    protected void initNet() {
        initNetWork(listView);
    }

    private void initNetWork(final ListView listView) {
        mActivity.showProgressDialog("加载");
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // The fifth and sixth arguments are page "1" and page size "10"; load-more sends the same
        // call with num as the page.
        okHttpUtils.getGoodsList("0", PreferencesUtils.getString(Global.mContext, "shop_id"), "1", PreferencesUtils.getString(Global.mContext, "user_id"), "1", "10", "no_sale", "0");
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(final String body) {
                // Parsing and the list update are posted to the UI thread before touching views.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        myShopEntity = gson.fromJson(body, MyShopEntity.class);
                        initList(listView);
                        initListener();
                        // Page 1 is now showing, so the next load-more asks for page 2.
                        num = 1;
                        mActivity.dismissProgressDialog();

                    }
                });
            }
        });
    }

    private void initListener() {
    }

    @Override
    public void onRefresh() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.getGoodsList("0", PreferencesUtils.getString(Global.mContext, "shop_id"), "1", PreferencesUtils.getString(Global.mContext, "user_id"), "1", "10", "no_sale", "0");
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // Parsed into a local that shadows the field. The field is only replaced when the
                // adapter has not been built yet, because initList reads the field.
                MyShopEntity myShopEntity = gson.fromJson(body, MyShopEntity.class);
                if (myShopEntity.getData().size() == 0) {
                    setTvTitle("您没有商品请添加商品");
                    setVisibility(true);
                } else if (outAdapter == null) {
                    OutFragment.this.myShopEntity = myShopEntity;
                    initList(listView);
                } else {
                    // With an adapter already in place, a refresh just swaps its data.
                    outAdapter.setDatas(myShopEntity.getData());
                }
                mSwipeRefreshLayout.setRefreshing(false);
                num = 1;
            }
        });
    }

    private void initList(ListView listView) {
        // Called after a page-1 load. A zero-size list shows the empty message; otherwise the
        // adapter is reused, or created and attached if it does not exist yet.
        if (myShopEntity.getData().size() == 0) {
            setTvTitle("您没有商品请添加商品");
            setVisibility(true);
        } else {
            setVisibility(false);
            if (outAdapter != null) {
                outAdapter.setDatas(myShopEntity.getData());
            } else {
                outAdapter = new OutAdapter(mActivity, myShopEntity.getData());
                listView.setAdapter(outAdapter);
            }
            // The listener is set again on each call, replacing the previous one. It fetches
            // through the inherited okHttpUtils rather than a new instance.
            outAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                @Override
                public void setLoadMoreListnetner(boolean isLoad) {
                    num++;
                    okHttpUtils.getGoodsList("0", PreferencesUtils.getString(Global.mContext, "shop_id"), "1", PreferencesUtils.getString(Global.mContext, "user_id"), num + "", "10", "no_sale", "0");
                    okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                        @Override
                        public void call(final String body) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    myShopEntity = gson.fromJson(body, MyShopEntity.class);
                                    List<MyShopEntity.DataBean> data = myShopEntity.getData();
                                    // Ten or more items select holder state 3 and clear
                                    // isLoadMord, while fewer select state 2 and set it. For
                                    // example, page 3 returning 4 items gives state 2 with
                                    // isLoadMord true.
                                    if (data.size() >= 10) {
                                        outAdapter.setData(myShopEntity.getData());
                                        outAdapter.mHolder.initData(3);
                                        outAdapter.isLoadMord = false;
                                    } else {
                                        outAdapter.setData(myShopEntity.getData());
                                        outAdapter.mHolder.initData(2);
                                        outAdapter.isLoadMord = true;
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_out, container, false);
        return view;
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initViews(View view) {

        llbottomshopt = (LinearLayout) view.findViewById(R.id.ll_bottom_shop_t);
        llbottomshopo = (LinearLayout) view.findViewById(R.id.ll_bottom_shop_o);
        lvaddtime = (ListView) view.findViewById(R.id.lv_add_time);
        initList();

    }

    private void initList() {
        data = new ArrayList<>();
        MyShopEntity myShopEntity = new MyShopEntity();
        data.add(myShopEntity);
    }

    @Override
    protected void initNetwork() {

    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    public boolean common() {
        return false;
    }
}
