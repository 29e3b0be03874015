/*
 * Binds one entry of a GetDetailFragment count list into a statement row showing a number of
 * people, a count and a date. onRefreshViews writes to views cached by initViews. It turns the
 * entry's time string from seconds into milliseconds before DateUtils formats it.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.GetDetailFragment;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;

public class GetDetaIlHodler extends BaseHolder<GetDetailFragment.Entity.DataBean.CountListBean> {
    private TextView tvpeople;
    private TextView tvcount;
    private TextView tvdate;

    public GetDetaIlHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_get_statement, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvpeople = (TextView) view.findViewById(R.id.tv_people);
        tvcount = (TextView) view.findViewById(R.id.tv_count);
        tvdate = (TextView) view.findViewById(R.id.tv_date);
    }

    @Override
    protected void onRefreshViews(GetDetailFragment.Entity.DataBean.CountListBean bean, int position) {
        // The values are concatenated with their unit suffix, so a user_num of 5 shows as "5人" and
        // a num of 3 as "3张".
        tvpeople.setText(bean.getUser_num()+"人");
        tvcount.setText(bean.getNum()+"张");
        // time_name must be a decimal string, or parseLong throws. It is read as seconds and
        // multiplied in long arithmetic, so the result cannot overflow int. For example, "1500"
        // becomes 1500000 ms.
        long l = Long.parseLong(bean.getTime_name()) * 1000;
        tvdate.setText(DateUtils.getDate(l));
    }
}
