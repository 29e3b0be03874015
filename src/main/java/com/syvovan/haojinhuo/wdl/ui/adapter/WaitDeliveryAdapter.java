/*
 * Adapts ShipmentsEntity items through MyBaseAdapter, creating a WaitDaliveryHolder tied to this
 * adapter for every row.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.ShipmentsEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.WaitDaliveryHolder;

import java.util.List;

public class WaitDeliveryAdapter extends MyBaseAdapter<ShipmentsEntity>{
    public WaitDeliveryAdapter(Context context, List<ShipmentsEntity> listDatas) {
        super(context, listDatas);
    }

    /**
     * Always returns null rather than a list of extra items.
     */
    @Override
    protected List<ShipmentsEntity> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, ShipmentsEntity bean) {
        return new WaitDaliveryHolder(mContext,parent,this);
    }
}
