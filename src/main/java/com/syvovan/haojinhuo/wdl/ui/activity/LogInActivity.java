/*
 * Runs the sign-in screen, which offers two paths. The user can type a phone number and password,
 * which are MD5-hashed and posted to a login endpoint, or authorize through WeChat with the Umeng
 * share API, whose result goes to OkHttpUtils.wechatLogin. A successful server reply is parsed
 * with Gson, and its token and profile fields are written through PreferencesUtils. Then the
 * Hyphenate EMClient chat login runs with the returned kxnum and phone. After the chat login
 * succeeds, groups and conversations are loaded, the profile is fetched on a worker thread, and
 * MainActivity is opened from the UI thread. The userEntity or personalEntity field links the HTTP
 * callback and the chat callback, so it must be assigned before the matching goToIm runs.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.easeui.utils.EaseCommonUtils;
import com.syvovan.haojinhuo.wdl.Factory.FindFactory;
import com.syvovan.haojinhuo.wdl.Factory.MainFactiry;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.PersonalEntity;
import com.syvovan.haojinhuo.wdl.bean.UserEntity;
import com.syvovan.haojinhuo.wdl.bean.WeChatEntity;
import com.syvovan.haojinhuo.wdl.db.DemoDBManager;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.runtimepermissions.PermissionsManager;
import com.syvovan.haojinhuo.wdl.runtimepermissions.PermissionsResultAction;
import com.syvovan.haojinhuo.wdl.utils.IpUtils;
import com.syvovan.haojinhuo.wdl.utils.MD5Utils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.haojinhuo.wdl.utils.WxUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Entry screen for login, registered with AppManager in onCreate. Any non-null "key" extra in the
 * launching Intent makes it open with a non-cancelable notice dialog.
 */
