/*
 * Feeds a list of refund detail items to MyBaseAdapter, which asks onCreateViewHolder for a
 * RefunDetailHodler for each item. The order id and the DeliveredDetailActivity given to the
 * constructor are kept and handed to every holder, and onSubMore supplies no further list.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.RefundDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.DeliveredDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.RefunDetailHodler;

import java.util.List;

public class RefundDetailAdapter extends MyBaseAdapter<RefundDetailEntity.DataBean.DetailBean> {
    private String id;
    private DeliveredDetailActivity deliveredDetailActivity;

    public RefundDetailAdapter(Context context, List<RefundDetailEntity.DataBean.DetailBean> listDatas, String id, DeliveredDetailActivity deliveredDetailActivity) {
        super(context, listDatas);
        this.id=id;
        this.deliveredDetailActivity=deliveredDetailActivity;
    }

    @Override
    protected List<RefundDetailEntity.DataBean.DetailBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, RefundDetailEntity.DataBean.DetailBean bean) {
        // The bean argument is not read, so every item gets the same holder type, built with this
        // adapter and the stored id and activity.
        return new RefunDetailHodler(mContext,parent,this,id,deliveredDetailActivity);
    }
}
