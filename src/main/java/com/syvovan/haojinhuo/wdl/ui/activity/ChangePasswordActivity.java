/*
 * Sets a new password after a reset, sending the request with OkHttp directly instead of through
 * OkHttpUtils. The two entries are compared as plain text with the value stored under "user_pass",
 * then checked for emptiness and for a match. changePassword then MD5-hashes the new entry and
 * posts it together with the stored "reset_token" and session id. On an "ok" reply goToLogIn opens
 * the login screen and closes this one.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.utils.MD5Utils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ChangePasswordActivity extends BaseActivity {
    private EditText etoldpassword;
    private EditText etnewpassword;
    private EditText etrestartnewpassword;
    private Button btnResetPassword;
    /**
     * Holds the trimmed plain-text entry until changePassword replaces it with its MD5 hash.
     */
    private String newPassword;
    private String reStartNewPassword;
    private TextView tvTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        etrestartnewpassword = (EditText) findViewById(R.id.et_restart_new_password);
        etnewpassword = (EditText) findViewById(R.id.et_new_password);
        btnResetPassword = (Button) findViewById(R.id.btn_reset_password);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTop = (TextView) findViewById(R.id.tv_title);
        tvTop.setText("修改密码");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is compared as plain text, not as a hash as in the
                // login-password screen.
                String placePass = PreferencesUtils.getString(Global.mContext, "user_pass");
                newPassword = etnewpassword.getText().toString().trim();
                reStartNewPassword = etrestartnewpassword.getText().toString().trim();
                // This comparison runs before the emptiness check, so an empty entry that equals
                // the stored value gets the "same as old password" message.
                if (placePass.equals(newPassword) || placePass.equals(reStartNewPassword)) {
                    showToast("新密码不能和原密码一样");
                } else if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(reStartNewPassword)) {
                    showToast("密码不能为空");
                } else {
                    if (!newPassword.equals(reStartNewPassword)) {
                        showToast("新密码两次输入不一致");
                    } else {
                        changePassword();
                    }

                }

            }
        });
    }

    /**
     * Builds and sends the reset request asynchronously; its result reaches the user only through
     * the callback below.
     */
    private void changePassword() {
        String token = PreferencesUtils.getString(Global.mContext, "reset_token");
        OkHttpClient client = new OkHttpClient();
        // The field is overwritten with the hash. A later tap still works because the click
        // handler reads the plain text from the field again first.
        newPassword = MD5Utils.MD5(newPassword);
        // The form carries the reset token, a fixed app type and app version "1", the hashed
        // password, and the session id read under the key "seeion_id".
        RequestBody body = new FormBody.Builder()
                .add("reset_token", token)
                .add("app_type", "android")
                .add("new_password", newPassword)
                .add("session_id", PreferencesUtils.getString(Global.mContext,"seeion_id"))
                .add("app_version", "1")
                .build();
        final Request post_request = new Request.Builder()
                .url("https://backend.example/index.php?s=/Api/User/resetPassword")
                .post(body)
                .build();
        // OkHttp runs enqueue callbacks on its own worker thread, not on the main thread.
        client.newCall(post_request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("网络连接失败,请重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // string() reads the whole body into memory and can be called only once per
                // response.
                String string = body.string();
                Gson gson = new Gson();
                Beans phoneEntity = gson.fromJson(string, Beans.class);
                String msg = phoneEntity.getMsg();
                // Only the msg field of the parsed reply is checked: "ok" means success, and any
                // other text is shown as is.
                if (msg.equals("ok")) {
                    showToast("修改成功");
                    goToLogIn();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Finishing after starting LogInActivity removes this screen from the back stack.
     */
    private void goToLogIn() {
        Intent intent = new Intent(Global.mContext, LogInActivity.class);
        startActivity(intent);
        finish();
    }
}
