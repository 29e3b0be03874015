/*
 * Lists WaitDaliverEntity order rows through MyBaseAdapter, creating one AllOrderHolder per row.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.AllOrderHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;

import java.util.List;

public class AllOrderAdapter extends MyBaseAdapter<WaitDaliverEntity.DataBean> {


    public AllOrderAdapter(Context context, List<WaitDaliverEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<WaitDaliverEntity.DataBean> onSubMore() {
        // Sets the inherited isLoad flag and returns null, so this method adds no rows itself.
        isLoad=true;
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, WaitDaliverEntity.DataBean bean) {
        return new AllOrderHolder(mContext,parent,this);
    }

    /**
     * Returns true from common(); the effect of that switch is defined in MyBaseAdapter.
     */
    @Override
    protected boolean common() {
        return true;
    }
}
