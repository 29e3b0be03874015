/*
 * Binds StoreShopEntity.DataBean items through MyBaseAdapter, creating a SellOutHodler for each
 * from the base context and this adapter; onSubMore supplies no further list.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.SellOutHodler;

import java.util.List;

public class SellOutAdapter extends MyBaseAdapter<StoreShopEntity.DataBean> {
    public SellOutAdapter(Context context, List<StoreShopEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<StoreShopEntity.DataBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, StoreShopEntity.DataBean bean) {
        return new SellOutHodler(mContext,parent,this);
    }

    /**
     * Returns true from the common() hook, the same as SearchAdapter, which binds the same bean
     * type.
     */
    @Override
    protected boolean common() {
        return true;
    }
}
