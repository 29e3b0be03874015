/*
 * Binds one SupplierDetailEntity to a row inflated from item_supplier_detail: the base holder's
 * hooks inflate the layout, look up the name, count, size and head views once, then fill them from
 * each bean on refresh. The count and size values are shown after fixed text labels.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.SupplierDetailEntity;

public class SalenHodler extends BaseHolder<SupplierDetailEntity> {
    private ImageView ivhead;
    private TextView tvname, tvcount, tvsize, standard;
    public SalenHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_supplier_detail, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvname = (TextView) view.findViewById(R.id.tv_name);
        tvcount = (TextView) view.findViewById(R.id.tv_count);
        tvsize = (TextView) view.findViewById(R.id.tv_size);
        ivhead = (ImageView) view.findViewById(R.id.iv_head);
    }

    @Override
    protected void onRefreshViews(SupplierDetailEntity bean, int position) {
        tvname.setText(bean.name);
        tvcount.setText("数量："+bean.count);
        tvsize.setText("尺寸："+bean.size);
        // u1 is treated as a drawable resource id and applied as the view's background, not its
        // image content; a value of 0 clears the background.
        ivhead.setBackgroundResource(bean.u1);
    }
}
