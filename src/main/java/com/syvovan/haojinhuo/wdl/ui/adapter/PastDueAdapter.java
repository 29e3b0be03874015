/*
 * Shows CanGetEntity rows through MyBaseAdapter, creating a PastDueHodler for each new row. There
 * is no footer row, and onSubMore returns null, so loadMore adds nothing.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.PastDueHodler;

import java.util.List;

public class PastDueAdapter extends MyBaseAdapter<CanGetEntity> {


    public PastDueAdapter(Context context, List<CanGetEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<CanGetEntity> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, CanGetEntity bean) {
        return new PastDueHodler(mContext, parent, this);
    }
}
