/*
 * Lists PrizeEntity items through MyBaseAdapter, with IngAwardCouponHodler building each row from
 * the context, the parent and this adapter.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.PrizeEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.IngAwardCouponHodler;

import java.util.List;

public class IngAwardCouponAdapter extends MyBaseAdapter<PrizeEntity.DataBean> {
    public IngAwardCouponAdapter(Context context, List<PrizeEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List onSubMore() {
        // Declared with a raw List, but it returns null, so no further prize items are supplied.
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, PrizeEntity.DataBean bean) {
        // The bean argument is not used, so the holder type is the same for every prize row.
        return new IngAwardCouponHodler(mContext,parent,this);
    }
}
