/*
 * Binds BillEntity list entries through MyBaseAdapter with one BillsHodler per row. Unlike
 * BillAdapter, it has no sticky headers or date logic of its own.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.BillEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.BillsHodler;

import java.util.List;

public class BillsAdapter extends MyBaseAdapter<BillEntity.DataBean.ListBean>{

    public BillsAdapter(Context context, List<BillEntity.DataBean.ListBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<BillEntity.DataBean.ListBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, BillEntity.DataBean.ListBean bean) {
        return new BillsHodler(mContext,parent,this);
    }

    @Override
    protected boolean common() {
        return true;
    }
}
