/*
 * Shows the goods of an order through MyBaseAdapter, creating an OrderDetailHodler for each new
 * row. The id, state and price strings are fixed at construction and handed unchanged to every
 * holder. There is no footer row, and onSubMore returns null.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.OrderDetailHodler;

import java.util.List;

public class OrderDetailAdapter extends MyBaseAdapter<OrderDetailEntity.DataBean.GoodsBean> {

    private String id;
    private String state;
    private String price;

    public OrderDetailAdapter(Context context, List<OrderDetailEntity.DataBean.GoodsBean> listDatas, String id, String state, String price) {
        super(context, listDatas);
        this.id = id;
        this.state = state;
        this.price = price;
    }

    @Override
    protected List<OrderDetailEntity.DataBean.GoodsBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, OrderDetailEntity.DataBean.GoodsBean bean) {
        // Every row's holder receives the same id, state and price, so changing them requires a
        // new adapter.
        return new OrderDetailHodler(mContext, parent, this, id, state, price);
    }
}
