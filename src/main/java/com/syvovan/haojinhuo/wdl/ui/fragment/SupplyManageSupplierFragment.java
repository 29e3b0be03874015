/*
 * Loads the "supply" list, marks entries whose phone matches a friend's phone, and opens a
 * supplier detail screen when a row is tapped. initNetwork shows a progress dialog, then chains
 * allAgency and friendList, and only after both responses builds the adapter and binds it to the
 * ListView that setListOnItem stored. onRefresh repeats the same chain and passes the new data to
 * that adapter, so a refresh depends on initNetwork having completed first. supplyManageEntity is
 * shared between the loaders and the click handler.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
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
import com.syvovan.haojinhuo.wdl.ui.activity.SupplierDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.SupplyManageAgencyAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.List;

public class SupplyManageSupplierFragment extends BaseListFragment {

    /**
     * Latest parsed response; the click handler reads row data from it, so a refresh changes what
     * each position opens.
     */
    private SupplyManageEntity supplyManageEntity;
    private NewestsEntity newestEntity;
    private SupplyManageAgencyAdapter supplyManageAgencyAdapter;
    private ListView mListView;

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup root) {
        return null;
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected void initNetwork() {
        // The dialog stays up across both requests and is dismissed only after the adapter is
        // bound.
        mActivity.showProgressDialog("加载");
        // This local instance shadows the inherited field, and the nested friend-list call uses
        // the same local instance.
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.allAgency("supply", new OkHttpUtils.CallListener() {
            @Override
            public void call(String response) {
                supplyManageEntity = gson.fromJson(response, SupplyManageEntity.class);

                //遍历个人用户数据
                okHttpUtils.friendList(new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String response) {
                        FriendListEntity fl = gson.fromJson(response,FriendListEntity.class);
                        //判断是否添加 把结果做一个标记存储到实体中

                        List<SupplyManageEntity.DataBean> data = supplyManageEntity.getData();
                        // Every entry is compared with every friend; a phone match sets the friend
                        // flag, and entries with no match are left unchanged.
                        int size = data.size();
                        for (int i = 0;i<size;i++) {
                            SupplyManageEntity.DataBean dataBean = data.get(i);
                            for (FriendListEntity.DataBean friend : fl.getData() ) {
                                if (dataBean.getPhone().equals(friend.getPhone())) {
                                    dataBean.setFriend(true);
                                }
                            }
                        }

                        // Unlike the agency screen, the adapter is built only after the friend
                        // flags are applied, so the first render already shows them.
                        supplyManageAgencyAdapter = new SupplyManageAgencyAdapter(mActivity,supplyManageEntity.getData());
                        mListView.setAdapter(supplyManageAgencyAdapter);
                        mActivity.dismissProgressDialog();
                    }
                });
            }
        });
    }

    @Override
    public void setListOnItem(ListView listView) {
        // Stored so that initNetwork can bind the adapter after both responses arrive.
        this.mListView = listView;
        // 设置间隔线的高度
        mListView.setDividerHeight(Global.dp2px(3));
        // 点击条目进入供应商详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the current response's data; its user_id and a fixed label
                // are passed to the detail screen.
                SupplyManageEntity.DataBean dataBean = supplyManageEntity.getData().get(position);
                Intent intent = new Intent(mActivity, SupplierDetailActivity.class);
                intent.putExtra("id",dataBean.getUser_id());
                intent.putExtra("name","供应商");
                // Started from the fragment itself, so no task flag is added.
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Uses the inherited okHttpUtils and replaces supplyManageEntity before the friend list is
        // matched.
        okHttpUtils.allAgency("supply", new OkHttpUtils.CallListener() {
            @Override
            public void call(String response) {
                supplyManageEntity = gson.fromJson(response, SupplyManageEntity.class);
                //遍历个人用户数据
                okHttpUtils.friendList(new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String response) {
                        FriendListEntity fl = gson.fromJson(response,FriendListEntity.class);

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
                        // Reuses the adapter created in initNetwork, which must already exist when
                        // a refresh completes.
                        supplyManageAgencyAdapter.setDatas(supplyManageEntity.getData());
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        });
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
