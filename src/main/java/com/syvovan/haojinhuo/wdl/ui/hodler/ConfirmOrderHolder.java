/*
 * Binds one shop's part of an order being confirmed. It shows the shop name, a nested list of the
 * shop's goods backed by a new ConfirmGoodOrderAdapter, the shop's total, a freight label, and a
 * contact button. The total is summed from the goods lines and includes the shop mail price unless
 * every line is free mail. Tapping the header opens the shop home page, and the contact button
 * opens a chat with the shop.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.ConfirmOrderEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.ChatActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.ConfirmGoodOrderAdapter;

public class ConfirmOrderHolder extends BaseHolder<ConfirmOrderEntity.DataBean.OrdersListBean> {

    private ImageView ivshop;
    private TextView tvname;
    private TextView tvtext;
    private TextView tvsize;
    private TextView tvstandard;
    private TextView tvcount;
    private TextView tvcmmoney;
    private LinearLayout llhead;
    private LinearLayout lltext;
    private TextView tvshopmoney;
    private EditText etdes;
    private ListView lvconfirm;
    private TextView tvCall;
    private EditText edmsg;
    private double total;
    private LinearLayout llbottom;
    private TextView freight;



    public ConfirmOrderHolder(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_confirm_order, parent,false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        llbottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tvshopmoney = (TextView) view.findViewById(R.id.tv_shop_money);
        etdes = (EditText) view.findViewById(R.id.et_des);
        lvconfirm = (ListView) view.findViewById(R.id.lv_confirm);
        llhead = (LinearLayout) view.findViewById(R.id.ll_head);
        tvname = (TextView) view.findViewById(R.id.tv_name);
        tvCall = (TextView) view.findViewById(R.id.tv_call);
        edmsg = (EditText) view.findViewById(R.id.et_message);
        freight = (TextView) view.findViewById(R.id.freight);
    }

    @Override
    protected void onRefreshViews(final ConfirmOrderEntity.DataBean.OrdersListBean bean, int position) {
        tvname.setText(bean.getShop_name());
        llhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext,ShopHomePageActivity.class);
                intent.putExtra("shop_id",bean.getShop_id());
                intent.putExtra("user_id",bean.getUser_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
            }
        });
        // The mail price is turned into text and parsed, so text that is not numeric throws
        // NumberFormatException during the bind.
        double mailPrice = Double.parseDouble(bean.getShop_mail_price() + "");
        // A new adapter is built on every bind, so the nested list always shows the goods of the
        // current bean.
        ConfirmGoodOrderAdapter confirmGoodOrderAdapter = new ConfirmGoodOrderAdapter(mContext,bean.getGoods_list());
        lvconfirm.setAdapter(confirmGoodOrderAdapter);
        // The shop's lines, quantity × price, plus the shop mail price unless every line is free mail.
        double goodsMoney = 0;
        boolean mail = false;
        for (ConfirmOrderEntity.DataBean.OrdersListBean.GoodsListBean data : bean.getGoods_list()) {
            // Buy number must be integer text and sale price decimal text, or parsing throws; a
            // null free-mail flag throws on equals.
            int num = Integer.parseInt(data.getBuy_num());
            double price = Double.parseDouble(data.getSale_price());
            goodsMoney += num * price;
            // Once one line is not "1", the OR keeps mail true. For example, 2×10.00 free and
            // 1×5.50 not free gives goodsMoney 25.5 and mail true; with a mail price of 8 the
            // total is 33.5.
            mail |= !data.getIs_free_mail().equals("1");
        }
        // Locale.US forces a dot separator and two decimals, so 33.5 shows as "¥33.50" whatever
        // the device locale.
        tvshopmoney.setText("¥" + String.format(Locale.US, "%.2f", mail ? mailPrice + goodsMoney : goodsMoney));
        // Only the exact text "0" shows the free-shipping label; any other value, such as "0.00",
        // is shown as it is, without a currency sign.
        if(bean.getShop_mail_price().equals("0")){
            freight.setText("包邮");
        }else {
            freight.setText(bean.getShop_mail_price());
        }
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext,ChatActivity.class);
                // The chat is keyed by the shop's user_kxnum, not its user id, and titled with the
                // shop name.
                intent.putExtra("userId",bean.getUser_kxnum());
                intent.putExtra("name",bean.getShop_name());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
            }
        });
    }
}
