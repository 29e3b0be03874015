/*
 * Lists PrizeEntity items through MyBaseAdapter, and IngAwardGoodHodler builds each row from the
 * context, the parent and this adapter.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.PrizeEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.IngAwardGoodHodler;

import java.util.List;

public class IngAwardGoodAdapter extends MyBaseAdapter<PrizeEntity.DataBean> {
    public IngAwardGoodAdapter(Context context, List<PrizeEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List onSubMore() {
        // Returns null through a raw List, so this adapter supplies no further items.
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, PrizeEntity.DataBean bean) {
        // The holder is chosen without looking at the bean, so every row is an IngAwardGoodHodler.
        return new IngAwardGoodHodler(mContext,parent,this);
    }

}
