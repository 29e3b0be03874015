/*
 * Binds SupplierDetailEntity items through MyBaseAdapter, creating a SalenHodler for each from
 * this adapter's context and the adapter itself. onSubMore returns null, so no further list is
 * supplied here.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.SupplierDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.SalenHodler;

import java.util.List;

public class SalenAdapter extends MyBaseAdapter<SupplierDetailEntity> {
    public SalenAdapter(Context context, List<SupplierDetailEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<SupplierDetailEntity> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, SupplierDetailEntity bean) {
        // The bean is ignored, so all items share one holder type.
        return new SalenHodler(mContext,parent,this);
    }
}
