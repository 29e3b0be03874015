/*
 * Builds a list of goods that is backed by MyBaseAdapter, with EdAwardGoodHodler creating every
 * row from the context, the parent and this adapter.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.EdAwardGoodHodler;

import java.util.List;

public class EdAwardGoodAdapter extends MyBaseAdapter {
   public EdAwardGoodAdapter(Context context, List listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List onSubMore() {
        // No additional items are supplied; this method returns null.
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, Object bean) {
        // The bean is ignored, so each row gets the same kind of holder.
        return new EdAwardGoodHodler(mContext,parent,this);
    }
}
