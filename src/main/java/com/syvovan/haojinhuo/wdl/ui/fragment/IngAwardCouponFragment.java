/*
 * Lists one group of prize entries in a ListView that BaseListFragment supplies through
 * setListOnItem. initNetwork asks getListPrize for page 1, size 10, with "2" as the third
 * argument, and installs a new IngAwardCouponAdapter over the parsed data. setListOnItem must run
 * before the response arrives, because the callback uses the stored list.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.bean.PrizeEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.IngAwardCouponAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class IngAwardCouponFragment extends BaseListFragment {

    private ListView listView;
    private ListView mListView;
    private List lst = new ArrayList<>();
    private PrizeEntity prizeEntity;
    private IngAwardCouponAdapter myBaseAdapter;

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
        okHttpUtils.getListPrize("1", "10", "2", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {

                prizeEntity = gson.fromJson(body, PrizeEntity.class);


                myBaseAdapter = new IngAwardCouponAdapter(mActivity, prizeEntity.getData());
                listView.setAdapter(myBaseAdapter);


            }
        });
    }


}
