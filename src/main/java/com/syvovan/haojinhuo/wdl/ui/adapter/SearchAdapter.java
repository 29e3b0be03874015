/*
 * Binds StoreShopEntity.DataBean items through MyBaseAdapter, creating a SearchHodler for each;
 * onSubMore supplies no further list.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.SearchHodler;

import java.util.List;

public class SearchAdapter extends MyBaseAdapter<StoreShopEntity.DataBean> {
    public SearchAdapter(Context context, List<StoreShopEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<StoreShopEntity.DataBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, StoreShopEntity.DataBean bean) {
        return new SearchHodler(mContext,parent,this);
    }

    /**
     * Answers true to the base adapter's common() hook, as SellOutAdapter and SearchResultAdapter
     * do, while the refund and sales adapters keep the base behavior.
     */
    @Override
    protected boolean common() {
        return true;
    }
}
