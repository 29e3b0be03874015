/*
 * Shows the GoodsListBean entries nested under ConfirmOrderEntity orders through MyBaseAdapter.
 * Every row is built by a ConfirmGoodOrderHolder that receives the context, the parent and this
 * adapter. The bean argument plays no part in choosing the holder. onSubMore returns null.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.ConfirmOrderEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.ConfirmGoodOrderHolder;

import java.util.List;

public class ConfirmGoodOrderAdapter extends MyBaseAdapter<ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean> {

    public ConfirmGoodOrderAdapter(Context context, List<ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean bean) {
        BaseHolder holder = new ConfirmGoodOrderHolder(mContext,parent,this);
        return holder;
    }
}
