/*
 * Shows the GoodsListBean entries nested under Default_addressEntity orders through MyBaseAdapter.
 * Every row is built by a DefaultGoodOrderHoder that receives the context, the parent and this
 * adapter. The bean argument plays no part in choosing the holder. onSubMore returns null.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.Default_addressEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.DefaultGoodOrderHoder;

import java.util.List;

public class DefaultGoodOrderAdapter extends MyBaseAdapter<Default_addressEntity.DataBean.OrdersListBean.GoodsListBean> {
    public DefaultGoodOrderAdapter(Context context, List<Default_addressEntity.DataBean.OrdersListBean.GoodsListBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<Default_addressEntity.DataBean.OrdersListBean.GoodsListBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, Default_addressEntity.DataBean.OrdersListBean.GoodsListBean bean) {
        BaseHolder holder = new DefaultGoodOrderHoder(mContext, parent, this);
        return holder;
    }
}
