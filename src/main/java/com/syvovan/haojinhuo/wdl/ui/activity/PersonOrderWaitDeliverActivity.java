/*
 * Shows one order that is waiting for shipment, fetched by the "id" intent extra and parsed into
 * OrderDetailEntity before any view is bound. onCreate starts the request itself, and the initNet
 * override also calls initNetWork. Two actions are wired: one copies the order number to the
 * clipboard, and one asks the server to remind the seller. When the reminder succeeds, a chat text
 * is sent to the shop's user through the Hyphenate EMClient.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hankkin.library.NoScrollListView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.adapter.PersonOrderAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class PersonOrderWaitDeliverActivity extends BaseActivity {

    private LinearLayout llbottom;
    private TextView tvconfirm, tvcencleorder;
    private NoScrollListView lvwaitpay;
    private LinearLayout llsetaddress;
    private TextView tvaddress;
    private TextView tvconsigneephone;
    private TextView tvconsignee;
    private OrderDetailEntity orderDetailEntity;
    private String id;

    @Override
    protected void initNet() {
        initNetWork();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_wait_deliver);
        id = getIntent().getStringExtra("id");
        // Views are bound only in the response callback, so view fields stay null until it runs.
        initNetWork();
        AppManager.getAppManager().addActivity(this);
    }

    private void initNetWork() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.detailOrders(id, "", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                orderDetailEntity = gson.fromJson(body, OrderDetailEntity.class);
                initView();
                initListView();
            }
        });
    }

    private void initListView() {
        List<OrderDetailEntity.DataBean> data = new ArrayList<>();
        data.add(orderDetailEntity.getData());
        // Unlike the refund screen, this passes the state text rather than the state to the
        // adapter.
        PersonOrderAdapter personOrderAdapter = new PersonOrderAdapter(this, data, orderDetailEntity.getData().getState_text());
        lvwaitpay.setAdapter(personOrderAdapter);
    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvwaitpay = (NoScrollListView) findViewById(R.id.lv_wait_pay);
        llsetaddress = (LinearLayout) findViewById(R.id.ll_set_address);
        tvaddress = (TextView) findViewById(R.id.tv_address);
        tvconsigneephone = (TextView) findViewById(R.id.tv_consignee_phone);
        tvconsignee = (TextView) findViewById(R.id.tv_consignee);
        llbottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvconfirm = (TextView) findViewById(R.id.tv_confirm);
        tvTitle.setText(orderDetailEntity.getData().getState_text());
        tvcencleorder = (TextView) findViewById(R.id.tv_cencle_order);
        // The name line shows the address name, where the refund screen shows the shop name.
        tvconsignee.setText(orderDetailEntity.getData().getAddress_name());
        tvconsigneephone.setText(orderDetailEntity.getData().getAddress_phone());
        tvaddress.setText(orderDetailEntity.getData().getAddress_province() + orderDetailEntity.getData().getAddress_city() + orderDetailEntity.getData().getAddress_county());
        initListener();
    }

    private void initListener() {
        // 复制订单号
        tvcencleorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制想要的文字
                ClipboardManager clipboardManager = (ClipboardManager) Global.mContext.getSystemService(Global.mContext.CLIPBOARD_SERVICE);
                // Copies orders_num, while the reminder request uses orders_id.
                clipboardManager.setText(orderDetailEntity.getData().getOrders_num());
                showToast("复制成功");
            }
        });
        //通知商家发货
        tvconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpUtils okHttpUtils = new OkHttpUtils();
                // The reminder request is keyed by orders_id.
                okHttpUtils.remindSellerSendExpress(orderDetailEntity.getData().getOrders_id(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        Gson gson = new Gson();
                        Beans beans = gson.fromJson(body, Beans.class);
                        // A non-zero error only shows the server's message; no chat message is
                        // sent.
                        if (beans.getError() != 0) {
                            showToast(beans.getMsg());
                        } else {
                            // The chat recipient is the shop's user id from the order data, and
                            // the text asks the seller to ship soon.
                            com.hyphenate.chat.EMMessage message = EMMessage.createTxtSendMessage("请尽快发货", orderDetailEntity.getData().getShop_user_kxnum());
                            // Avatar and nickname attributes are added only when a non-empty value
                            // is stored, so an empty preference leaves that attribute off.
                            if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "AVATAR_URL"))) {
                                message.setAttribute("fromAvatar", PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));
                            }
                            if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "nick"))) {
                                message.setAttribute("fromNickname", PreferencesUtils.getString(Global.mContext, "nick"));
                            }
                            //发送消息
                            EMClient.getInstance().chatManager().sendMessage(message);
                            // After sending, the server's success message is shown.
                            showToast(beans.getMsg());
                        }
                    }
                });
            }
        });
    }
}
