/*
 * Lists the shop's goods for the type "8" in a paged list, starting with page 1 as soon as the
 * base class hands over the ListView. Each response body is parsed with Gson on the UI thread, and
 * initList then either shows the empty-list message or fills an AddTimeAdapter. Further pages come
 * from the adapter's load-more callback, which bumps num and asks for the next page;
 * pull-to-refresh and initNet both start again from page 1. The paths share okHttpUtils, adapter,
 * myShopEntity and num, and each request registers its own callback on okHttpUtils right after it
 * is sent.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.MyShopEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.AddTimeAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;
import com.syvovan.haojinhuo.wdl.utils.DataCleanUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class InventoryFragment extends BaseListFragment {
    /**
     * Latest parsed response. After a load-more it holds only that page, not the whole list shown.
     */
    private MyShopEntity myShopEntity;
    private AddTimeAdapter adapter;
    /**
     * Page number for load-more requests: 1 after the first load, raised by one per load-more, and
     * set back to 1 by onRefresh and initNet.
     */
    private int num = 1;
    /**
     * Created in initNetWork. onRefresh and the load-more listener reuse it without a null check,
     * so initNetWork must have run first.
     */
    private OkHttpUtils okHttpUtils;
    /**
     * Value of the "key" argument, passed first in every goods request.
     */
    private String key;
    private ListView listView;
    private ArrowDownloadButton arrowDownloadButton;

    @Override
    public void setListOnItem(ListView listView) {
        // The ListView is kept so initNet and onRefresh can rebuild the list later.
        // arrowDownloadButton is only read when initList builds a new adapter from a response
        // callback.
        this.listView = listView;
        initNetWork(listView);
        arrowDownloadButton = getArrowDownloadButton();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before the list is handed over, so key is set before the first request. A fragment
        // created without arguments throws here, because getArguments() is null.
        key = getArguments().getString("key");
    }

    /**
     * The progress dialog is dismissed only after initList has run on the UI thread. The callback
     * switches threads because it touches views.
     */
    private void initNetWork(final ListView listView) {
        mActivity.showProgressDialog("加载");
        okHttpUtils = new OkHttpUtils();
        // Shop and user ids are read from preferences on every request. "1" sits in the slot that
        // load-more later fills with num.
        okHttpUtils.getGoodsList(key, PreferencesUtils.getString(Global.mContext, "shop_id"), "8", PreferencesUtils.getString(Global.mContext, "user_id"), "1", "10", "sale", "0");
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(final String body) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        myShopEntity = gson.fromJson(body, MyShopEntity.class);
                        initList(listView);
                        mActivity.dismissProgressDialog();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // DataCleanUtils.clearAllCache runs on every resume, including the first one.
        DataCleanUtils.clearAllCache(Global.mContext);
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        TextView textView = new TextView(mActivity);
        textView.setText("库存");
        return textView;
    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    protected void initNetwork() {

    }

    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initNet() {
        // Reloads only once an adapter exists, that is after a first non-empty page. Setting num
        // back to 1 makes the next load-more ask for page 2.
        if (adapter != null) {
            num = 1;
            initNetWork(listView);
        }
    }

    private void initList(ListView listView) {
        // An empty first page only shows the message, so adapter stays null and initNet keeps
        // doing nothing.
        if (myShopEntity.getData().size() == 0) {
            setTvTitle("您没有商品请添加商品");
            setVisibility(true);

        } else {
            setVisibility(false);
            if (adapter != null) {
                adapter.setDatas(myShopEntity.getData());
            } else {
                // Built once. Later full loads go through setDatas, and load-more pages go through
                // setData.
                adapter = new AddTimeAdapter(mActivity, myShopEntity.getData(), "8",arrowDownloadButton);
                listView.setAdapter(adapter);
            }
            // Registered again on every non-empty load.
            adapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                @Override
                public void setLoadMoreListnetner(boolean isLoad) {
                    num++;
                    okHttpUtils.getGoodsList(key, PreferencesUtils.getString(Global.mContext, "shop_id"), "8", PreferencesUtils.getString(Global.mContext, "user_id"), num + "", "10", "sale", "0");
                    okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                        @Override
                        public void call(final String body) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    myShopEntity = gson.fromJson(body, MyShopEntity.class);
                                    // A page of 10 or more items (the count sent in the request)
                                    // is taken to mean more may follow. For example, page 2 with
                                    // 10 items gives initData(3) and isLoadMord false, while 4
                                    // items give initData(2) and isLoadMord true.
                                    if (myShopEntity.getData().size() >= 10) {
                                        adapter.setData(myShopEntity.getData());
                                        adapter.mHolder.initData(3);
                                        adapter.isLoadMord = false;
                                    } else {
                                        adapter.setData(myShopEntity.getData());
                                        adapter.mHolder.initData(2);
                                        adapter.isLoadMord = true;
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
    public boolean isShowRollView() {
        return false;
    }

    @Override
    public void onRefresh() {
        // Always asks for page 1. The listener below is only set after this call.
        okHttpUtils.getGoodsList(key, PreferencesUtils.getString(Global.mContext, "shop_id"), "8", PreferencesUtils.getString(Global.mContext, "user_id"), "1", "10", "sale", "0");
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(final String body) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This local shadows the field, so the field changes only in the branch
                        // where no adapter exists yet.
                        MyShopEntity myShopEntity = gson.fromJson(body, MyShopEntity.class);
                        // On an empty result the existing adapter keeps its rows; only the message
                        // is shown.
                        if (myShopEntity.getData().size() == 0) {
                            setTvTitle("您没有商品请添加商品");
                            setVisibility(true);
                        } else if (adapter == null) {
                                InventoryFragment.this.myShopEntity = myShopEntity;
                                initList(listView);
                        } else {
                                adapter.setDatas(myShopEntity.getData());
                        }
                        // Runs for every outcome, so the refresh spinner always stops. Setting num
                        // back to 1 makes the next load-more fetch page 2.
                        mSwipeRefreshLayout.setRefreshing(false);
                        num = 1;
                    }
                });
            }
        });
    }

    @Override
    public boolean common() {
        return false;
    }

}
