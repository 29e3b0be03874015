/*
 * Binds GoodListEntity.DataBean goods through MyBaseAdapter with one AwardGoodHodler per row.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.GoodListEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.AwardGoodHodler;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;

import java.util.List;

public class AwardGoodAdapter extends MyBaseAdapter<GoodListEntity.DataBean> {
    public AwardGoodAdapter(Context context, List<GoodListEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, GoodListEntity.DataBean bean) {
        return new AwardGoodHodler(mContext,parent,this);
    }

    @Override
    protected boolean common() {
        return true;
    }
}
