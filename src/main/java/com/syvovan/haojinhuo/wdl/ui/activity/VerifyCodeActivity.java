/*
 * Shows the masked bank phone number, lets the user request a code, and ends the verification flow
 * once a code is entered. The phone comes from the bankphone preference and is masked by setPhone
 * before display. On completion, every activity returned by MyApp.getData() is finished and then
 * this one, closing the whole flow in a single step.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.haojinhuo.wdl.utils.TimeCountUtil;

public class VerifyCodeActivity extends BaseActivity {
    private TextView tvnext;
    private Button btngetcode;
    private EditText etcode;
    private TextView tvphone;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_verify_code);
        initView();

    }

    @Override
    protected void initNet() {

    }


    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("填写验证码");
        tvnext = (TextView) findViewById(R.id.tv_next);
        btngetcode = (Button) findViewById(R.id.btn_get_code);
        etcode = (EditText) findViewById(R.id.et_code);
        tvphone = (TextView) findViewById(R.id.tv_phone);
        String phone = PreferencesUtils.getString(Global.mContext, "bankphone");
        setPhone(phone);
        // Built with 60000 and 1000 millisecond values and the code button, and started on each
        // tap of that button. It must exist before the listener below captures it.
        TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000L, 1000L, btngetcode);
        tvnext.setText("完成");
        tvnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etcode.getText().toString().trim();
                // Only empty input is rejected; any non-empty text goes on to close the flow.
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码有误");
                    return;
                }

                // Closes each activity that MyApp tracks before this one finishes itself.
                for (Activity activity : MyApp.getData()) {
                    activity.finish();
                }

                finish();


            }
        });
        btngetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                timeCountUtil.start();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // Masks the 4th to 7th characters of the phone number
    private void setPhone(String phone) {
        // Needs more than six characters so that index 6 exists; shorter or empty numbers leave
        // tv_phone with its layout text. Example: "12345678901" becomes "123****8901".
        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                char c = phone.charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }

            }
            tvphone.setText("请输入手机" + sb.toString() + "收到的短信校验码");// 设置文字
        }
    }
}
