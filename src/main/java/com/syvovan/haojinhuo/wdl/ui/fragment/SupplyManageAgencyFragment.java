/*
 * Loads the "agency" list through okHttpUtils.allAgency, then fetches the friend list and flags
 * each entry whose phone matches a friend's phone, and opens a personal page when a row is tapped.
 * initNetwork fetches the list and hands it to initList, which attaches a new adapter to the
 * ListView stored by setListOnItem and then applies the friend flags. onRefresh runs the same two
 * requests in sequence and pushes the result into the existing adapter. supplyManageEntity holds
 * the latest parsed response, and the click handler indexes into it. initList therefore needs
 * listView already set, and onRefresh needs the adapter that initList creates.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.FriendListEntity;
import com.syvovan.haojinhuo.wdl.bean.NewestsEntity;
import com.syvovan.haojinhuo.wdl.bean.SupplyManageEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.PersonageActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.SupplyManageAgencyAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.List;

/**
 * Agency 代理商
 */
@SuppressWarnings("unchecked")
public class SupplyManageAgencyFragment extends BaseListFragment {

    private int num = 1;
    private SupplyManageAgencyAdapter supplyManageAgencyAdapter;
    private NewestsEntity newestEntity;
    /**
     * Replaced on each load or refresh; row positions in the click handler index into this
     * object's data list.
     */
    private SupplyManageEntity supplyManageEntity;
    private ListView listView;

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void setListOnItem(ListView lv) {
        // Kept so that initList can attach the adapter once the first response arrives.
        listView = lv;
        // 设置间隔线的高度
        listView.setDividerHeight(Global.dp2px(3));
        // 点击条目进入个人主页
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as an index into the latest response's data,
                // and that entry's kxnum is passed on as the "username" extra.
                String phone = supplyManageEntity.getData().get(position).getKxnum();
                Intent intent = new Intent(Global.mContext, PersonageActivity.class);
                intent.putExtra("username", phone);
                // The activity is started from Global.mContext rather than from this fragment;
                // Android requires this flag when starting an activity from a context that is not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Runs the same two requests as the first load, but through the inherited okHttpUtils, and
        // replaces supplyManageEntity before the friend list is matched.
        okHttpUtils.allAgency("agency", new OkHttpUtils.CallListener() {
            @Override
            public void call(String response) {
                supplyManageEntity = gson.fromJson(response, SupplyManageEntity.class);
                //遍历个人用户数据
                okHttpUtils.friendList(new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String response) {
                        FriendListEntity fl = gson.fromJson(response,FriendListEntity.class);

                        // Each entry is compared with every friend, and a match only ever sets the
                        // flag to true. Example: with three agencies and one friend whose phone
                        // equals the second agency's, only the second entry is flagged.
                        List<SupplyManageEntity.DataBean> data = supplyManageEntity.getData();
                        int size = data.size();
                        for (int i = 0;i<size;i++) {
                            SupplyManageEntity.DataBean dataBean = data.get(i);
                            for (FriendListEntity.DataBean friend : fl.getData() ) {
                                if (dataBean.getPhone().equals(friend.getPhone())) {
                                    dataBean.setFriend(true);
                                }
                            }
                        }
                        supplyManageAgencyAdapter.setDatas(supplyManageEntity.getData());
                        // The swipe spinner is cleared only here, once both responses have
                        // arrived.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup root) {
        return null;
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initNetwork() {
        // Dismissed in initList once the first response is handled, before the friend list is
        // fetched.
        mActivity.showProgressDialog("加载");
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.allAgency("agency", new OkHttpUtils.CallListener() {
            @Override
            public void call(String response) {
                initList(response);

            }
        });
    }

    private void initList(String response) {
        supplyManageEntity = gson.fromJson(response, SupplyManageEntity.class);
        // The list is shown at first with no friend flags applied; the second request updates the
        // same list.
        supplyManageAgencyAdapter = new SupplyManageAgencyAdapter(mActivity,supplyManageEntity.getData());
        listView.setAdapter(supplyManageAgencyAdapter);
        mActivity.dismissProgressDialog();
        // Captured so the callback flags this exact list, even if a refresh has replaced
        // supplyManageEntity by the time the friend list returns.
        final List<SupplyManageEntity.DataBean> data = supplyManageEntity.getData();
        new OkHttpUtils().friendList(new OkHttpUtils.CallListener() {
            @Override
            public void call(String response) {
                FriendListEntity fl = gson.fromJson(response,FriendListEntity.class);
                for (SupplyManageEntity.DataBean dataBean : data) {
                    for (FriendListEntity.DataBean friend : fl.getData() ) {
                        if (dataBean.getPhone().equals(friend.getPhone())) {
                            dataBean.setFriend(true);
                        }
                    }
                }
                // The adapter is handed the same list, now carrying the friend flags, so that rows
                // can reflect them.
                supplyManageAgencyAdapter.setDatas(data);
            }
        });
    }

    @Override
    protected void initNet() {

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
