/*
 * Supplies SupplyManageEntity.DataBean items to MyBaseAdapter, which gets each row's holder from
 * onCreateViewHolder: a SupplyManageAgencyHodler built from the context, the parent and this
 * adapter.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.SupplyManageEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.SupplyManageAgencyHodler;

import java.util.List;

public class SupplyManageAgencyAdapter extends MyBaseAdapter<SupplyManageEntity.DataBean> {
    public SupplyManageAgencyAdapter(Context context, List<SupplyManageEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    /**
     * Always returns null instead of a list of extra items.
     */
    @Override
    protected List<SupplyManageEntity.DataBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, SupplyManageEntity.DataBean bean) {
        return new SupplyManageAgencyHodler(mContext,parent,this);
    }
}
