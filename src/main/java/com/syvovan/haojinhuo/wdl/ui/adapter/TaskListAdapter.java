/*
 * List adapter for the task entries of MyIntegralActivity. MyBaseAdapter drives the list, and each
 * row is a TaskListHodler that also receives the owning activity.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.ui.activity.MyIntegralActivity;
import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.TaskListHodler;

import java.util.List;

public class TaskListAdapter extends MyBaseAdapter<MyIntegralActivity.MyIntegeral.DataBean.TaskListBean> {
    /**
     * Kept so it can be handed to every holder created in onCreateViewHolder.
     */
    private MyIntegralActivity myIntegralActivity;
    public TaskListAdapter(Context context, List<MyIntegralActivity.MyIntegeral.DataBean.TaskListBean> listDatas,MyIntegralActivity myIntegralActivity) {
        super(context, listDatas);
        this.myIntegralActivity = myIntegralActivity;
    }

    /**
     * Always returns null instead of a list of extra items.
     */
    @Override
    protected List<MyIntegralActivity.MyIntegeral.DataBean.TaskListBean> onSubMore() {
        return null;
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, MyIntegralActivity.MyIntegeral.DataBean.TaskListBean bean) {
        return new TaskListHodler(mContext,parent,this,myIntegralActivity);
    }
}
