/*
 * Binds a list of ShipmentsEntity items to rows through the generic MyBaseAdapter: each row gets a
 * ShipmentsHodler built with the context, the parent view group and this adapter, and onSubMore
 * supplies null instead of a further list.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.ShipmentsEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.ShipmentsHodler;

import java.util.List;

public class ShipmentsAdapter extends MyBaseAdapter<ShipmentsEntity> {

    public ShipmentsAdapter(Context context, List<ShipmentsEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<ShipmentsEntity> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, ShipmentsEntity bean) {
        return new ShipmentsHodler(mContext,parent,this);
    }
}
