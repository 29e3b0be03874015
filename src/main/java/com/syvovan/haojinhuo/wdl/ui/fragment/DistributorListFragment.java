/*
 * Fills a ListView with entries parsed from a channelList response. The base list fragment hands
 * over its ListView through setListOnItem, and that has to happen before any response arrives,
 * because both network callbacks write to mListView. initNetwork loads the first result behind a
 * progress dialog. onRefresh repeats the same request through the inherited okHttpUtils, reusing
 * the adapter once one exists. The remaining overrides only call super, do nothing, or return null
 * or false.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.NewestsEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.NewestAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

public class DistributorListFragment extends BaseListFragment {

    private NewestsEntity newestEntity;
    /**
     * mListView is set only in setListOnItem, and newestAdapter only inside a response callback;
     * the callbacks below read or replace both.
     */
    private ListView mListView;private NewestAdapter newestAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initNet() {

    }


    @Override
    public void setListOnItem(ListView listView) {
        mListView=listView;

        mListView.setDividerHeight(Global.dp2px(1));
        //设置item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }



    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    public boolean common() {
        return false;
    }

    /**
     * Swaps the data of the adapter created by initNetwork's callback, or builds the adapter if none
     * exists yet, then closes the dialog and stops the swipe spinner.
     */
    @Override
    public void onRefresh() {
        // Sends the same arguments as initNetwork ("1", "1", "10"), so a refresh reloads the same
        // result rather than a later one.
        okHttpUtils.channelList("1", "1", "10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // newestEntity is overwritten by every response, so it holds whichever result
                // arrived last.
                newestEntity = gson.fromJson(body, NewestsEntity.class);
                if (newestAdapter == null) {
                    newestAdapter = new NewestAdapter(mActivity, newestEntity.getData());
                    mListView.setAdapter(newestAdapter);
                } else {
                    newestAdapter.setDatas(newestEntity.getData());
                }
                mActivity.dismissProgressDialog();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initNetwork() {

        mActivity.showProgressDialog("加载");
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.channelList("1", "1", "10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                newestEntity = gson.fromJson(body, NewestsEntity.class);
                // Builds a new adapter on every call and replaces whatever the ListView held;
                // onRefresh instead keeps newestAdapter and only swaps its data once it exists.
                newestAdapter=new NewestAdapter(mActivity,newestEntity.getData());
                mListView.setAdapter(newestAdapter);
                mActivity.dismissProgressDialog();
            }
        });
    }
}
