/*
 * Lists the second group of prizes, the same way as the coupon list but with "1" as getListPrize's
 * third argument. BaseListFragment passes in the ListView through setListOnItem, and this fragment
 * adds a 1dp divider to it. initNetwork fetches page 1 with size 10 and sets a new
 * IngAwardGoodAdapter on that list. The list must be stored before the response arrives.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.PrizeEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.IngAwardGoodAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

public class IngAwardGoodFragment extends BaseListFragment {

    private ListView listView;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    public void setListOnItem(ListView listView) {
        this.listView = listView;
        listView.setDividerHeight(Global.dp2px(1));
    }

    @Override
    public boolean isShowRollView() {
        return false;
    }

    @Override
    public boolean common() {
        return false;
    }

    @Override
    protected void LoaderData() {

    }

    @Override
    protected void initNet() {

    }

    @Override
    protected void initNetwork() {
        okHttpUtils.getListPrize("1", "10", "1", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                PrizeEntity prizeEntity = gson.fromJson(body, PrizeEntity.class);

                IngAwardGoodAdapter ingAwardGoodAdapter = new IngAwardGoodAdapter(mActivity, prizeEntity.getData());
                listView.setAdapter(ingAwardGoodAdapter);
            }
        });
    }

}
