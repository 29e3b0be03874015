/*
 * Renders one row of a buyer's refund list from a ShipmentsEntity. initViews looks up the row's
 * views and attaches click listeners to the money-to and find entries. onRefreshViews then writes
 * the bean's fields into those views, adding fixed labels, so it relies on initViews having run
 * first.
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
import com.syvovan.haojinhuo.wdl.bean.ShipmentsEntity;

public class BuyerRefundHodler extends BaseHolder<ShipmentsEntity> {
    private TextView tvfreight; //退款金额
    private TextView tvtotal;   //交易金额
    private TextView tvcount;   //商品数量
    private TextView tvpracticalmoney;//商品出售价格
    private TextView tvshopsize;//型号尺寸
    private TextView tvshopstandard;//型号规格
    private TextView tvshopname;//商品名
    private ImageView ivshopimg;//商品图片
    private LinearLayout llgotostore;
    private TextView tvstate;
    private TextView tvstorename;

    private TextView tvmoneyto;
    private TextView tvfind;


    public BuyerRefundHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to the list.
        View view = inflater.inflate(R.layout.item_refund_detail, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvfreight=(TextView)view. findViewById(R.id.tv_freight);
        tvtotal=(TextView)view. findViewById(R.id.tv_total);
        tvcount=(TextView)view. findViewById(R.id.tv_count);
        tvpracticalmoney=(TextView)view. findViewById(R.id.tv_practical_money);
        tvshopsize=(TextView)view. findViewById(R.id.tv_shop_size);
        tvshopstandard=(TextView)view. findViewById(R.id.tv_shop_standard);
        tvshopname=(TextView)view. findViewById(R.id.tv_shop_name);
        ivshopimg=(ImageView)view. findViewById(R.id.iv_shop_img);
        llgotostore = (LinearLayout) view.findViewById(R.id.ll_goto_store);
        tvstate = (TextView) view.findViewById(R.id.tv_state);
        tvstorename = (TextView) view.findViewById(R.id.tv_store_name);

        tvmoneyto = (TextView) view.findViewById(R.id.tv_money_to);
        tvfind = (TextView) view.findViewById(R.id.tv_find);

        tvmoneyto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void onRefreshViews(ShipmentsEntity bean, int position) {
        // Store name and order state are shown exactly as the bean holds them, with no label. The
        // other text fields get a prefix.
        tvstorename.setText(bean.storeName);
        tvstate.setText(bean.orderSteta);

        ivshopimg.setBackgroundResource(bean.u1);
        tvshopname.setText(bean.shopName);
        tvshopstandard.setText("规格："+bean.standard);
        tvshopsize.setText("尺寸："+bean.size);
        // For example, a shop price of 59 and a count of 3 show as "¥59" and "×3". The total and
        // bean.freight appear after the transaction-amount and refund-amount labels.
        tvpracticalmoney.setText("¥"+bean.shopPrice);
        tvcount.setText("×"+bean.count);
        tvtotal.setText("交易金额："+bean.total);
        tvfreight.setText("退款金额："+bean.freight);

    }
}
