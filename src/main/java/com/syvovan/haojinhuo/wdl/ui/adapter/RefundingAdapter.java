/*
 * Binds WaitDaliverEntity items through MyBaseAdapter, giving each a RefundingHodler built from
 * this adapter's context and the adapter itself; onSubMore supplies no further list.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.RefundingHodler;

import java.util.List;

public class RefundingAdapter extends MyBaseAdapter<WaitDaliverEntity> {
    public RefundingAdapter(Context context, List<WaitDaliverEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<WaitDaliverEntity> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, WaitDaliverEntity bean) {
        // The bean is not used to choose the holder, so every item gets the same type.
        return new RefundingHodler(mContext,parent,this);
    }
}
