/*
 * Handles the verification step before a password reset. getCode asks the findSendVerify endpoint
 * to send a code to the typed phone, then stores the returned session id under the preference key
 * "seeion_id". Submit posts the phone, the code and that stored session id to findCheckVerify,
 * then saves reset_token and expires_in. When msg is "ok", submit opens
 * ReinstallpayPasswrodActivity. A code request should succeed before submit, or submit sends
 * whatever session id was stored earlier. Both requests share the client field.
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

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PayPasswordActivity extends BaseActivity {
    private EditText etcode, etsettingusername;
    private Button btnregister;
    private TextView tvcontent;
    private ImageView ivTop;
    private TextView tvTop;
    private Button btn;
    /**
     * Drives the countdown shown on the get-code button.
     */
    private TimeCountUtil timeCountUtil;
    private OkHttpClient client;
    private String pay;

    @Override
    protected void initNet() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restartpassword);
        Intent intent = getIntent();
        pay = intent.getStringExtra("pay");
        initView();

    }

    private void initView() {
        btnregister = (Button) findViewById(R.id.btn_register);
        btn = (Button) findViewById(R.id.btn_get_code);
        etcode = (EditText) findViewById(R.id.et_code);
        etsettingusername = (EditText) findViewById(R.id.et_setting_username);
        tvcontent = (TextView) findViewById(R.id.tv_content);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTop = (TextView) findViewById(R.id.tv_title);
        tvTop.setText("找回密码");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //用来显示和计数按钮
        timeCountUtil = new TimeCountUtil(this, 60000, 1000, btn);
        //GET验证码的按钮点击监听
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码的网络数据
                getCode();
            }
        });
        //submit按钮的点击事件
        btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户的手机号
                String phone = etsettingusername.getText().toString().trim();
                //用户的手机验证码
                String verify = etcode.getText().toString().trim();
                //判断手机号或验证码是否为空
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verify)) {
                    // Phone and code are saved before the server has checked them, so they stay
                    // stored even if verification fails.
                    PreferencesUtils.putString(Global.mContext, "user_phone_num", phone);
                    PreferencesUtils.putString(Global.mContext, "verify", verify);

                    //校验验证码的网络数据
                    setPassword(phone, verify);
                } else {
                    showToast("手机号或验证码不能为空");
                }
            }
        });

    }


    /**
     * Posts the phone, code and stored session id as form fields. The session id is read under the
     * same "seeion_id" key that getCode writes.
     */
    private void setPassword(String phone, String verify) {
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
        // Creates a client only if none exists, so one made by getCode is reused.
        if (client == null) {
            client = new OkHttpClient();
        }
        /** 回调接口  */
        client.newCall(post_request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //连接失败之后的回调
                showToast("网络连接失败,请重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // body.string() reads the whole body once; the same string is then parsed twice.
                String string = body.string();
                Gson gson = new Gson();
                // Parsing into Beans reads only error and msg. The body is parsed again as
                // PhoneEntity only on success, to reach the data fields.
                Beans beans = gson.fromJson(string, Beans.class);
                //if条件为真进入
                if (beans.getError() != 0) {

                    showToast(beans.getMsg());
                } else {
                    PhoneEntity pe = gson.fromJson(string, PhoneEntity.class);
                    // The token and expiry are stored before msg is checked, so they are saved
                    // even when msg is not "ok".
                    PreferencesUtils.putString(Global.mContext, "reset_token", pe.getData().reset_token);
                    PreferencesUtils.putString(Global.mContext, "expires_in", pe.getData().expires_in);
                    // With error 0, the flow still advances only when msg is exactly "ok"; any
                    // other message is shown as a toast.
                    if (pe.getMsg().equals("ok")) {
                        //如果正确进入到ReinstallpayPasswrodActivity界面
                        nextChangePassword();
                    } else {
                        showToast(pe.getMsg());

                    }
                }
            }
        });
    }

    /**
     * Passes the session id and reset token read back from preferences. The finish call drops this
     * screen, so Back does not return to it.
     */
    private void nextChangePassword() {
        //跳转界面,进入重新设置密码界面
        Intent intent = new Intent(Global.mContext, ReinstallpayPasswrodActivity.class);
        //传入session_id
        intent.putExtra("session_id", PreferencesUtils.getString(Global.mContext, "seeion_id"));
        //传入reset_token
        intent.putExtra("reset_token", PreferencesUtils.getString(Global.mContext, "reset_token"));
        startActivity(intent);
        finish();
    }

    /**
     * The countdown starts before the request is sent, so it runs even if the request fails.
     */
    private void getCode() {
        //计数按钮启动
        timeCountUtil.start();

        //创建请求客户端
        client = new OkHttpClient();
        //拿到用户手机
        String phone = etsettingusername.getText().toString().trim();
        // Sends the trimmed phone text without a session id, because the session id comes back in
        // this response.
        RequestBody body = new FormBody.Builder()
                .add("phone", phone)
                .add("app_type", "android")
                .add("app_version", "1")
                .build();


        Request post_request = new Request.Builder()
                .url("https://api.example/index.php?s=/Api/User/findSendVerify")
                .post(body)
                .build();
        client.newCall(post_request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //连接失败之后的回调
                showToast("网络连接失败,请重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String string = body.string();
                Beans beans= gson.fromJson(string, Beans.class);
                //if条件为真进入
                if (beans.getError()!=0) {
                        showToast(beans.getMsg());

                } else {
                     String s = etcode.getText().toString().trim();
                    Gson gson = new Gson();
                    PhoneEntity phoneEntity = gson.fromJson(string, PhoneEntity.class);
                    //存入seeion_id到SharedPreferences
                    PreferencesUtils.putString(Global.mContext,"seeion_id",phoneEntity.getData().getSession_id());
                }
            }
        });

    }
}
