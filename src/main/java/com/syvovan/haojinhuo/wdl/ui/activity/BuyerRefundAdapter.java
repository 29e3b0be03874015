/*
 * List adapter over ShipmentsEntity items, extending MyBaseAdapter, whose rows are built as
 * BuyerRefundHodler views.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.ShipmentsEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.BuyerRefundHodler;

import java.util.List;

public class BuyerRefundAdapter extends MyBaseAdapter<ShipmentsEntity>{


    public BuyerRefundAdapter(Context context, List<ShipmentsEntity> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<ShipmentsEntity> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, ShipmentsEntity bean) {
        return new BuyerRefundHodler(mContext,parent,this);
    }


}
