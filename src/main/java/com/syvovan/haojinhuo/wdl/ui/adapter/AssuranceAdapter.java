/*
 * Binds AssuranceEntity items through MyBaseAdapter, creating one AssuranceHolder per row with the
 * context and this adapter; onSubMore returns null and leaves isLoad unset.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.AssuranceEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.AssuranceHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;

import java.util.List;

public class AssuranceAdapter extends MyBaseAdapter<AssuranceEntity>{
    public AssuranceAdapter(Context context, List<AssuranceEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<AssuranceEntity> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, AssuranceEntity bean) {
        return new AssuranceHolder(mContext,parent,this);
    }
}
