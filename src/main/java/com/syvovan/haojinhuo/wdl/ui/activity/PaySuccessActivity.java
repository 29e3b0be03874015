/*
 * Confirms a payment and offers two ways on: view the order or return home. The amount line
 * appears only when a money extra came in. The order button opens the paid order when an id came
 * in, and otherwise the order list with position 2. Both buttons close this screen.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;

/**
 * 支付成功: shown after an order was paid. Extras "id" (the order) and "money" (the amount paid);
 * both are absent after a WeChat payment.
 */
public class PaySuccessActivity extends BaseActivity {

    private String id;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Read before initView, which branches on both fields.
        id = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvmoney = (TextView) findViewById(R.id.tv_money);
        TextView tvlookorder = (TextView) findViewById(R.id.tv_look_order);
        TextView tvbackhome = (TextView) findViewById(R.id.tv_back_home);
        tvTitle.setText("支付成功");
        if (money != null) {
            tvmoney.setText("￥" + money);
        } else {
            // GONE rather than INVISIBLE, so the missing amount takes no space.
            tvmoney.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //查看订单: a paid order waits for delivery
        tvlookorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (id != null) {
                    intent = new Intent(Global.mContext, PersonOrderWaitDeliverActivity.class);
                    intent.putExtra("id", id);
                } else {
                    intent = new Intent(Global.mContext, MyOrderActivity.class);
                    // Without an id, the order list opens with a position extra of 2.
                    intent.putExtra("position", 2);
                }
                startActivity(intent);
                // Finishing after startActivity means Back from the order screen skips this
                // confirmation.
                finish();
            }
        });
        //返回首页
        tvbackhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static main screen reference may be null. In that case the tab switch is
                // skipped and the screen only closes.
                if (MyApp.mainActivity != null) {
                    MyApp.mainActivity.onTabClick(0);
                }
                finish();
            }
        });
    }
}
