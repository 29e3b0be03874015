/*
 * Shows BuyerOrderEntity items through MyBaseAdapter. Every row is built by a DeliverOrderHodler
 * that receives the context, the parent and this adapter. onSubMore returns null for the
 * MyBaseAdapter hook.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.BuyerOrderEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.DeliverOrderHodler;

import java.util.List;

public class DeliverOrderAdapter extends MyBaseAdapter<BuyerOrderEntity> {
    public DeliverOrderAdapter(Context context, List<BuyerOrderEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<BuyerOrderEntity> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, BuyerOrderEntity data) {
        return new DeliverOrderHodler(mContext,parent,this);
    }
}
