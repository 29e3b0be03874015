/*
 * Binds one shipment row from a ShipmentsEntity by reading its public fields into the store name,
 * state, product image, name, spec, size, unit price, quantity, total and freight, each under a
 * fixed label. Click listeners are attached once in initViews rather than on each refresh, because
 * none of them reads the row's data. The extend button answers with a toast.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.ShipmentsEntity;

public class WaitDaliveryHolder extends BaseHolder<ShipmentsEntity> {

    private TextView tvfreight;
    private TextView tvtotal;
    private TextView tvcount;
    private TextView tvpracticalmoney;
    private TextView tvshopsize;
    private TextView tvshopstandard;
    private TextView tvshopname;
    private ImageView ivshopimg;
    private LinearLayout llgotostore;
    private TextView tvstate;
    private TextView tvstorename;
    private TextView tvaffirm;
    private TextView tvfind;
    private TextView tvextend;


    public WaitDaliveryHolder(Context context, ViewGroup viewGroup, BaseAdapter adapter) {
        super(context, viewGroup, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the row is not added to the parent here.
        View view = inflater.inflate(R.layout.item_wait_delivery, viewGroup, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvfreight = (TextView) view.findViewById(R.id.tv_freight);
        tvtotal = (TextView) view.findViewById(R.id.tv_total);
        tvcount = (TextView) view.findViewById(R.id.tv_count);
        tvpracticalmoney = (TextView) view.findViewById(R.id.tv_practical_money);
        tvshopsize = (TextView) view.findViewById(R.id.tv_shop_size);
        tvshopstandard = (TextView) view.findViewById(R.id.tv_shop_standard);
        tvshopname = (TextView) view.findViewById(R.id.tv_shop_name);
        ivshopimg = (ImageView) view.findViewById(R.id.iv_shop_img);
        llgotostore = (LinearLayout) view.findViewById(R.id.ll_goto_store);
        tvstate = (TextView) view.findViewById(R.id.tv_state);
        tvstorename = (TextView) view.findViewById(R.id.tv_store_name);
        tvaffirm = (TextView) view.findViewById(R.id.tv_affirm);
        tvfind = (TextView) view.findViewById(R.id.tv_find);
        tvextend = (TextView) view.findViewById(R.id.tv_extend);

        // This must run after the findViewById calls above, or the listener targets are still null
        // and setOnClickListener throws NullPointerException.
        initListener();

    }

    @Override
    protected void onRefreshViews(final ShipmentsEntity bean, int position) {

        // Values are read straight from the entity's public fields, with no null or format checks.
        tvstorename.setText(bean.storeName);
        tvstate.setText(bean.orderSteta);
        ivshopimg.setBackgroundResource(bean.u1);
        tvshopname.setText(bean.shopName);
        // Labels are prefixed, e.g. a standard of "红色" is shown as "规格：红色".
        tvshopstandard.setText("规格：" + bean.standard);
        tvshopsize.setText("尺寸：" + bean.size);
        // The unit price gets a yuan sign, e.g. 9.9 is shown as "¥9.9".
        tvpracticalmoney.setText("¥" + bean.shopPrice);
        // The quantity is shown with a multiplication sign, e.g. 3 is shown as "×3".
        tvcount.setText("×" + bean.count);
        // The total and freight come straight from the entity and are not computed from the price
        // and count.
        tvtotal.setText("合计：" + bean.total);
        tvfreight.setText("含运费：" + bean.freight);
    }

    /**
     * Listeners set here stay in place across rebinding, since onRefreshViews never replaces them.
     */
    private void initListener() {
        tvextend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a fixed toast is shown; no request is made here.
                Global.showToast("已延长时间");
            }
        });

        tvfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               
            }
        });

        tvaffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               

            }
        });

    }
}
