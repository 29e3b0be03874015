/*
 * Shows the goods of an order through MyBaseAdapter, creating a PersonOrderDetailHodler for each
 * new row. The state and id given at construction are passed to every holder. There is no footer
 * row, and onSubMore returns null.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.PersonOrderDetailHodler;

import java.util.List;

public class PersonOrderDetailAdapter extends MyBaseAdapter<OrderDetailEntity.DataBean.GoodsBean> {
    private String state;
    private String id;

    public PersonOrderDetailAdapter(Context context, List<OrderDetailEntity.DataBean.GoodsBean> listDatas, String state_text, String state, String id) {
        super(context, listDatas);
        // Only state and id are kept; they are forwarded to each holder in onCreateViewHolder.
        this.state = state;
        this.id = id;
    }

    @Override
    protected List<OrderDetailEntity.DataBean.GoodsBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, OrderDetailEntity.DataBean.GoodsBean bean) {
        return new PersonOrderDetailHodler(mContext, parent, this, state, id);
    }
}