public class LogInActivity extends Activity {
    private TextView tvforgetpassword, btnLogin, ivchat, tvKszc;
    private EditText etpassword, etusername;
    /**
     * Source of wechatLogin and of the APPVERSION value sent with the password login.
     */
    private OkHttpUtils okHttpUtils;
    /**
     * Assigned only in the password-login response and read later by the no-argument goToIm inside
     * chat-login callbacks, so it is null until a password login succeeds.
     */
    private UserEntity userEntity;
    /**
     * Assigned only in the WeChat login response and read by goToIm(phone, kxnum) when the chat
     * login succeeds.
     */
    private PersonalEntity personalEntity;
    private Gson gson;
    private OkHttpClient client;
    /**
     * One dialog is shared by both login paths. It is shown when a request starts and dismissed in
     * the error branches or just before MainActivity opens.
     */
    private ProgressDialog progressDialog;
    private UMShareAPI mShareAPI = null;
    /**
     * Copy of the is_go_main preference, taken once in onCreate.
     */
    private boolean isGoMian;
    private TextView tvTop;
    private ImageView ivTop;


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes the system result to PermissionsManager so the pending PermissionsResultAction
        // can be resolved.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void _requestPermissions() {
        // Asks for each permission declared in the manifest that is not yet granted. Both
        // callbacks are empty, so granting or denying does not change what the screen does next.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is built, so _goMain sees the value stored at launch time.
        isGoMian = PreferencesUtils.getBoolean(Global.mContext, "is_go_main", false);
        PreferencesUtils.putString(Global.mContext, "islogin", "1");
        // Empties the maps held by both factories before this screen's layout is set.
        MainFactiry.getMap().clear();
        FindFactory.getMap().clear();
        setContentView(R.layout.activity_login);
        okHttpUtils = new OkHttpUtils();
        gson = new Gson();
        progressDialog = new ProgressDialog(this);
        mShareAPI = UMShareAPI.get(this);
        // Only the presence of the extra matters here; its value is never shown or compared.
        String key = getIntent().getStringExtra("key");
        if (key != null) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();//响应事件
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("下线通知");
            builder.setMessage("同一帐号已在其他设备登录");
            builder.setPositiveButton("确定", listener);
            // With cancel disabled, back presses and outside touches do not close the notice; only
            // the positive button dismisses it.
            builder.setCancelable(false);
            builder.show();//让弹出框显示
        }

        // Views and listeners are set up first, then permissions are requested, then the activity
        // is registered with AppManager.
        _initView();
        _requestPermissions();
        AppManager.getAppManager().addActivity(this);
    }

    private void _goMain() {
        // Opens MainActivity and closes this screen only when the is_go_main flag read in onCreate
        // was true.
        if (isGoMian) {
            Intent intent = new Intent(Global.mContext, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void _initView() {
        tvforgetpassword = (TextView) findViewById(R.id.tv_forget_password);
        etpassword = (EditText) findViewById(R.id.et_password);
        etusername = (EditText) findViewById(R.id.et_username);
        ivchat = (TextView) findViewById(R.id.iv_chat);
        btnLogin = (TextView) findViewById(R.id.btn_login);
        //注册
        tvKszc = (TextView) findViewById(R.id.tv_kszc);
        // Fills the fields from the values saved after an earlier successful login. The fields are
        // set only when both stored values are non-null.
        String user = PreferencesUtils.getString(Global.mContext, "");
        String pass = PreferencesUtils.getString(Global.mContext, "Password");
        if (user != null && pass != null) {
            etusername.setText(user);
            etpassword.setText(pass);
        }
        tvKszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, RegisterActivity.class);
                startActivity(intent);
            }
        });
        tvforgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, ReStartPasswordActivity.class);
                startActivity(intent);
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
        ivchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat button shows the shared dialog before the asynchronous authorization
                // starts.
                progressDialog.setMessage("正在登录中..");
                progressDialog.show();
                // Clearing any stored WeChat authorization first makes getPlatformInfo ask the
                // user again. Both calls report to the same umAuthListener.
                mShareAPI.deleteOauth(LogInActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                mShareAPI.getPlatformInfo(LogInActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Revokes the WeChat authorization each time the screen resumes, so a returning user
        // starts a fresh authorization.
        mShareAPI.deleteOauth(LogInActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    private void _selectWx(WeChatEntity weChatEntity) {
    }

    /**
     * 授权。如果授权成功，则获取用户信息
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only a non-null result map moves on. WxUtils.getString parses the map's toString
            // text into a WeChatEntity, and a null entity stops the flow.
            if (data != null) {
                progressDialog.dismiss();
                final WeChatEntity weChatEntity = WxUtils.getString(data.toString());
                if (weChatEntity != null) {
                    progressDialog.setMessage("正在登录中..");
                    progressDialog.show();
                    // Sends the unionid, the local IP made into a string by concatenation, the
                    // access token and the openid. The reply body arrives in call.
                    okHttpUtils.wechatLogin(weChatEntity.getUnionid(), "" + IpUtils.getLocalIpAddress(Global.mContext), weChatEntity.getAccess_token(), weChatEntity.getOpenid(), new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            final Beans beans = gson.fromJson(body, Beans.class);
                            // The body is first read as Beans just to check the error code. Any
                            // non-zero code shows the server message and ends the attempt.
                            if (beans.getError() != 0) {
                                Global.showToast(beans.getMsg());
                                progressDialog.dismiss();
                            } else {
                                // The same body is parsed again, this time as PersonalEntity, to
                                // reach its data fields.
                                personalEntity = gson.fromJson(body, PersonalEntity.class);
                                // A value of "1" means the WeChat account has no linked user yet.
                                // RegisterActivity opens with the WeChatEntity under extra "bean",
                                // and this screen stays in the back stack.
                                if (personalEntity.getData().getIs_need_register().equals("1")) {
                                    progressDialog.dismiss();
                                    _selectWx(weChatEntity);
                                    Intent intent = new Intent(Global.mContext, RegisterActivity.class);
                                    //传递微信的返回对象
                                    intent.putExtra("bean", weChatEntity);
                                    startActivity(intent);
                                } else {
                                    // Saves the session fields later requests depend on: user id,
                                    // phone, hashed password, token and kxnum.
                                    PreferencesUtils.putString(Global.mContext, "user_id", personalEntity.getData().getUser_id());
                                    PreferencesUtils.putString(Global.mContext, "phone", personalEntity.getData().getPhone());
                                    PreferencesUtils.putString(Global.mContext, "user_password", personalEntity.getData().getPassword());
                                    PreferencesUtils.putString(Global.mContext, "request_token", personalEntity.getData().getRequest_token());
                                    PreferencesUtils.putString(Global.mContext, "kxnum", personalEntity.getData().getKxnum());
                                    // Stores the login time as epoch milliseconds in decimal text,
                                    // for example "1700000000000".
                                    PreferencesUtils.putString(Global.mContext, "request_time", "" + System.currentTimeMillis());
                                    PreferencesUtils.putString(Global.mContext, "", etusername.getText().toString());
                                    PreferencesUtils.putString(Global.mContext, "Password", etpassword.getText().toString().trim());
                                    // Continues to the chat login, using kxnum as the account name
                                    // and the phone as its password.
                                    goToIm(personalEntity.getData().getPhone(), personalEntity.getData().getKxnum());
                                }
                            }
                        }
                    });
                }

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Shows the Umeng error text and hides the dialog, so the user can tap the WeChat
            // button again.
            Toast.makeText(getApplicationContext(), "get fail" + t.getMessage(), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "get cancel", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    };

    /**
     * Chat login for the WeChat path. The credentials come from the server reply, not from the
     * text fields.
     */
    private void goToIm(final String phone, String kxnum) {
        // Without a network connection the dialog is dismissed and no chat login is tried.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        } else {
            // close it before login to make sure DemoDB not overlap
            DemoDBManager.getInstance().closeDB();
            // The EMCallBack methods run on an SDK thread, not on the UI thread.
            EMClient.getInstance().login(kxnum, phone, new EMCallBack() {

                @Override
                public void onSuccess() {
                    // Groups and conversations are loaded before MainActivity starts, so its chat
                    // lists can use them.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    // The profile fetch runs on its own thread, and screen changes go back through
                    // runOnUiThread because views may only be touched on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                            //获取用户头像信息
                            DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(personalEntity.getData().getAvatar_url());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    Intent intent = new Intent(Global.mContext, MainActivity.class);
                                    startActivity(intent);
                                    // Finishing here removes the login screen, so back from
                                    // MainActivity does not return to it.
                                    finish();
                                }
                            });
                        }
                    }).start();
                }


                @Override
                public void onError(int i, String s) {
                    // A failed chat login shows the SDK message and stays on this screen.
                    Global.showToast(s);
                    progressDialog.dismiss();
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Chat login for the password path. It uses the typed phone as the chat password and the kxnum
     * from userEntity. It also stores the raw password under user_pass before checking the
     * network.
     */
    private void goToIm() {
        final String username = etusername.getText().toString().trim();
        PreferencesUtils.putString(Global.mContext, "user_pass", etpassword.getText().toString());
        if (!EaseCommonUtils.isNetWorkConnected(LogInActivity.this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            // Returns early when offline, so no chat login is attempted.
            return;
        } else {
            // close it before login to make sure DemoDB not overlap
            DemoDBManager.getInstance().closeDB();

            // Needs userEntity to be set, which goToMain does just before calling this method.
            EMClient.getInstance().login(userEntity.getData().getKxnum(), username, new EMCallBack() {

                @Override
                public void onSuccess() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                            // Reads the avatar URL from the password-login reply held in
                            // userEntity.
                            DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(userEntity.getData().getAvatar_url());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    Intent intent = new Intent(Global.mContext, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }).start();

                    // Runs on the callback thread right after the worker thread starts, so the
                    // nickname update and the profile fetch can finish in either order.
                    EMClient.getInstance().updateCurrentUserNick(MyApp.currentUserNick.trim());
                }

                @Override
                public void onError(int i, String s) {
                    progressDialog.dismiss();
                    // Unlike the WeChat path, a failed chat login here still opens MainActivity
                    // after showing the error.
                    Log.d("AAA", s);
                    Global.showToast(s);
                    Intent intent = new Intent(Global.mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onProgress(int i, String s) {
                }
            });
        }
    }

    /**
     * Handles the password login. An empty phone is rejected, and so is any password of five or
     * fewer characters after trimming. For example, "12345" is refused and "123456" goes ahead.
     */
    private void goToMain() {
        final String phone = etusername.getText().toString().trim();
        final String password = etpassword.getText().toString().trim();
        if (phone.equals("")) {
            Global.showToast("请输入手机号码");
        } else if (password.length() <= 5) {
            Global.showToast("密码最少输入六位");
        } else {
            progressDialog.setMessage("正在登录中..");
            progressDialog.show();
            // Only the MD5 hash is sent to the server and stored as user_password.
            String md5pawd = MD5Utils.MD5(password);
            PreferencesUtils.putString(Global.mContext, "user_password", md5pawd);
            String ip = IpUtils.getLocalIpAddress(Global.mContext);
            // Posts the form fields app_version, app_type, phone, the hashed password and the
            // local IP. The StringCallback receives the result.
            com.zhy.http.okhttp.OkHttpUtils.post()
                    .url("https://api.example/index.php?s=/Api/Login/index")
                    .addParams("app_version", okHttpUtils.APPVERSION)
                    .addParams("app_type", "android")
                    .addParams("phone", phone)
                    .addParams("password", md5pawd)
                    .addParams("ip", ip)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure shows a generic network message and hides the
                            // dialog, so the user can retry.
                            Toast.makeText(LogInActivity.this, "网络链接失败", Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // As in the WeChat path, the reply is first read as Beans to check the
                            // error code before the full parse.
                            final Beans beans = gson.fromJson(response, Beans.class);
                            if (beans.getError() != 0) {
                                Global.showToast(beans.getMsg());
                                progressDialog.dismiss();
                            } else {
                                userEntity = gson.fromJson(response, UserEntity.class);
                                // A reply with error code 0 must also carry the message "ok"
                                // before the login is treated as a success.
                                if (userEntity.getMsg().equals("ok")) {
                                    // Tags the analytics session with the server user id.
                                    MobclickAgent.onProfileSignIn(userEntity.getData().getUser_id());
                                    PreferencesUtils.putString(Global.mContext, "user_id", userEntity.getData().getUser_id());
                                    PreferencesUtils.putString(Global.mContext, "request_token", userEntity.getData().getRequest_token());
                                    PreferencesUtils.putString(Global.mContext, "request_time", "" + System.currentTimeMillis());
                                    // kxnum is written here right away and again on the worker
                                    // thread below, so it is already stored when goToIm runs.
                                    PreferencesUtils.putString(Global.mContext, "kxnum", userEntity.getData().getKxnum());
                                    // The remaining profile fields are written on a separate
                                    // thread. goToIm does not wait for these writes, so they may
                                    // still be pending when the chat login finishes.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {

                                            PreferencesUtils.putString(Global.mContext, "kxnum", userEntity.getData().getKxnum());
                                            PreferencesUtils.putString(Global.mContext, "user_phone_num", userEntity.getData().getPhone());
                                            PreferencesUtils.putString(Global.mContext, "nick", userEntity.getData().getNickname());
                                            PreferencesUtils.putString(Global.mContext, "avatar_id", userEntity.getData().getAvatar_id());
                                            PreferencesUtils.putString(Global.mContext, "AVATAR_URL", userEntity.getData().getAvatar_url());
                                            // expires_in is turned into text by concatenation
                                            // before it is stored.
                                            PreferencesUtils.putString(Global.mContext, "expires_in", userEntity.getData().getExpires_in() + "");
                                            PreferencesUtils.putString(Global.mContext, "phone", userEntity.getData().getPhone());
                                            PreferencesUtils.putString(Global.mContext, "", etusername.getText().toString());
                                            PreferencesUtils.putString(Global.mContext, "Password", etpassword.getText().toString().trim());
                                        }
                                    }).start();
                                    // Continues to the chat login, which reads userEntity as
                                    // assigned just above.
                                    goToIm();
                                } else {
                                    Global.showToast(userEntity.getMsg());
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    });

        }
    }

}
