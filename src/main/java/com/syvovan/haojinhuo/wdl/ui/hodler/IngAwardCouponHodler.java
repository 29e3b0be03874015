/*
 * Renders one coupon-style prize entry in a list. onCreateView inflates the coupon row layout,
 * initViews looks up its text views once, and onRefreshViews copies fields of a
 * PrizeEntity.DataBean into them on each bind. The views are kept in fields so each refresh reuses
 * the lookups instead of searching the view hierarchy again.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.PrizeEntity;

public class IngAwardCouponHodler extends BaseHolder<PrizeEntity.DataBean> {


    private TextView tvsymbol;
    private TextView tvtime;
    private TextView tvcount;
    private LinearLayout llcount;
    private TextView tvmoney;
    private TextView tvfull;
    private TextView tvsum;
    private TextView tvadd;

    public IngAwardCouponHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the row's layout parameters resolve
        // against the list without adding the row to it, since the list adds the row itself.
        View view = inflater.inflate(R.layout.item_ing_award_coupon, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvsum = ((TextView) view.findViewById(R.id.tv_sum));
        tvadd = ((TextView) view.findViewById(R.id.tv_add));
        tvtime = ((TextView) view.findViewById(R.id.tv_time));
        llcount = ((LinearLayout) view.findViewById(R.id.ll_count));
        tvcount = ((TextView) view.findViewById(R.id.tv_count));
        tvfull = ((TextView) view.findViewById(R.id.tv_full));
        tvmoney = ((TextView) view.findViewById(R.id.tv_money));
        tvsymbol = ((TextView) view.findViewById(R.id.tv_symbol));
    }

    @Override
    protected void onRefreshViews(PrizeEntity.DataBean bean, int position) {
       tvmoney.setText(bean.getSatisfy_price());
       // The threshold text wraps the same satisfy price as the amount above it, e.g. a price of
       // 100 yields "满100元可用" (usable from 100 yuan).
       tvfull.setText("满"+bean.getSatisfy_price()+"元可用");
        String start_time = bean.getStart_time();
        String end_time = bean.getEnd_time();
        tvsum.setText(bean.getCirculation());

    }

}
