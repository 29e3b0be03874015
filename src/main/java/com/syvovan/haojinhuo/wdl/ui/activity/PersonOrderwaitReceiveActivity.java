/*
 * Shows the detail of one order that is waiting to be received, identified by the "id" extra. The
 * order is fetched with detailOrders. Only when the response arrives is it kept raw in bodys,
 * parsed into orderDetailEntity and bound to the views, so every view method depends on that
 * entity already being set. The screen shows the consignee and address, a one-row order list, and
 * a countdown to automatic confirmation. Its buttons copy the order number, extend receipt and
 * tell the shop over chat, or open the tracking page with the raw body.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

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

public class PersonOrderwaitReceiveActivity extends BaseActivity{
    private LinearLayout llsetaddress;
    private TextView tvaddress;
    private TextView tvconsigneephone;
    private TextView tvconsignee;
    private TextView tvCencle;
    private TextView tvExpres;
    private int Request_ADDRESS = 0;
    private NoScrollListView lvwaitpay;
    private TextView tvcencleorder;
    private TextView tvshopmoney;
    private LinearLayout llbottom;
    private TextView tvconfirm;
    private CountdownView cvTime;
    /**
     * Order id taken from the launching intent in onCreate; it is the first argument of the detail
     * request.
     */
    private String id;
    private LinearLayout llTime;
    /**
     * Raw JSON of the order detail response, handed unparsed to the tracking page.
     */
    private String bodys;
    private OrderDetailEntity orderDetailEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_wait_receive);
        id = getIntent().getStringExtra("id");
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void initNet() {
        initNetWork();
    }

    /**
     * Views are looked up inside the callback rather than in onCreate, so nothing reads
     * orderDetailEntity before the response has been parsed.
     */
    private void initNetWork() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.detailOrders(id, "", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                bodys = body;
                orderDetailEntity = gson.fromJson(body, OrderDetailEntity.class);
                initView();
                initListView();
            }
        });
    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llbottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvconfirm = (TextView) findViewById(R.id.tv_confirm);
        lvwaitpay = (NoScrollListView) findViewById(R.id.lv_wait_pay);
        llsetaddress = (LinearLayout) findViewById(R.id.ll_set_address);
        tvaddress = (TextView) findViewById(R.id.tv_address);
        tvconsigneephone = (TextView) findViewById(R.id.tv_consignee_phone);
        tvconsignee = (TextView) findViewById(R.id.tv_consignee);
        tvCencle = (TextView) findViewById(R.id.tv_cencle_order);
        tvExpres = (TextView) findViewById(R.id.tv_expressage_seach);
        cvTime = (CountdownView) findViewById(R.id.cv_time);
        llTime = (LinearLayout) findViewById(R.id.ll_time);

        initListener();
        initListView();
        // The title is the server's state text, and the same text decides below whether the
        // countdown is shown.
        tvTitle.setText(orderDetailEntity.getData().getState_text());
        LayoutInflater.from(this).inflate(R.layout.layotu_bottom, lvwaitpay, false);
        tvconsignee.setText(orderDetailEntity.getData().getAddress_name());
        tvconsigneephone.setText(orderDetailEntity.getData().getAddress_phone());
        tvaddress.setText(orderDetailEntity.getData().getAddress_province()+
                orderDetailEntity.getData().getAddress_city() +
                orderDetailEntity.getData().getAddress_county());
        // Only the awaiting-receipt state reveals the countdown row; in any other state the row
        // keeps its layout visibility and the timer is never started.
        if (orderDetailEntity.getData().getState_text().equals("待收货")){
            llTime.setVisibility(View.VISIBLE);
            long l = System.currentTimeMillis();
            // auto_confirm_time is read as seconds and scaled to milliseconds. For example,
            // "1700000000" becomes 1700000000000 ms, and the current time is subtracted to get the
            // remaining duration. A non-numeric value makes parseLong throw.
            long time = Long.parseLong(orderDetailEntity.getData().getAuto_confirm_time())*1000;
            cvTime.start(time-l);
        }
    }

    private void initListener(){
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvCencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view held in tvCencle copies the order number to the clipboard rather than
                // calling the server.
                ClipboardManager cm = (ClipboardManager) Global.mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(orderDetailEntity.getData().getOrders_num());
                showToast("复制成功");
            }
        });


        tvconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OkHttpUtils okHttpUtils = new OkHttpUtils();
                // The order id and the fixed "10" go to delayConfirmOrder. The reply is judged by
                // its error field, and zero means success.
                okHttpUtils.delayConfirmOrder(orderDetailEntity.getData().getOrders_id(),
                        "10", new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                Gson gson = new Gson();
                                Beans beans = gson.fromJson(body, Beans.class);
                                if (beans.getError() != 0) {
                                    showToast(beans.getMsg());
                                } else {

                                    // The chat notice goes only after the server accepts the
                                    // extension. It is addressed to the shop owner's kxnum, which
                                    // is used as the chat id.
                                    EMMessage message = EMMessage
                                            .createTxtSendMessage("我延长了收货",
                                                    orderDetailEntity.getData().getShop_user_kxnum());// 接收者的环信id
                                    // Avatar and nickname attributes are attached only when the
                                    // stored preference is non-empty, so a receiver never gets
                                    // blank sender fields.
                                    if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "AVATAR_URL"))){
                                        message.setAttribute("fromAvatar",
                                                PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));
                                    }
                                    if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "nick"))) {
                                        message.setAttribute("fromNickname",
                                                PreferencesUtils.getString(Global.mContext, "nick"));
                                    }
                                    EMClient.getInstance().chatManager().sendMessage(message);

                                    showToast("已延长收货");
                                }
                            }
                        });
            }
        });

        tvExpres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //快递查询的地址
                Intent intent = new Intent(Global.mContext, PublicWebActivity.class);
                // The tracking page receives the whole detail body, not just a tracking number,
                // along with a type label telling it what to show.
                intent.putExtra("body", bodys);
                intent.putExtra("type", "快递轨迹");
                startActivity(intent);
            }
        });
    }

    private void initListView() {
        // The adapter expects a list, so the single order is wrapped in a one-item list; the
        // order's state is passed along so the rows can render for it.
        List<OrderDetailEntity.DataBean> data = new ArrayList<>();
        data.add(orderDetailEntity.getData());
        PersonOrderAdapter personOrderAdapter = new PersonOrderAdapter(this, data,orderDetailEntity.getData().getState());
        lvwaitpay.setAdapter(personOrderAdapter);
    }
}
