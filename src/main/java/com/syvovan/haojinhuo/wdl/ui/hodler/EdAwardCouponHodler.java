/*
 * Supplies a list row by inflating the fragment_ed_coupon layout without attaching it to the
 * parent. initViews and onRefreshViews leave the view as inflated. Every row therefore looks the
 * same whatever bean is bound, and the holder is declared without a bean type, so the bean arrives
 * as Object.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvovan.haojinhuo.R;

public class EdAwardCouponHodler extends BaseHolder {

    public EdAwardCouponHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_ed_coupon, parent, false);
        return view;
    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    protected void onRefreshViews(Object bean, int position) {

    }
}
