/*
 * Shows ShopListEntity.DataBean items through MyBaseAdapter. Every row is built by a
 * CollectShoreHodler that receives the context, the parent and this adapter. onSubMore returns
 * null and common returns true for the hooks declared in MyBaseAdapter.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.ShopListEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.CollectShoreHodler;

import java.util.List;

public class CollectShoreAdapter extends MyBaseAdapter<ShopListEntity.DataBean>{
    public CollectShoreAdapter(Context context, List<ShopListEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<ShopListEntity.DataBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, ShopListEntity.DataBean data) {
        return new CollectShoreHodler(mContext,parent,this);
    }

    @Override
    protected boolean common() {
        return true;
    }
}
