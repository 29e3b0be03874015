/*
 * Shows HotTextEntity items through MyBaseAdapter, and HotTextHolder builds each row from the
 * context, the parent and this adapter.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.HotTextEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.HotTextHolder;

import java.util.List;

public class HotTextAdapter extends MyBaseAdapter<HotTextEntity.DataBean> {

    private int NUM = 1;

    public HotTextAdapter(Context context, List<HotTextEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, HotTextEntity.DataBean bean) {
        // The bean is not used in choosing the holder, so every row is a HotTextHolder.
        return new HotTextHolder(mContext, parent, this);
    }

    @Override
    protected boolean common() {
        return true;
    }

    @Override
    protected List<HotTextEntity.DataBean> onSubMore() {

        // Returns null, so no further items are supplied here.
        return null;

    }
}
