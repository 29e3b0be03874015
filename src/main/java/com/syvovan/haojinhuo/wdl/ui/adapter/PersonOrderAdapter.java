/*
 * Shows OrderDetailEntity.DataBean rows through MyBaseAdapter, creating a PersonOrderHodler for
 * each new row. One state string given at construction is passed to every holder. There is no
 * footer row, and onSubMore returns null.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.PersonOrderHodler;

import java.util.List;

public class PersonOrderAdapter extends MyBaseAdapter<OrderDetailEntity.DataBean> {


    private String state;

    public PersonOrderAdapter(Context context, List<OrderDetailEntity.DataBean> listDatas, String state) {
        super(context, listDatas);
        this.state = state;
    }

    @Override
    protected List<OrderDetailEntity.DataBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, OrderDetailEntity.DataBean bean) {
        // Every holder gets the same state value, fixed for this adapter's lifetime.
        return new PersonOrderHodler(mContext, parent, this, state);
    }
}
