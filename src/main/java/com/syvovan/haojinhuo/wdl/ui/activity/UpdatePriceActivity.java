/*
 * Lets the user change an order's goods amount and freight and send both to the server. onCreate
 * keeps the order_id extra as the order the change applies to, then initView binds the views and
 * wires the listeners. Two text watchers recompute freight plus amount whenever either field
 * changes, and parseAmount makes blank or unparsable text count as 0. The OK button sends the raw
 * trimmed texts, not parsed numbers, through adjustPrice, and the screen closes only on error code
 * 0.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

public class UpdatePriceActivity extends BaseActivity {
    private TextView tvOK;
    private EditText tvfreight;
    private EditText tvmoney;
    private String mail;
    private String price;
    /**
     * Order id taken from the order_id extra and sent with every adjustPrice request.
     */
    private String id;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_updataprice);
        mail = getIntent().getStringExtra("mail");
        price = getIntent().getStringExtra("price");
        id = getIntent().getStringExtra("order_id");
        initView();

    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("修改价格");
        tvfreight = (EditText) findViewById(R.id.tv_freight);
        tvmoney = (EditText) findViewById(R.id.tv_money);
        tvOK = (TextView) findViewById(R.id.tv_ok);
        initListener();

    }

    private void initListener() {
        tvmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString().trim();
                if (TextUtils.isEmpty(money)) {
                    money = "0";
                }
                float iMoney = parseAmount(money);
                String freight = tvfreight.getText().toString().trim();
                if (TextUtils.isEmpty(freight)) {
                    freight = "0";
                }
                float iFreight = parseAmount(freight);
                // Example: amount "12.5" with empty freight gives 0 + 12.5 = 12.5. Text such as
                // "." also becomes 0 through parseAmount.
                float add = iFreight + iMoney;
            }
        });
        tvfreight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the amount watcher, so editing either field yields the same total.
                String freight = s.toString().trim();
                if (TextUtils.isEmpty(freight)) {
                    freight = "0";
                }
                String money = tvmoney.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    money = "0";
                }
                float iFreight = parseAmount(freight);
                float iMoney = parseAmount(money);
                float add = iFreight + iMoney;
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are sent as typed after trimming, so an empty field reaches adjustPrice
                // as an empty string rather than "0".
                String freight = tvfreight.getText().toString().trim();
                String money = tvmoney.getText().toString().trim();
                okHttpUtils.adjustPrice(id,money,freight, new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        Beans beans = gson.fromJson(body, Beans.class);
                        // A non-zero error shows the server message and keeps the screen open,
                        // while zero shows a success toast and closes the screen.
                        if (beans.getError() != 0) {
                            showToast(beans.getMsg());
                        } else {
                            showToast("修改成功");
                            finish();

                        }


                    }
                });
            }
        });

    }

    /**
     * Returns 0 for any text Float.parseFloat rejects, so callers never see NumberFormatException.
     * The watchers replace empty text with "0" before calling.
     */
    private static float parseAmount(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
