/*
 * Binds one shop's order group into a row that holds a nested list of its goods and a per-shop
 * total. The shop name fills the header. A fresh DefaultGoodOrderAdapter over the same goods list
 * fills the inner ListView. The total is rebuilt on each bind from the items' quantities, prices
 * and free-mail flags and is shown as text. onRefreshViews writes to views cached by initViews, so
 * initViews has to run first.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.Default_addressEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.DefaultGoodOrderAdapter;

import java.util.List;

public class DefaultHodler extends BaseHolder<Default_addressEntity.DataBean.OrdersListBean> {

    private LinearLayout llhead;
    private LinearLayout lltext;
    private ImageView ivshop;
    private TextView tvsize;
    private TextView tvstandard;
    private TextView tvcmmoney;
    private TextView tvcount;
    private TextView tvname;
    private TextView tvtext;
    private TextView tvfreight;
    private EditText etdes;
    private LinearLayout llbottom;
    private ListView lvconfirm;
    private TextView tvshopmoney;
    /**
     * Holds only the last shop bound; it is reset at the start of each onRefreshViews, so no value
     * carries over between rows.
     */
    private double total;

    public DefaultHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_confirm_order, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        llbottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tvshopmoney = (TextView) view.findViewById(R.id.tv_shop_money);
        etdes = (EditText) view.findViewById(R.id.et_des);
        tvfreight = (TextView) view.findViewById(R.id.tv_freight);
        lvconfirm = (ListView) view.findViewById(R.id.lv_confirm);
        llhead = (LinearLayout) view.findViewById(R.id.ll_head);
        tvname = (TextView) view.findViewById(R.id.tv_name);
    }

    @Override
    protected void onRefreshViews(Default_addressEntity.DataBean.OrdersListBean bean, int position) {
        tvname.setText(bean.getShop_name());
        // The mail price is turned into a string and then parsed, so any value whose text is
        // numeric works. A null or non-numeric value makes parseDouble throw.
        String shop_mail_price = bean.getShop_mail_price()+"";
        double mailPrice = Double.parseDouble(shop_mail_price);
        // A new adapter is built on every bind, so a recycled row never keeps the previous shop's
        // goods.
        DefaultGoodOrderAdapter confirmGoodOrderAdapter = new DefaultGoodOrderAdapter(mContext, bean.getGoods_list());
        lvconfirm.setAdapter(confirmGoodOrderAdapter);
        List<Default_addressEntity.DataBean.OrdersListBean.GoodsListBean> goods_list = bean.getGoods_list();
        // buy_num must parse as an int and sale_price as a double, or the bind throws. The shop
        // mail price is added once unless every item has is_free_mail "1". For example, 2 × 9.5
        // with mail 6 gives 25.0, and with free mail gives 19.0.
        total = 0;
        boolean mail = false;
        for (Default_addressEntity.DataBean.OrdersListBean.GoodsListBean data : goods_list) {
            String buy_num = data.getBuy_num();
            int num = Integer.parseInt(buy_num);
            String sale_price = data.getSale_price();
            double price = Double.parseDouble(sale_price);
            total += num * price;
            // is_free_mail must be non-null for each item, or equals throws. An empty goods list
            // leaves total at 0 and mail false, so the row shows "¥0.0".
            mail |= !data.getIs_free_mail().equals("1");

        }
        if (mail) {
            total += mailPrice;
        }
        // The text comes from Double's default formatting, not a fixed number of decimals, so 25.0
        // shows as "¥25.0".
        tvshopmoney.setText("¥" + total);

    }

}
