/*
 * Feeds StoreShopEntity.DataBean items into MyBaseAdapter, creating an UpHodler tied to this
 * adapter for each row.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.UpHodler;

import java.util.List;

public class UpAdapter extends MyBaseAdapter<StoreShopEntity.DataBean> {
    public UpAdapter(Context context, List<StoreShopEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    /**
     * Always returns null in place of a further list of items.
     */
    @Override
    protected List<StoreShopEntity.DataBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, StoreShopEntity.DataBean bean) {
        return new UpHodler(mContext,parent,this);
    }


}
