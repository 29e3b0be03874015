/*
 * Adapts OrderDetailEntity items through MyBaseAdapter with a WaitPayHodler per row;
 * WaiPayDeliverAdapter uses the same holder and item type.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.WaitPayHodler;

import java.util.List;

public class WaitPayAdapter extends MyBaseAdapter<OrderDetailEntity> {
    public WaitPayAdapter(Context context, List<OrderDetailEntity> listDatas) {
        super(context, listDatas);
    }

    /**
     * Always returns null rather than a list of additional items.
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
