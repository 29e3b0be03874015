/*
 * Adapter for a one-line list: each string of the data list is set as the text of one
 * item_privilege row.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.syvovan.haojinhuo.R;

import java.util.List;

/**
 * Lists the privileges of an exclusive shop package, one rule text per row.
 */
public class PrivilegeAdapter extends CommonBaseAdapter<String> {

    public PrivilegeAdapter(Context context, List<String> datas, boolean isOpenLoadMore) {
        // isOpenLoadMore is passed straight to CommonBaseAdapter, which decides the load-more
        // behaviour.
        super(context, datas, isOpenLoadMore);
    }

    @Override
    protected void convert(ViewHolder holder, String data) {
        // The text view is looked up again on every bind, since this holder keeps no field for it.
        TextView tvPrivilege = (TextView) holder.itemView.findViewById(R.id.tv_privilege);
        tvPrivilege.setText(data);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_privilege;
    }
}
