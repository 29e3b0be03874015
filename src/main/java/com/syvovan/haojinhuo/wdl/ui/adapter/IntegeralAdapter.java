/*
 * Shows the ProductListBean entries nested in MyIntegralActivity's data, with MyBaseAdapter
 * driving the list and IntegeralHodler building each row from the context, the parent and this
 * adapter.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.ui.activity.MyIntegralActivity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.IntegeralHodler;

import java.util.List;

public class IntegeralAdapter extends MyBaseAdapter<MyIntegralActivity.MyIntegeral.DataBean.ProductListBean>{

    public IntegeralAdapter(Context context, List<MyIntegralActivity.MyIntegeral.DataBean.ProductListBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<MyIntegralActivity.MyIntegeral.DataBean.ProductListBean> onSubMore() {
        // Returns null, so no further product entries are supplied here.
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, MyIntegralActivity.MyIntegeral.DataBean.ProductListBean bean) {
        // The product bean is not passed to the holder; each row gets an IntegeralHodler that
        // receives this adapter as its third argument.
        return new IntegeralHodler(mContext,parent,this);
    }
}
