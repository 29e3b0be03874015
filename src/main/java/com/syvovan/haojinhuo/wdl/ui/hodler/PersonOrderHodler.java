/*
 * Binds one order card: shop header, buyer message, order number, creation time, paid amount and a
 * nested list of the order's goods. On each bind the nested list gets a new
 * PersonOrderDetailAdapter built from the goods, the order's state text, this holder's constructor
 * state and the order id. Each goods row is then drawn by the detail holder with that order
 * context. Header and contact taps start ShopHomePageActivity and ChatActivity using ids from the
 * bound bean.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hankkin.library.NoScrollListView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.ChatActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.PersonOrderDetailAdapter;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;

public class PersonOrderHodler extends BaseHolder<OrderDetailEntity.DataBean> {


    private TextView tvname;
    private TextView tvCall;
    private EditText etdes;
    private NoScrollListView lvconfirm;
    private TextView tvMsg;
    private TextView tvshopmoney;
    private TextView tvexpressage;
    private TextView tvfreight;
    private TextView tvOrderNum;
    private TextView tvBegin;
    private LinearLayout llhead;
    private LinearLayout llbottom;
    /**
     * List-level state from the constructor, passed unchanged to every nested adapter this holder
     * creates.
     */
    private String state;

    public PersonOrderHodler(Context context, ViewGroup parent, BaseAdapter adapter, String state) {
        super(context, parent, adapter);
        this.state = state;

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_order, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {

        llbottom = (LinearLayout) view.findViewById(R.id.ll_bottom);//底部布局
        lvconfirm = (NoScrollListView) view.findViewById(R.id.lv_confirm);//确认订单listview
        llhead = (LinearLayout) view.findViewById(R.id.ll_head);//店名所在布局
        tvname = (TextView) view.findViewById(R.id.tv_name);//店名
        tvCall = (TextView) view.findViewById(R.id.tv_call);//联系商家
        etdes = (EditText) view.findViewById(R.id.et_des);//留言
        tvMsg = (TextView) view.findViewById(R.id.tv_message);//留言
        tvOrderNum = (TextView) view.findViewById(R.id.tv_order_num);//订单编号

        tvBegin = (TextView) view.findViewById(R.id.tv_begin);//创建时间
        tvfreight = (TextView) view.findViewById(R.id.tv_freight);//运费
        tvshopmoney = (TextView) view.findViewById(R.id.tv_shop_money);//实付金额

    }


    @Override
    protected void onRefreshViews(final OrderDetailEntity.DataBean bean, int position) {
        llhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                // The new-task flag lets the launch through Global.mContext work even when that
                // context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("user_id", bean.getUser_id());
                intent.putExtra("shop_id", bean.getShop_id());
                Global.mContext.startActivity(intent);
            }
        });

        // A null or empty message both fall to the fallback text.
        if (!TextUtils.isEmpty(bean.getOrders_message())) {
            tvMsg.setText("买家留言：" + bean.getOrders_message());
        } else {
            tvMsg.setText("买家留言：无");
        }

        tvOrderNum.setText("订单编号" + bean.getOrders_num());
        String time = bean.getAdd_time();
        // add_time is treated as seconds and scaled to milliseconds; "1500000000" becomes
        // 1500000000000. A null or non-numeric value throws NumberFormatException, ending the bind
        // before price, shop name and goods list are set.
        long end = Long.parseLong(time) * 1000;
        // getBillTime takes the millisecond value as a string, hence the concatenation with an
        // empty string.
        String finala = DateUtils.getBillTime(end + "");
        tvBegin.setText("创建时间:" + finala);
        tvshopmoney.setText("¥" + bean.getPay_price());
        tvname.setText(bean.getShop_name());
        // A new adapter on every bind means a recycled card never shows the goods of the order it
        // held before.
        final PersonOrderDetailAdapter personOrderDetailAdapter = new PersonOrderDetailAdapter(mContext, bean.getGoods(), bean.getState_text(), state, bean.getOrders_id());
        lvconfirm.setAdapter(personOrderDetailAdapter);

        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("userId", bean.getShop_user_kxnum());
                intent.putExtra("name", bean.getShop_name());
                // Same new-task flag as the header tap, here with the holder's own context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

        });
    }
}
