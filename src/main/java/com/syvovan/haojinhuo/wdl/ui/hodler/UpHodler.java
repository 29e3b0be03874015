/*
 * Inflates the item_supplier_detail layout for a StoreShopEntity.DataBean row; initViews and
 * onRefreshViews leave the inflated view exactly as inflated.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.StoreShopEntity;

public class UpHodler extends BaseHolder<StoreShopEntity.DataBean> {
    public UpHodler(Context context, ViewGroup viewGroup, BaseAdapter adapter) {
        super(context, viewGroup, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the row is not added to the parent here.
        View view = inflater.inflate(R.layout.item_supplier_detail, viewGroup, false);
        return view;
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void onRefreshViews(StoreShopEntity.DataBean bean, int position) {

    }
}
