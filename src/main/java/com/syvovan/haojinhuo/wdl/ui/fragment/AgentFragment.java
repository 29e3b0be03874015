/*
 * Fills an inherited list view from a channel-list request. The JSON response is parsed into a
 * NewestsEntity, and its data goes to a new AgentAdapter. The other hooks are empty or return null
 * or false. The list view, host activity and Gson instance used here all come from
 * BaseListFragment.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.NewestsEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.AgentAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

public class AgentFragment extends BaseListFragment {
    /**
     * Holds the most recently parsed response and is replaced on every callback.
     */
    private NewestsEntity newestEntity;

    @Override
    public void setListOnItem(ListView listView) {

        // A divider of 1 dp, converted to pixels for the current screen density.
        listView.setDividerHeight(Global.dp2px(1));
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
    public void onResume() {
        super.onResume();


    }

    @Override
    public boolean common() {
        return false;
    }

    @Override
    protected void initNet() {

    }


    @Override
    protected void initNetwork() {

        // The dialog opened here is dismissed only inside the callback below, after the adapter is
        // set.
        mActivity.showProgressDialog("加载");
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // The four string arguments are passed through to channelList as they stand.
        okHttpUtils.channelList("1","1","1","10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                newestEntity = gson.fromJson(body, NewestsEntity.class);
                // Each response creates a new adapter, so any earlier adapter and its rows are
                // replaced, not appended to.
                AgentAdapter agentAdapter = new AgentAdapter(mActivity, newestEntity.getData());
                mListView.setAdapter(agentAdapter);
                mActivity.dismissProgressDialog();
            }
        });

    }




}
