/*
 * Shows the security settings with two entries: changing the login password and setting the pay
 * password. onCreate reads the is_set_pay_passward flag from preferences before initView wires the
 * clicks. The pay-password entry opens one of two screens depending on that flag.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class SafeSettingActivity extends BaseActivity {


    private RelativeLayout rlsettingpaypassword;
    private RelativeLayout rlchangeloginpassword;
    /**
     * Read once in onCreate; ReinstallpayPasswrodActivity writes "1" on success, but this field
     * keeps its old value until the activity is created again.
     */
    private String payPasswordFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_safe);
        payPasswordFlag = PreferencesUtils.getString(this, "is_set_pay_passward");
        initView();

    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeSettingActivity.this.finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("安全设置");

        rlsettingpaypassword = (RelativeLayout) findViewById(R.id.rl_setting_pay_password);
        rlchangeloginpassword = (RelativeLayout) findViewById(R.id.rl_change_login_password);
        rlchangeloginpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, ChangeLogInPasswordActivity.class);
                startActivity(intent);

            }
        });
        rlsettingpaypassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "0" opens SettingPayPasswordActivity; exactly "0" opens
                // ReinstallpayPasswrodActivity, the screen that sets a new pay password.
                if (!payPasswordFlag.equals("0")) {
                    Intent intent = new Intent(Global.mContext, SettingPayPasswordActivity.class);

                    startActivity(intent);

                } else {
                    Intent intent = new Intent(Global.mContext, ReinstallpayPasswrodActivity.class);
                    startActivity(intent);

                }

            }
        });

    }
}
