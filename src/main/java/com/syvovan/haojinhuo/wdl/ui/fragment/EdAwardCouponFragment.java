/*
 * Fetches one page of prizes of type "2" once, keeps those whose end time has passed, and puts
 * them in a fresh adapter on the list view that the base list fragment hands to setListOnItem.
 * setListOnItem must have run before the answer arrives, because the callback sets the adapter on
 * the stored listView.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvovan.haojinhuo.wdl.base.BaseListFragment;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.PrizeEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.EdAwardCouponAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon tab of the ended prizes: the coupon prizes (type "2", as on the running tab) whose
 * end_time has passed.
 */
public class EdAwardCouponFragment extends BaseListFragment {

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
        // Stored so the network callback can set the adapter on it.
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
        // Asks for page "1" with "10" per page and type "2"; the filter below sees only these ten
        // prizes.
        okHttpUtils.getListPrize("1", "10", "2", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                PrizeEntity prizeEntity = gson.fromJson(body, PrizeEntity.class);
                // A nonzero error shows the server's message and leaves the list as it was.
                if (prizeEntity.getError() != 0) {
                    showToast(prizeEntity.getMsg());
                    return;
                }
                // end_time is in seconds.
                long now = System.currentTimeMillis();
                List<PrizeEntity.DataBean> ended = new ArrayList<>();
                if (prizeEntity.getData() != null) {
                    for (PrizeEntity.DataBean bean : prizeEntity.getData()) {
                        String end_time = bean.getEnd_time();
                        // Seconds times 1000 gives milliseconds to compare with now: end_time
                        // "1000" becomes 1,000,000 ms and counts as ended once now is past it. An
                        // empty end_time counts as not ended.
                        if (!TextUtils.isEmpty(end_time) && Long.parseLong(end_time) * 1000 < now) {
                            ended.add(bean);
                        }
                    }
                }
                // A new adapter on each answer replaces the old rows instead of adding to them.
                EdAwardCouponAdapter edAwardCouponAdapter = new EdAwardCouponAdapter(mActivity, ended);
                listView.setAdapter(edAwardCouponAdapter);
            }
        });
    }
}
