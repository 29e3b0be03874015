/*
 * Binds CanGetEntity.DataBean coupons through MyBaseAdapter, with one CanGetHodler per row.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.CanGetHodler;

import java.util.List;

public class CanGetAdatper extends MyBaseAdapter<CanGetEntity.DataBean> {
    public CanGetAdatper(Context context, List<CanGetEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<CanGetEntity.DataBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, CanGetEntity.DataBean bean) {
        return new CanGetHodler(mContext,parent,this);
    }

    @Override
    protected boolean common() {
        return true;
    }
}
