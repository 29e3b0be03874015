/*
 * Shows ConfirmOrderEntity's OrdersListBean entries through MyBaseAdapter. Every row is built by a
 * ConfirmOrderHolder that receives the context, the parent and this adapter, whatever the bean.
 * onSubMore returns null for the MyBaseAdapter hook.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.ConfirmOrderEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.ConfirmOrderHolder;

import java.util.List;

public class ConfirmOrderAdapter extends MyBaseAdapter<ConfirmOrderEntity.DataBean.OrdersListBean> {
    public ConfirmOrderAdapter(Context context, List<ConfirmOrderEntity.DataBean.OrdersListBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<ConfirmOrderEntity.DataBean.OrdersListBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, ConfirmOrderEntity.DataBean.OrdersListBean bean) {
        BaseHolder holder = new ConfirmOrderHolder(mContext, parent, this);
        return holder;
    }


}
