/*
 * Lists the shop's goods sorted by "sale" for the category passed as "key", ten per page, in an
 * AddTimeAdapter. setListOnItem stores the ListView and sends the first request. The reply is
 * parsed on the UI thread and passed to initList, which creates or refills the adapter and
 * attaches load-more. initNet reloads page 1 only once the adapter exists, and onRefresh reloads
 * page 1 and resets num. The app cache is cleared on resume and whenever the fragment becomes
 * invisible.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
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
import com.syvovan.haojinhuo.wdl.ui.adapter.AddTimeAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;
import com.syvovan.haojinhuo.wdl.utils.DataCleanUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import java.util.List;

public class SalesVoumeFragment extends BaseListFragment {

    private LinearLayout  llbottomshopt;
    private LinearLayout  llbottomshopo;
    private ListView      lvaddtime;
    private AddTimeAdapter adapter;
    private String        key;
    private List<MyShopEntity> data;
    private MyShopEntity myShopEntity;
    /**
     * One instance is shared by the first load, load-more and refresh; each request registers its
     * own callback on it through setCallListener. onRefresh uses this field directly, so
     * initNetWork must have run before it.
     */
    private OkHttpUtils   okHttpUtils;
    private ListView      listView;
    /**
     * Number of the last page requested. Load-more raises it, and initNet and onRefresh set it
     * back to 1.
     */
    private int        num = 1;
    private ArrowDownloadButton arrowDownloadButton;
    @Override
    public void setListOnItem(ListView listView) {
        this.listView = listView;
        initNetWork(listView);
        // Read after the request has been sent. It is passed to AddTimeAdapter when the first
        // reply builds the adapter.
        arrowDownloadButton = getArrowDownloadButton();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read during attach, so the category is set before setListOnItem sends the first request.
        key = getArguments().getString("key");
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser)
        {
            System.out.println("当前可见");

        }
        else
        {
            System.out.println("不可见");
            // Leaving view clears all app cache through DataCleanUtils, as onResume also does.
            DataCleanUtils.clearAllCache(Global.mContext);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DataCleanUtils.clearAllCache(Global.mContext);
    }

    @Override
    protected void initNet() {
            // A null adapter means the first reply has not yet built the list. setListOnItem
            // already sent that request, so nothing is sent here.
            if (adapter != null) {
                num = 1;
                initNetWork(listView);
            }
    }

    private void initNetWork(final ListView listView) {
        okHttpUtils = new OkHttpUtils();
        // "1" and "10" are the page number and page size; load-more sends num in the same page
        // position.
        okHttpUtils.getGoodsList(key, PreferencesUtils.getString(Global.mContext, "shop_id"), "6",PreferencesUtils.getString(Global.mContext,"user_id"),"1","10", "sale","0");
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(final String body) {
                // The reply is parsed and applied inside runOnUiThread because initList changes
                // views.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();

                        myShopEntity = gson.fromJson(body,MyShopEntity.class);
                        initList(listView);
                    }
                });

            }
        });
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_salesvoume, container, false);
        return rootView;
    }

    @Override
    protected void initViews(View rootView) {

        llbottomshopt = (LinearLayout) rootView.findViewById(R.id.ll_bottom_shop_t);
        llbottomshopo = (LinearLayout) rootView.findViewById(R.id.ll_bottom_shop_o);

        lvaddtime = (ListView) rootView.findViewById(R.id.lv_add_time);

    }

    private void initList(ListView listView) {
        // An empty page shows this title in the empty view. The adapter and its load-more listener
        // are left as they were.
        if (myShopEntity.getData().size() == 0) {
            setTvTitle("您没有商品请添加商品");
            setVisibility(true);
        } else {
            setVisibility(false);
            // An existing adapter has its list cleared and then its rows replaced. Otherwise a new
            // adapter is created and attached to the ListView.
            if (adapter != null) {
                adapter.getmListDatas().clear();
                for (MyShopEntity.DataBean data : myShopEntity.getData()) {

                }

                adapter.setDatas(myShopEntity.getData());

            } else {


                adapter = new AddTimeAdapter(mActivity, myShopEntity.getData(), "4",arrowDownloadButton);
                listView.setAdapter(adapter);



            }

            // The listener is set again on every initList call and replaces the one set before.
            adapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                @Override
                public void setLoadMoreListnetner(boolean isLoad) {

                    // Raised before the request, so the first load-more after page 1 asks for page
                    // 2.
                    num++;

                    okHttpUtils.getGoodsList(key, PreferencesUtils.getString(Global.mContext, "shop_id"), "6", PreferencesUtils.getString(Global
                            .mContext, "user_id"), num + "", "10","sale","0");
                    okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                        @Override
                        public void call(final String body) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    myShopEntity = gson.fromJson(body, MyShopEntity.class);

                                    // A full page of 10 rows sets footer state 3 and isLoadMord
                                    // false, so more pages may follow. A shorter page, for example
                                    // 3 rows, sets footer state 2 and isLoadMord true.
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
    protected void initNetwork() {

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
        okHttpUtils.getGoodsList(key, PreferencesUtils.getString(Global.mContext, "shop_id"), "6",PreferencesUtils.getString(Global.mContext, "user_id"),"1","10", "sale","0");
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(final String body) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This local variable hides the field. The field is updated only when no
                        // adapter exists yet and initList needs it.
                        MyShopEntity myShopEntity = gson.fromJson(body, MyShopEntity.class);
                        // An empty reply shows the empty title. With no adapter yet, the list is
                        // built through initList; otherwise the rows are replaced in place. In
                        // every case the spinner stops and num goes back to 1.
                        if (myShopEntity.getData().size() == 0) {
                            setTvTitle("您没有商品请添加商品");
                            setVisibility(true);
                        } else if (adapter == null) {
                            SalesVoumeFragment.this.myShopEntity = myShopEntity;
                            initList(listView);
                        } else {
                            adapter.setDatas(myShopEntity.getData());

                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        num = 1;

                    }
                });
            }
        });
    }
}
