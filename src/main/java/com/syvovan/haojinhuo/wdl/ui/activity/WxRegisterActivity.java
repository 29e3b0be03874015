/*
 * Binds a phone number to a WeChat identity, registers the account, logs in, and then signs in to
 * the Hyphenate IM service. The identity arrives as the intent extra "bean". Tapping the code
 * button requests an SMS code for the phone and unionid, and saves the returned session id under
 * "seeion_id". The register button later sends that id along with the code, the MD5 of the
 * password and the WeChat name, avatar and unionid. If that succeeds, indexLogin fills
 * personalEntity and preferences, then registerIM and goToIm create and open the IM account and
 * start MainActivity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.easeui.utils.EaseCommonUtils;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.PersonalEntity;
import com.syvovan.haojinhuo.wdl.bean.PhoneEntity;
import com.syvovan.haojinhuo.wdl.bean.UserEntity;
import com.syvovan.haojinhuo.wdl.bean.WeChatEntity;
import com.syvovan.haojinhuo.wdl.bean.WeChatLoginEntity;
import com.syvovan.haojinhuo.wdl.db.DemoDBManager;
import com.syvovan.haojinhuo.wdl.utils.IpUtils;
import com.syvovan.haojinhuo.wdl.utils.MD5Utils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.haojinhuo.wdl.utils.TimeCountUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import okhttp3.OkHttpClient;

public class WxRegisterActivity extends BaseActivity {
    private Button btnregister;
    private TextView tvagreement;
    private CheckBox selectall;
    private EditText reputpassword;
    private EditText etputpassword;
    private Button btngetcode;
    private EditText etcode;
    private EditText etsettingusername;
    /**
     * Read from the intent in onCreate; both click handlers dereference it, so callers must pass a
     * WeChatEntity under "bean".
     */
    private WeChatEntity weChatEntity;
    /**
     * Filled only by the indexLogin success callback; goToIm reads kxnum, nickname and avatar from
     * it, so IM login must come after that callback.
     */
    private PersonalEntity personalEntity;
    private TextView tvcontent;
    private WeChatLoginEntity weChatLoginEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registerwx);
        weChatEntity = (WeChatEntity) getIntent().getSerializableExtra("bean");
        initView();
    }

    private void initView() {
        btnregister = (Button) findViewById(R.id.btn_register);
        tvagreement = (TextView) findViewById(R.id.tv_agreement);
        selectall = (CheckBox) findViewById(R.id.select_all);
        reputpassword = (EditText) findViewById(R.id.re_put_password);
        etputpassword = (EditText) findViewById(R.id.et_putpassword);
        btngetcode = (Button) findViewById(R.id.btn_get_code);
        etcode = (EditText) findViewById(R.id.et_code);
        etsettingusername = (EditText) findViewById(R.id.et_setting_username);
        tvcontent = (TextView) findViewById(R.id.tv_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("绑定手机号");
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        // The agreement box starts ticked, so the agreement check only fails if the user unticks
        // it.
        selectall.setChecked(true);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Built once with a 60000 ms total and 1000 ms step for the code button, and restarted on
        // every code request.
        final TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000L, 1000L, btngetcode);


        tvagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Global.mContext, PublicWebActivity.class);
                intent.putExtra("type", "协议");
                startActivity(intent);
            }
        });

        btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userpassword = etputpassword.getText().toString().trim();
                String repassword = reputpassword.getText().toString().trim();
                String phone;
                String verify;
                String password;
                // Passwords are compared before the agreement check; two empty fields count as
                // matching.
                if (!(userpassword.equals(repassword))) {
                    showToast("两次密码不匹配");
                } else {
                    if (!selectall.isChecked()) {
                        showToast("必须同意协议");
                    } else {
                        phone = etsettingusername.getText().toString().trim();
                        verify = etcode.getText().toString().trim();
                        // Re-reads the first password field and keeps only its MD5 digest, which
                        // is what registration and login receive.
                        password = etputpassword.getText().toString().trim();
                        password = MD5Utils.MD5(password);

                        // Phone and code are saved before the request is sent, so they stay stored
                        // even when registration fails.
                        PreferencesUtils.putString(Global.mContext, "user_phone_num", phone);
                        PreferencesUtils.putString(Global.mContext, "verify", verify);

                        showProgressDialog("");
                        // Final copies let the nested login callback reuse the same phone and
                        // hashed password that were registered.
                        final String finalPhone = phone;
                        final String finalTrim = password;
                        // The session id comes from the last successful code request; if no code
                        // was requested, whatever PreferencesUtils returns for "seeion_id" is
                        // sent.
                        okHttpUtils.submitRegister(verify, phone, password, weChatEntity.getScreen_name(), PreferencesUtils.getString(Global.mContext, "seeion_id"), weChatEntity.getProfile_image_url(), weChatEntity.getUnionid(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String result) {
                                // A nonzero error field means failure; the server message is shown
                                // and the dialog closed, so the user can retry.
                                Beans beans = gson.fromJson(result, Beans.class);
                                if (beans.getError() != 0) {
                                    showToast(beans.getMsg());
                                    dismissProgressDialog();
                                } else {
                                    // Registration succeeded: log in with the new account
                                    String ipAddress = IpUtils.getLocalIpAddress(Global.mContext);
                                    okHttpUtils.indexLogin(finalPhone, finalTrim, ipAddress, new OkHttpUtils.CallListener() {
                                        @Override
                                        public void call(String result) {
                                            Beans beans = gson.fromJson(result, Beans.class);
                                            if (beans.getError() != 0) {
                                                showToast(beans.getMsg());
                                                dismissProgressDialog();
                                            } else {
                                                // The same response is parsed a second time, now as
                                                // PersonalEntity, to reach its data payload.
                                                personalEntity = gson.fromJson(result, PersonalEntity.class);
                                                PreferencesUtils.putString(Global.mContext, "user_id", personalEntity.getData().getUser_id());
                                                PreferencesUtils.putString(Global.mContext, "phone", personalEntity.getData().getPhone());
                                                PreferencesUtils.putString(Global.mContext, "user_password", personalEntity.getData().getPassword());
                                                PreferencesUtils.putString(Global.mContext, "request_token", personalEntity.getData().getRequest_token());
                                                // Stores the current epoch milliseconds as a string,
                                                // for example "1700000000000", marking when the
                                                // token was saved.
                                                PreferencesUtils.putString(Global.mContext, "request_time", "" + System.currentTimeMillis());
                                                PreferencesUtils.putString(Global.mContext, "kxnum", personalEntity.getData().getKxnum());
                                                showProgressDialog("");
                                                // The IM account uses the server-issued kxnum as
                                                // username and the phone number as IM password;
                                                // goToIm logs in with the same pair.
                                                registerIM(finalPhone, personalEntity.getData().getKxnum());
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }


                }
            }
        });

        btngetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the request is sent, so it runs whether or not the
                // code request succeeds.
                timeCountUtil.start();
                String phone = etsettingusername.getText().toString().trim();
                okHttpUtils.sendVerify(phone, weChatEntity.getUnionid(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String result) {
                        Beans beans = gson.fromJson(result, Beans.class);
                        if (beans.getError() != 0) {
                            showToast(beans.getMsg());
                        } else {
                            PhoneEntity phoneEntity = gson.fromJson(result, PhoneEntity.class);
                            // Even with error 0, the session id is only saved when msg is exactly
                            // "ok"; any other message is shown instead.
                            if (phoneEntity.getMsg().equals("ok")) {
                                PreferencesUtils.putString(Global.mContext, "seeion_id", phoneEntity.getData().getSession_id());
                            } else {
                                showToast(phoneEntity.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open progress dialog so it is not left attached to a destroyed window.
        dismissProgressDialog();
    }

    @Override
    protected void initNet() {

    }

    /**
     * Signs in to IM as kxnum with the phone as password, then loads chat data, updates the
     * profile and opens MainActivity.
     */
    private void goToIm(final String phone) {
        showProgressDialog("");
        // Without a network the method returns after the toast, and the dialog shown just above
        // stays open.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }

        // Closes the local chat database before signing in to a different IM user.
        DemoDBManager.getInstance().closeDB();

        // The username comes from personalEntity, not from preferences, so personalEntity must
        // already be set.
        EMClient.getInstance().login(personalEntity.getData().getKxnum(), phone, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Loads groups and conversations into the IM client right after login so
                // MainActivity can list them.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // Profile updates run on a worker thread; starting MainActivity and closing the
                // dialog are posted back to the UI thread.
                new Thread(new Runnable() {
                    public void run() {
                        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                        DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(personalEntity.getData().getNickname());
                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(personalEntity.getData().getAvatar_url());
                        // The current user name is read back from the "kxnum" preference that the
                        // login callback saved.
                        DemoHelper.getInstance().setCurrentUserName(PreferencesUtils.getString(Global.mContext, "kxnum"));
                        EMClient.getInstance().updateCurrentUserNick(MyApp.currentUserNick.trim());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(Global.mContext, MainActivity.class);
                                startActivity(intent);
                                dismissProgressDialog();
                            }
                        });
                    }
                }).start();

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // On IM login failure only a toast is shown; the activity stays open and no
                // navigation happens.
                showToast("登录失败：" + message);
            }
        });
    }

    /**
     * Alternative login path. It stores the given password under "user_password", logs in with the
     * device IP, and on msg "ok" starts IM login and opens MainActivity.
     */
    private void goToMain(final String phone, String password) {
        OkHttpClient client = new OkHttpClient();
        PreferencesUtils.putString(Global.mContext, "user_password", password);
        String ip = IpUtils.getLocalIpAddress(Global.mContext);
        okHttpUtils.login(phone, password, ip, new OkHttpUtils.CallListener() {
            @Override
            public void call(String result) {
                Beans beans = gson.fromJson(result, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                } else {
                    UserEntity userEntity = gson.fromJson(result, UserEntity.class);
                    // Error 0 alone is not enough; msg must also be "ok" before moving on.
                    if (userEntity.getMsg().equals("ok")) {
                        // goToIm is asynchronous, so MainActivity is started and this activity
                        // finished without waiting for the IM login result.
                        goToIm(phone);

                        Intent intent = new Intent(Global.mContext, MainActivity.class);
                        startActivity(intent);
                        dismissProgressDialog();
                        finish();
                    } else {
                        showToast(userEntity.getMsg());
                    }
                }
            }
        });
    }

    /**
     * createAccount blocks on the network, so it runs on a new thread rather than the UI thread.
     */
    private void registerIM(final String phone, final String kxn) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Throws HyphenateException when the account cannot be created; the exception
                    // is only printed.
                    EMClient.getInstance().createAccount(kxn, phone);
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                } finally {
                    // Log in to IM even if account creation failed (e.g. it already exists)
                    dismissProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToIm(phone);
                        }
                    });
                }
            }
        }).start();
    }
}
