/*
 * Shows StoreShopEntity.DataBean items through MyBaseAdapter. Every row is built by a
 * CollectShopHodler that receives the context, the parent and this adapter. onSubMore returns null
 * and common returns true for the hooks declared in MyBaseAdapter.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.CollectShopHodler;

import java.util.List;

public class CollectShopAdapter extends MyBaseAdapter<StoreShopEntity.DataBean> {
    public CollectShopAdapter(Context context, List<StoreShopEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<StoreShopEntity.DataBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, StoreShopEntity.DataBean data) {
        return new CollectShopHodler(mContext,parent,this);
    }

    @Override
    protected boolean common() {
        return true;
    }

}
