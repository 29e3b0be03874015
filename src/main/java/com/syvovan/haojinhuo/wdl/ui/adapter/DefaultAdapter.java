/*
 * Shows Default_addressEntity's OrdersListBean entries through MyBaseAdapter. Every row is built
 * by a DefaultHodler that receives the context, the parent and this adapter, whatever the bean.
 * onSubMore returns null for the MyBaseAdapter hook.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.Default_addressEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.DefaultHodler;

import java.util.List;

public class DefaultAdapter extends MyBaseAdapter<Default_addressEntity.DataBean.OrdersListBean> {
    public DefaultAdapter(Context context, List<Default_addressEntity.DataBean.OrdersListBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<Default_addressEntity.DataBean.OrdersListBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, Default_addressEntity.DataBean.OrdersListBean bean) {
        BaseHolder holder = new DefaultHodler(mContext, parent, this);
        return holder;
    }

}
