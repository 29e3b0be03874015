/*
 * Lets the shop switch the share discount on or off and set its percentage, saving changes through
 * OkHttpUtils.updateShop. The stored share_favorable_percent preference is a fraction: initView
 * reads it, treats any value above zero as switched on, and shows it multiplied by 100 in the edit
 * box. Turning the switch off sends 0 at once, while a new percentage is sent only when OK is
 * tapped. The screen closes only when the server answers with error 0. isOpen is the shared flag
 * that the switch, the icon's selected state and isShow keep in step.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class TransmitSubActivity extends BaseActivity {
    private TextView tvOk;
    private ImageView ivDes;
    private AutoLinearLayout llopen;
    private EditText etmoeny;
    private ImageView ivopen;
    private TextView tvopen;
    /**
     * True while the discount is on; flipped by each tap on allOpenSub and read by isShow.
     */
    private boolean isOpen;
    private AutoLinearLayout allOpenSub;
    private String shearMoney;
    private OkHttpUtils okHttpUtils = new OkHttpUtils();
    private String isShowTran;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_transmit_sub);
        isShowTran = PreferencesUtils.getString(Global.mContext, "is_show_tran_favorable");
        initView();

    }

    @Override
    protected void initNet() {

    }


    private void initView() {
        tvOk = (TextView) findViewById(R.id.tv_ok);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivDes = (ImageView) findViewById(R.id.iv_des);
        llopen = (AutoLinearLayout) findViewById(R.id.ll_open);
        etmoeny = (EditText) findViewById(R.id.tv_moeny);
        ivopen = (ImageView) findViewById(R.id.iv_open);
        tvopen = (TextView) findViewById(R.id.tv_open);
        TextView tvDes = (TextView) findViewById(R.id.tv_des);
        tvDes.setText("转发立减说明：\n" +
                "    ○建议开启转发立减，当客户下单付款时，看到您有开启转发立减，95%的客户一般都会选择帮您转发店铺链接至朋友圈，大大增加你店铺的曝光量，每一单少赚几元钱能给您带来更多的客户和收入。\n" +
                "    ○根据商品利润设置转发立减的比例，建议不超过订单金额的10%。");
        allOpenSub = (AutoLinearLayout) findViewById(R.id.all_open_sub);
        shearMoney = PreferencesUtils.getString(Global.mContext, "share_favorable_percent");
        // A stored value of 0.05 turns the switch on, while 0 or a negative value leaves it off.
        if (Float.parseFloat(shearMoney) > 0) {
            isOpen = true;
        } else {
            isOpen = false;
        }
        ivopen.setSelected(isOpen);
        // isOpen must be set before this call because isShow reads the field, not its argument.
        isShow(isOpen);
        initListener();
        tvTitle.setText("转发立减");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //进来显示金额
        Float s = (Float.parseFloat(shearMoney) * 100);
        // Shows the fraction as a percentage, for example a stored 0.05 appears as 5.0. The OK
        // handler divides by 100 again before sending.
        etmoeny.setText(String.valueOf(s));

    }

    private void initListener() {
        allOpenSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen = !isOpen;
                ivopen.setSelected(isOpen);
                isShow(isOpen);
                // Switching off saves right away by sending "0" as the fourth updateShop argument
                // and empty strings for the rest, and the reply goes to an empty listener.
                // Switching on sends nothing until OK is tapped.
                if (!isOpen) {
                    okHttpUtils.updateShop("", "", "", "0",
                            "", "", "", "", "", "", "", "", "");
                    okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {

                        }
                    });
                }


            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String moeny = etmoeny.getText().toString().trim();
                float value;
                try {
                    value = Float.parseFloat(moeny);
                } catch (NumberFormatException e) {
                    return;
                }


                // Display value back to fraction: "5" is sent as 0.05. Input that does not
                // parse as a float, such as empty text, is not sent.
                okHttpUtils.updateShop("", "", "", (value / 100) + "",
                        "", "", "", "", "", "", "", "", "");
                okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        Beans beans = gson.fromJson(body, Beans.class);
                        // Error 0 means the value was saved, so the server message is shown and
                        // the screen closes. Any other error shows the message and keeps the
                        // screen open for another try.
                        if (beans.getError() != 0) {
                            showToast(beans.getMsg());
                        } else {
                            showToast(beans.getMsg());

                            finish();

                        }


                    }
                });
            }
        });
    }

    /**
     * Shows the percentage row and the "switched on" label when isOpen is true, or the description
     * image and the "switched off" label otherwise.
     */
    private void isShow(boolean ivOpen) {
        if (isOpen) {
            ivDes.setVisibility(View.GONE);
            llopen.setVisibility(View.VISIBLE);
            String trim = etmoeny.getText().toString().trim();
            // Puts the cursor after the loaded percentage so typing continues from the end.
            etmoeny.setSelection(trim.length());
            tvopen.setText("已开启");

        } else {
            ivDes.setVisibility(View.VISIBLE);
            llopen.setVisibility(View.GONE);

            tvopen.setText("未开启");

        }
    }

}
