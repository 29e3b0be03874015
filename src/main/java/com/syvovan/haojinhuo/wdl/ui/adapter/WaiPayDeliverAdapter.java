/*
 * Adapts OrderDetailEntity items through MyBaseAdapter, using the same WaitPayHodler row holder
 * and item type as WaitPayAdapter.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.WaitPayHodler;

import java.util.List;

public class WaiPayDeliverAdapter extends MyBaseAdapter<OrderDetailEntity>{
    public WaiPayDeliverAdapter(Context context, List<OrderDetailEntity> listDatas) {
        super(context, listDatas);
    }

    /**
     * Always returns null instead of additional items.
     */
    @Override
    protected List<OrderDetailEntity> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, OrderDetailEntity bean) {
        return new WaitPayHodler(mContext,parent,this);
    }
}
