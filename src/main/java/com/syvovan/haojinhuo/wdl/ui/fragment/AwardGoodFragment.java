/*
 * Shows a shop's goods as a paged list of 10 per page, loaded through okHttpUtils.getGoodsList
 * with the shop_id from preferences. initNetwork fetches the first page and only then creates the
 * adapter and registers the load-more listener. onRefresh reloads from page 1 and does nothing
 * until that adapter exists. The shared counter num supplies the page argument for every request
 * and is advanced after each one, and the adapter's isLoadMord flag is raised while a refresh is
 * pending.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.GoodListEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.AwardGoodAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

/**
 * Description:得奖商品界面
 */

public class AwardGoodFragment extends BaseListFragment {

    private GoodListEntity goodsListEntity;
    private AwardGoodAdapter awardGoodAdapter;
    /**
     * Next page to request; each call sends num and then increments it. With the default 0, the
     * first load asks for page 0 and leaves num at 1, and each load-more sends the current value.
     */
    private int num;
    private ListView listView;

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    public void setListOnItem(ListView listView) {
        // Kept so the initNetwork callback can attach the adapter once the first page arrives.
        this.listView = listView;
        listView.setDividerHeight(Global.dp2px(1));
    }

    @Override
    public void onRefresh() {
        // Before the first page has loaded there is no adapter to fill, so the spinner is just
        // stopped.
        if (awardGoodAdapter == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        awardGoodAdapter.isLoadMord=true;
        // Reset so the refresh request sends page 1 and leaves num at 2 for the next load-more.
        num = 1;
        okHttpUtils.getGoodsList("0", PreferencesUtils.getString(Global.mContext,"shop_id"), "0", "", "", "", "", "", (num++)+"", "10", "", "", "", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                goodsListEntity = gson.fromJson(body,GoodListEntity.class);
                awardGoodAdapter.setDatas(goodsListEntity.getData());
                awardGoodAdapter.isLoadMord=false;
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean common() {
        return false;
    }

    @Override
    protected void initNet() {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initNetwork() {
        okHttpUtils.getGoodsList("0", PreferencesUtils.getString(Global.mContext, "shop_id"), "0", "", "", "", "", "", (num++)+"", "10", "", "", "", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                goodsListEntity = gson.fromJson(body, GoodListEntity.class);
                awardGoodAdapter = new AwardGoodAdapter(mActivity,goodsListEntity.getData());
                listView.setAdapter(awardGoodAdapter);
                // Registered only here because the listener is set on the adapter that was just
                // created above.
                initListener();
            }
        });

    }

    private void initListener() {
        awardGoodAdapter.setLoadMoreListnener(new MyBaseAdapter.LoadMoreListnener() {
            @Override
            public void setLoadMoreListnetner(boolean isLoad) {
                okHttpUtils.getGoodsList("0", PreferencesUtils.getString(Global.mContext, "shop_id"), "0", "", "", "", "", "", (num++)+"", "10", "", "", "", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        goodsListEntity=gson.fromJson(body,GoodListEntity.class);
                        // fewer than a full page means there is nothing more to load
                        if (goodsListEntity.getData().size()<10){
                            awardGoodAdapter.mHolder.initData(2);
                        }else {
                            awardGoodAdapter.mHolder.initData(3);
                        }
                        awardGoodAdapter.setData(goodsListEntity.getData());
                        awardGoodAdapter.isLoadMord = false;
                    }
                });
            }
        });
    }

    @Override
    protected void LoaderData() {

    }
}
