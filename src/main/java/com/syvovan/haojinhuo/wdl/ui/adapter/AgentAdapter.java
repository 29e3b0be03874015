/*
 * A minimal MyBaseAdapter over NewestsEntity.DataBean. Each row gets a new AgentHodler built from
 * the context and this adapter, and onSubMore supplies nothing more by returning null.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.bean.NewestsEntity;
import com.syvovan.haojinhuo.wdl.ui.hodler.AgentHodler;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;

import java.util.List;

public class AgentAdapter extends MyBaseAdapter<NewestsEntity.DataBean> {
    public AgentAdapter(Context context, List<NewestsEntity.DataBean> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected List<NewestsEntity.DataBean> onSubMore() {
        // Leaves isLoad alone and does not override common, so both stay at their base-class
        // behavior.
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, NewestsEntity.DataBean bean) {
        return new AgentHodler(mContext,parent,this);
    }
}
