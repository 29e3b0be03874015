/*
 * Runs a two-step password recovery by phone. The get-code button checks the number and calls
 * getCode, which starts a 60-second countdown on the button and posts the phone to the send-verify
 * endpoint. On success, the returned session id is stored under the preference key "seeion_id".
 * The submit button calls setPassword, which posts the phone, the code and the stored session id
 * to the check-verify endpoint. It then saves the returned reset token and expiry, and on a
 * message of "ok" opens ChangePasswordActivity and closes this screen. The check request carries
 * whatever session id was stored last, so the code should be requested first.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.PhoneEntity;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.haojinhuo.wdl.utils.TimeCountUtil;
import com.syvovan.haojinhuo.wdl.utils.Util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 忘记密码
 */

public class ReStartPasswordActivity extends BaseActivity {
    private Button btnregister;
    private TextView tvcontent;
    private EditText etsettingusername;
    private EditText etcode;
    private Button btn;
    private TimeCountUtil timeCountUtil;
    private TextView tvTop;
    /**
     * Shared by both requests; getCode replaces it with a new instance on every call.
     */
    private OkHttpClient client;
    private String pay;
    private ImageView ivTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restartpassword);
        pay = getIntent().getStringExtra("pay");
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        btnregister = ((Button) findViewById(R.id.btn_register));
        btn = ((Button) findViewById(R.id.btn_get_code));
        etcode = ((EditText) findViewById(R.id.et_code));
        etsettingusername = ((EditText) findViewById(R.id.et_setting_username));
        tvcontent = ((TextView) findViewById(R.id.tv_content));

        ivBack = ((LinearLayout) findViewById(R.id.iv_back));
        tvTop = (TextView) findViewById(R.id.tv_title);
        tvTop.setText("找回密码");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReStartPasswordActivity.this.finish();
            }
        });
        // 60000 ms in total with 1000 ms ticks, which gives a 60-second countdown driven on the
        // get-code button.
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation uses the untrimmed text, while getCode trims the number before
                // sending it.
                boolean judge = Util.isMobileNO(etsettingusername.getText().toString());
                if (!judge) {
                    showToast("请输入正确的手机号");
                } else {
                    // Moves the cursor to the code field while the code request is in flight.
                    etcode.requestFocus();
                    getCode();
                }

            }
        });

        btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etsettingusername.getText().toString().trim();
                String verify = etcode.getText().toString().trim();
                // Both fields must be non-empty after trimming, so input made only of spaces
                // counts as empty.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verify)) {
                    // Phone and code are saved before the request, so they stay stored even when
                    // verification fails.
                    PreferencesUtils.putString(Global.mContext, "user_phone_num", phone);
                    PreferencesUtils.putString(Global.mContext, "verify", verify);
                    setPassword(phone, verify);
                } else {
                    showToast("手机号或验证码不能为空");
                }


            }
        });
    }

    private void setPassword(String phone, String verify) {
        // The session_id value must be read under the same key that getCode's success callback
        // writes, character for character.
        RequestBody body = new FormBody.Builder()
                .add("phone", phone)
                .add("app_type", "android")
                .add("session_id", PreferencesUtils.getString(Global.mContext, "seeion_id"))
                .add("verify", verify)
                .add("app_version", "1")
                .build();
        Request post_request = new Request.Builder()
                .url("https://api.example/index.php?s=/Api/User/findCheckVerify")
                .post(body)
                .build();
        // the client is only created when a code was requested in this screen
        if (client == null) {
            client = new OkHttpClient();
        }
        // enqueue runs the call on OkHttp's own threads, so both callbacks below run off the main
        // thread.
        client.newCall(post_request).enqueue(new okhttp3.Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                showToast("网络连接失败,请重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String string = body.string();
                Gson gson = new Gson();
                Beans beans = gson.fromJson(string, Beans.class);
                // A nonzero error field stops here with the server message, before any token is
                // parsed or stored.
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                    return;
                }
                PhoneEntity pe = gson.fromJson(string, PhoneEntity.class);
                // The token and expiry are saved before the msg check, so they are written even
                // when msg is not "ok".
                PreferencesUtils.putString(Global.mContext, "reset_token", pe.getData().reset_token);
                PreferencesUtils.putString(Global.mContext, "expires_in", pe.getData().expires_in);

                if (pe.getMsg().equals("ok")) {
                    nextChangePassword();
                } else {
                    showToast(pe.getMsg());
                }
            }
        });
    }

    private void nextChangePassword() {
        Intent intent = new Intent(Global.mContext, ChangePasswordActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing Back on the change-password
        // screen does not return here.
        finish();

    }


    private void getCode() {

        // The countdown starts before the request is sent and runs whatever the result is.
        timeCountUtil.start();
        client = new OkHttpClient();
        String phone = etsettingusername.getText().toString().trim();
        RequestBody body = new FormBody.Builder()
                .add("phone", phone)
                .add("app_type", "android")
                .add("app_version", "1")
                .build();
        Request post_request = new Request.Builder()
                .url("https://api.example/index.php?s=/Api/User/findSendVerify")
                .post(body)
                .build();
        client.newCall(post_request).enqueue(new okhttp3.Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                showToast("网络连接失败,请重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String string = body.string();
                Beans beans = ReStartPasswordActivity.this.gson.fromJson(string, Beans.class);
                // Only a zero error stores a session id; on an error, the session id stored
                // earlier stays in place.
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                } else {
                    etcode.getText().toString().trim();
                    Gson gson = new Gson();
                    PhoneEntity phoneEntity = gson.fromJson(string, PhoneEntity.class);
                    // This is the value that setPassword later sends as session_id.
                    PreferencesUtils.putString(Global.mContext, "seeion_id", phoneEntity.getData().getSession_id());


                }

            }
        });
    }
}
