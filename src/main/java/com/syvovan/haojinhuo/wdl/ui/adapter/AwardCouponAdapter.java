/*
 * Binds CanGetEntity.DataBean coupons through MyBaseAdapter with one AwarCouonHodler per row.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.AwarCouonHodler;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;

import java.util.List;

public class AwardCouponAdapter extends MyBaseAdapter<CanGetEntity.DataBean> {
    public AwardCouponAdapter(Context context, List<CanGetEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, CanGetEntity.DataBean bean) {
        return new AwarCouonHodler(mContext,parent,this);
    }
}
