/*
 * Shows one order's detail, fetched by the "id" intent extra through OkHttpUtils.detailOrders. The
 * response is parsed into OrderDetailEntity before any view is bound. It fills the header with
 * shop name, phone and address, then lists that single order. This screen starts the request from
 * its initNet override, not from onCreate, so every view field stays null until the response
 * arrives.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hankkin.library.NoScrollListView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.adapter.PersonOrderAdapter;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonOrderRefundmentActivity extends BaseActivity {
    private LinearLayout llbottom;
    private TextView tvconfirm;
    private NoScrollListView lvwaitpay;
    private LinearLayout llsetaddress;
    private TextView tvaddress;
    private TextView tvconsigneephone;
    private TextView tvconsignee;
    private TextView tvcencleorder;
    private OrderDetailEntity orderDetailEntity;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_refund);
        id = getIntent().getStringExtra("id");
        // Registers this screen with AppManager.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void initNet() {
        initNetWork();
    }

    private void initNetWork() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.detailOrders(id, "", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // initView and initListView read orderDetailEntity, so it must be parsed before
                // they are called.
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
        // The name line shows the shop name from the order data.
        tvconsignee.setText(orderDetailEntity.getData().getShop_name());
        tvconsigneephone.setText(orderDetailEntity.getData().getAddress_phone());
        // Joins province, city and county with no separator; for example "A", "B", "C" gives
        // "ABC".
        tvaddress.setText(orderDetailEntity.getData().getAddress_province() + orderDetailEntity.getData().getAddress_city() + orderDetailEntity.getData().getAddress_county());
        initListener();
        initListView();
        // The screen title is the order's state text.
        tvTitle.setText(orderDetailEntity.getData().getState_text());
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The adapter gets a one-item list holding the order's data, plus the order's state.
     */
    private void initListView() {
        List<OrderDetailEntity.DataBean> data = new ArrayList<>();
        data.add(orderDetailEntity.getData());
        PersonOrderAdapter personOrderAdapter = new PersonOrderAdapter(this, data, orderDetailEntity.getData().getState());
        lvwaitpay.setAdapter(personOrderAdapter);
    }
}
