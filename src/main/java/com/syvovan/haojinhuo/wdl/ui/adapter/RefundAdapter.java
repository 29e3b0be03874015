/*
 * Shows refund rows through MyBaseAdapter, creating a RefundHodler for each new row and passing it
 * num. common() returns true, so a trailing load row is added. onSubMore sets isLoad and returns
 * null, so loadMore only clears the flag and never appends.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.RefundEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.RefundHodler;

import java.util.List;

//退款
public class RefundAdapter extends MyBaseAdapter<RefundEntity.DataBean> {

    public int NUM;
    private String type;
    private String num;

    public RefundAdapter(Context context, List<RefundEntity.DataBean> listDatas, String type, String num) {
        super(context, listDatas);
        this.type = type;
        this.num = num;
    }

    @Override
    protected boolean common() {
        return true;
    }

    @Override
    protected List<RefundEntity.DataBean> onSubMore() {
        // loadMore has already set isLoad to true, so this keeps it true; the callback's toggle
        // then returns it to false, and with the null result neither the items nor the footer
        // state change.
        isLoad = true;
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, RefundEntity.DataBean bean) {
        // Each holder receives the adapter and the num value fixed at construction.
        return new RefundHodler(mContext, parent, this, num);
    }
}
