/*
 * Adapts WaitDaliverEntity.DataBean items through MyBaseAdapter. Each row is a WaitDaliverHodler
 * that receives this adapter and the order_id field.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.WaitDaliverHodler;

import java.util.List;

public class WaitDeliverAdapter extends MyBaseAdapter<WaitDaliverEntity.DataBean> {
    private String type;
    private String order_id;
    public int NUM=1;
    public WaitDeliverAdapter(Context context, List<WaitDaliverEntity.DataBean> listDatas,String type) {
        super(context, listDatas);
        this.type = type;
    }

    @Override
    protected List<WaitDaliverEntity.DataBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, WaitDaliverEntity.DataBean bean) {

        return new WaitDaliverHodler(mContext,parent,this,order_id);
    }

    /**
     * Always returns true for the base adapter's common() check.
     */
    @Override
    protected boolean common() {
        return true;
    }
}
