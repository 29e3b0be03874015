/*
 * Binds BuyerOrderEntity items through MyBaseAdapter, creating one BuyerOrderHodler per row with
 * the context and this adapter; onSubMore returns null and leaves isLoad unset.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.BuyerOrderEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.BuyerOrderHodler;

import java.util.List;

public class BuyerOrderAdapter extends MyBaseAdapter<BuyerOrderEntity> {
    public BuyerOrderAdapter(Context context, List<BuyerOrderEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<BuyerOrderEntity> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, BuyerOrderEntity bean) {
        return new BuyerOrderHodler(mContext,parent,this);
    }
}
