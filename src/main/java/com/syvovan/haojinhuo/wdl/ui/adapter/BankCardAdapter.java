/*
 * Binds BankBean.DataBean cards through MyBaseAdapter, creating one BankCardHodler per row;
 * onSubMore returns null, so the adapter shows only the rows it was given.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.BankBean;
import com.syvovan.haojinhuo.wdl.ui.hodler.BankCardHodler;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;

import java.util.List;

public class BankCardAdapter extends MyBaseAdapter<BankBean.DataBean> {
    public BankCardAdapter(Context context, List<BankBean.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<BankBean.DataBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, BankBean.DataBean bean) {
        return new BankCardHodler(mContext,parent,this);
    }
}
