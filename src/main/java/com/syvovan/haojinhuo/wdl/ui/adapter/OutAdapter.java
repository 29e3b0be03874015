/*
 * Shows MyShopEntity.DataBean rows through MyBaseAdapter, creating an OutHodler for each row.
 * Because common() returns true, an extra trailing load row is always counted. onSubMore returns
 * null, so loadMore never appends items.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.MyShopEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.OutHodler;

import java.util.List;

//返现列表ADapter
public class OutAdapter extends MyBaseAdapter<MyShopEntity.DataBean> {
    public OutAdapter(Context context, List<MyShopEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<MyShopEntity.DataBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, MyShopEntity.DataBean bean) {
        return new OutHodler(mContext, parent, this);
    }

    @Override
    protected boolean common() {
        return true;
    }
}
