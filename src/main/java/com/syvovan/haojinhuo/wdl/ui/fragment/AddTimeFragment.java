/*
 * Lists a shop's on-sale goods for the category key from the fragment arguments, with paging and
 * pull-to-refresh. initNet resets the page counter and calls ininNetwork, whose callback moves
 * onto the UI thread, stores the parsed MyShopEntity and hands it to initList. initList shows a
 * placeholder for an empty result or fills the adapter, then registers the load-more callback that
 * fetches page num. onRefresh re-requests page 1 and either updates the existing adapter or builds
 * it through initList. Local cache is cleared on each resume and whenever the visibility hint is
 * false.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.File;
import java.util.List;

/**
 * 在售商品的fragment
 */
public class AddTimeFragment extends BaseListFragment {

    private List<MyShopEntity.DataBean> data;
    private ArrowDownloadButton arrowDownloadButton;
    private String goods_id;
    private ListView lvaddtime;
    private AddTimeAdapter addTimeAdapter;
    private MyShopEntity myShopEntity;
    private ListView listView;
    /**
     * Page counter for load-more; initNet and onRefresh reset it to 1, and it is incremented
     * before each extra request, so the first one asks for page 2.
     */
    int num = 1;
    private String key;
    public List<File> list;

    /**
     * 读取传入的商品分类key
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() must return a bundle; key becomes the first argument of every goods-list
        // request in this class.
        key=getArguments().getString("key");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Cache is cleared only in the false branch; the true branch only logs.
        if (isVisibleToUser){
            System.out.println("不可见");
        }else{
            System.out.println("当前可见");
            DataCleanUtils.clearAllCache(Global.mContext);
        }
    }

    @Override
    public void setListOnItem(ListView listView) {
        this.listView=listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the local cache on every resume, in addition to the clearing done from the
        // visibility hint.
        DataCleanUtils.clearAllCache(Global.mContext);
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initNet() {
        num = 1;
        // Uses the ListView stored by setListOnItem, so that call must have happened first.
        ininNetwork(listView);
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(
                R.layout.fragment_add_time, container, false);

        return view;
    }

    @Override
    public void onRefresh() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // Same request as the initial load: page "1" in the fifth position and the "10" that
        // load-more compares result sizes against.
        okHttpUtils.getGoodsList(key, PreferencesUtils.getString(Global.mContext,"shop_id"),"1", PreferencesUtils.getString(Global.mContext,"user_id"),"1","10","sale","0");
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(String str) {
                    MyShopEntity myShopEntity = gson.fromJson(str, MyShopEntity.class);
                    // An empty result shows the placeholder and leaves the adapter's data
                    // unchanged.
                    if (myShopEntity.getData().size() == 0) {
                        setTvTitle("您没有商品请添加商品");
                        setVisibility(true);
                    } else {
                        // If no adapter exists yet (the first load was empty), initList creates it.
                        if (addTimeAdapter != null) {
                            addTimeAdapter.setDatas(myShopEntity.getData());
                        } else {
                            AddTimeFragment.this.myShopEntity = myShopEntity;
                            initList(listView);
                        }
                    }
                mSwipeRefreshLayout.setRefreshing(false);
                // Reset after the refresh so the next load-more asks for page 2.
                num=1;
            }
        });
    }


    @Override
    protected void initViews(View rootView) {
        lvaddtime = (ListView) rootView.findViewById(R.id.lv_add_time);

    }

    public void ininNetwork(final ListView listView){

        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.getGoodsList(key, PreferencesUtils.getString(Global.mContext, "shop_id"), "1", PreferencesUtils.getString(Global.mContext, "user_id"), "1", "10", "sale", "0");
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call( final String str) {
                // Parsing and every view update happen inside runOnUiThread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson=new Gson();
                        myShopEntity = gson.fromJson(str, MyShopEntity.class);
                        initList(listView);
                        // Dismissed after initList, whichever branch it took.
                        mActivity.dismissProgressDialog();
                    }
                });
            }
        });

    }
    @Override
    public void onStart() {
        super.onStart();
    }

    private void initList(final ListView listView) {
        arrowDownloadButton= getArrowDownloadButton();
        // getData() must be non-null; a null list throws NullPointerException at this size check.
        if (myShopEntity.getData().size()==0){
            setTvTitle("您没有商品请添加商品");
            setVisibility(true);
        }else{
            setVisibility(false);
            // An existing adapter is refilled with setDatas, so repeated loads keep the same
            // adapter attached to the ListView.
            if (addTimeAdapter!=null){
                addTimeAdapter.setDatas(myShopEntity.getData());
            }else{
                addTimeAdapter = new AddTimeAdapter(mActivity, myShopEntity.getData(), "1",arrowDownloadButton);
                listView.setAdapter(addTimeAdapter);
            }
            // Registered again on every non-empty initList call, including refreshes that build
            // the adapter.
            addTimeAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
                @Override
                public void setLoadMoreListnetner(boolean isLoad) {
                    num++;
                    // Uses the okHttpUtils inherited from the base class rather than a new
                    // instance, and sets its call listener after issuing the request.
                    okHttpUtils.getGoodsList(key, PreferencesUtils.getString(Global.mContext, "shop_id"), "1", PreferencesUtils.getString(Global.mContext, "user_id"),num+"" , "10", "sale", "0");
                    okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                        @Override
                        public void call(final String str) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    myShopEntity = gson.fromJson(str, MyShopEntity.class);
                                    // A page of 10 or more items gives initData(3) and isLoadMord
                                    // false; for example, 7 items on page 4 give initData(2) and
                                    // isLoadMord true.
                                    if (myShopEntity.getData().size()>=10) {
                                        addTimeAdapter.setData(myShopEntity.getData());
                                        addTimeAdapter.mHolder.initData(3);
                                        addTimeAdapter.isLoadMord=false;
                                    }else {
                                        addTimeAdapter.setData(myShopEntity.getData());
                                        addTimeAdapter.mHolder.initData(2);
                                        addTimeAdapter.isLoadMord=true;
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


}
