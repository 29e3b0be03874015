/*
 * Runs the last registration step: takes a password, makes sure WeChat profile data is present,
 * registers and logs in over HTTP, stores the session in preferences, then creates and logs into
 * the Hyphenate IM account before opening MainActivity. WeChat data comes from the "bean"
 * argument. When it is absent, a tap on the register button starts UMeng WeChat authorization, and
 * umAuthListener.onComplete runs the same register-then-login chain that next() runs. On success
 * both chains end in registerIM, which creates the IM account on a worker thread and hands off to
 * goToIm on the UI thread. One ProgressDialog is reused across the steps and is dismissed on the
 * failure branches.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.syvovan.haojinhuo.wdl.bean.WeChatEntity;
import com.syvovan.haojinhuo.wdl.bean.WeChatLoginEntity;
import com.syvovan.haojinhuo.wdl.db.DemoDBManager;
import com.syvovan.haojinhuo.wdl.ui.activity.MainActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RegisterActivity;
import com.syvovan.haojinhuo.wdl.utils.IpUtils;
import com.syvovan.haojinhuo.wdl.utils.MD5Utils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.haojinhuo.wdl.utils.WxUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 密码界面
 */

public class OkRegisterFragment extends BaseFragment {

    private EditText et_password;
    private CheckBox selectall;
    private Button btnregister;
    private ProgressDialog progressDialog;
    /**
     * WeChat profile sent with registration. It is filled from the "bean" argument or, failing
     * that, by umAuthListener after authorization, so a later tap goes straight to next().
     */
    private WeChatEntity weChatEntity;
    /**
     * Login response, set before registerIM runs and read again in goToIm for the IM username,
     * nickname and avatar.
     */
    private PersonalEntity personalEntity;
    private WeChatLoginEntity weChatLoginEntity;
    /**
     * Phone number read from preferences in initViews. It is the login name for both HTTP calls
     * and also the IM password.
     */
    private String phone;
    private String kxn;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() must be non-null here. A missing "bean" entry leaves weChatEntity null,
        // which routes the register tap to WeChat authorization.
        weChatEntity = (WeChatEntity) getArguments().getSerializable("bean");
    }

    @Override
    protected void initNet() {


    }



    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_register3,container,false);
        return view;
    }




    @Override
    protected void initViews(View root) {

        // One dialog is shared by the auth, registration, login and IM steps; each step changes
        // its message rather than creating a new dialog.
        progressDialog = new ProgressDialog(getActivity());

        et_password = (EditText) root.findViewById(R.id.et_password);
        selectall = (CheckBox) root.findViewById(R.id.select_all);
        btnregister = (Button) root.findViewById(R.id.btn_register);
        ivBack = (LinearLayout)root.findViewById(R.id.iv_back);
        tvTitle = (TextView)root.findViewById(R.id.tv_title);
        tvTitle.setText("设置密码");

        selectall.setChecked(true);

        phone = PreferencesUtils.getString(Global.mContext, "phone");

        btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: empty, then fewer than six
                // characters, then the agreement box, then whether WeChat data is present. For
                // example "12345" has length 5 and is rejected, while "123456" passes.
                if (et_password.getText().toString().equals("")) {
                    showToast("请输入密码");
                } else if (et_password.getText().toString().length() <= 5){
                    showToast("密码最少输入六位");
                } else if (!selectall.isChecked()) {
                    showToast("必须同意协议");
                } else if (weChatEntity == null){
                    progressDialog.setMessage("正在登录微信授权..");
                    progressDialog.show();
                    // Both calls report to umAuthListener. Its onComplete only proceeds when it
                    // receives a non-null data map, and then it performs the registration itself.
                    RegisterActivity.mShareAPI.deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                    RegisterActivity.mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
                }else {
                    next();
                }
            }
        });
        // Back returns the RegisterActivity ViewPager to page index 1 instead of leaving the
        // activity.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RegisterActivity) mActivity).vpregister.setCurrentItem(1);
            }
        });
    }

    /**
     * Registers and then logs in with the WeChat data already held. It is only reached after the
     * click checks pass with weChatEntity non-null, which matters because it dereferences it.
     */
    private void next() {
        progressDialog.setMessage("正在注册..");
        progressDialog.show();
        String verify = PreferencesUtils.getString(Global.mContext, "verify");
        String password = et_password.getText().toString().trim();
        // The server receives the MD5 of the trimmed password rather than the typed text. The same
        // hash is reused for the follow-up login, which is why it is final for the callbacks.
        final String finalTrim = MD5Utils.MD5(password);
        // Sends the verify code and "seeion_id" saved in preferences, together with the WeChat
        // nickname, avatar URL and unionid.
        okHttpUtils.submitRegister(verify, phone, finalTrim,weChatEntity.getScreen_name(), PreferencesUtils.getString(Global.mContext, "seeion_id"), weChatEntity.getProfile_image_url(), weChatEntity.getUnionid(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                // A non-zero error code means the server refused. Its message is shown, and the
                // chain stops here with the dialog closed.
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                    progressDialog.dismiss();
                } else {
                    String ip = IpUtils.getLocalIpAddress(Global.mContext);
                    // Registration succeeded, so this logs in right away with the same phone and
                    // hash plus the device's local IP.
                    okHttpUtils.indexLogin(phone,finalTrim,ip,new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            Beans beans = gson.fromJson(body, Beans.class);
                            if (beans.getError() != 0) {
                                showToast(beans.getMsg());
                                progressDialog.dismiss();
                            } else {
                                // The same body is parsed again as PersonalEntity to read the user
                                // data fields saved below.
                                personalEntity = gson.fromJson(body, PersonalEntity.class);
                                PreferencesUtils.putString(Global.mContext, "user_id", personalEntity.getData().getUser_id());
                                PreferencesUtils.putString(Global.mContext, "phone", personalEntity.getData().getPhone());
                                PreferencesUtils.putString(Global.mContext, "", phone);
                                PreferencesUtils.putString(Global.mContext, "Password", et_password.getText().toString().trim());
                                PreferencesUtils.putString(Global.mContext, "user_password", personalEntity.getData().getPassword());
                                PreferencesUtils.putString(Global.mContext, "request_token", personalEntity.getData().getRequest_token());
                                // Records when the token was obtained, as epoch milliseconds in
                                // string form.
                                PreferencesUtils.putString(Global.mContext, "request_time", "" + System.currentTimeMillis());
                                PreferencesUtils.putString(Global.mContext, "kxnum", personalEntity.getData().getKxnum());
                                // The Hyphenate account name is the server-issued kxnum and its
                                // password is the phone number; goToIm logs in with the same pair.
                                registerIM(phone, personalEntity.getData().getKxnum());

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * createAccount is a blocking network call, so it runs on its own thread and posts results
     * back with runOnUiThread. If the fragment is detached by then, getActivity() is null and
     * nothing is posted, so the dialog is left as it was.
     */
    private void registerIM(final String phone, final String kxn) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // call method in SDK
                    EMClient.getInstance().createAccount(kxn, phone);
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                goToIm(phone);
                            }
                        });
                    }
                } catch (final HyphenateException e) {
                    //注册失败
                    e.printStackTrace();
                    Activity failActivity = getActivity();
                    if (failActivity != null) {
                        failActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                progressDialog.dismiss();
                                showToast("注册失败：" + e.getMessage());
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Receives the WeChat result from the UMeng calls made on the register tap. onError and
     * onCancel close the dialog; onComplete closes it only when a data map arrives.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                progressDialog.dismiss();
                // WxUtils parses the map's toString() form into a WeChatEntity. The result is kept
                // in the field, so once it is non-null a retry tap goes directly to next().
                weChatEntity = WxUtils.getString(data.toString());
                if (weChatEntity == null){
                    Global.showToast("微信授权信息获取失败");
                }else{
                    // From here the steps match next(): register with the MD5 of the trimmed
                    // password, log in with the same hash, save the session and create the IM
                    // account.
                    progressDialog.setMessage("正在注册..");
                    progressDialog.show();
                    String verify = PreferencesUtils.getString(Global.mContext, "verify");
                    String password = et_password.getText().toString().trim();
                    final String finalTrim = MD5Utils.MD5(password);
                    okHttpUtils.submitRegister(verify, phone, finalTrim,weChatEntity.getScreen_name(), PreferencesUtils.getString(Global.mContext, "seeion_id"), weChatEntity.getProfile_image_url(), weChatEntity.getUnionid(), new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            Beans beans = gson.fromJson(body, Beans.class);
                            if (beans.getError() != 0) {
                                showToast(beans.getMsg());
                                progressDialog.dismiss();
                            } else {
                                String ip = IpUtils.getLocalIpAddress(Global.mContext);
                                okHttpUtils.indexLogin(phone,finalTrim,ip,new OkHttpUtils.CallListener() {
                                    @Override
                                    public void call(String body) {
                                        Beans beans = gson.fromJson(body, Beans.class);
                                        if (beans.getError() != 0) {
                                            showToast(beans.getMsg());
                                            progressDialog.dismiss();
                                        } else {
                                            personalEntity = gson.fromJson(body, PersonalEntity.class);
                                            PreferencesUtils.putString(Global.mContext, "user_id", personalEntity.getData().getUser_id());
                                            PreferencesUtils.putString(Global.mContext, "phone", personalEntity.getData().getPhone());
                                            PreferencesUtils.putString(Global.mContext, "user_password", personalEntity.getData().getPassword());
                                            PreferencesUtils.putString(Global.mContext, "request_token", personalEntity.getData().getRequest_token());
                                            PreferencesUtils.putString(Global.mContext, "request_time", "" + System.currentTimeMillis());
                                            PreferencesUtils.putString(Global.mContext, "kxnum", personalEntity.getData().getKxnum());
                                            PreferencesUtils.putString(Global.mContext, "",phone);
                                            PreferencesUtils.putString(Global.mContext, "Password", et_password.getText().toString().trim());
                                            registerIM(phone, personalEntity.getData().getKxnum());
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // t.getMessage() may be null, which string concatenation renders as "null".
            Toast.makeText(Global.mContext, "get fail" + t.getMessage(), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(Global.mContext, "get cancel", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    };

    private void _selectWx(final WeChatEntity weChatEntity) {
    }

    /**
     * Logs into Hyphenate with kxnum and phone, then updates the IM profile from personalEntity
     * and opens MainActivity. It requires personalEntity to have been set by the login step.
     */
    private void goToIm(final String phone) {

        // Without a network connection the flow ends here with a toast, and the IM account created
        // just before is not removed.
        if (!EaseCommonUtils.isNetWorkConnected(Global.mContext)) {
            Toast.makeText(Global.mContext, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            return;
        } else {
            DemoDBManager.getInstance().closeDB();
            EMClient.getInstance().login(personalEntity.getData().getKxnum(), phone, new EMCallBack() {

                @Override
                public void onSuccess() {
                    // Loads the stored groups and conversations into memory before the main screen
                    // is opened.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The profile updates run on a separate thread, and MainActivity is
                            // started from the UI thread only after these calls return.
                            DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                            DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(personalEntity.getData().getNickname());
                            DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(personalEntity.getData().getAvatar_url());
                            // Uses the kxnum written to preferences by the login step.
                            DemoHelper.getInstance().setCurrentUserName(PreferencesUtils.getString(Global.mContext, "kxnum"));
                            //更新当前用户的nickname
                            EMClient.getInstance().updateCurrentUserNick(MyApp.currentUserNick.trim());

                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        progressDialog.dismiss();
                                        Intent intent = new Intent(Global.mContext, MainActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }).start();

                }

                @Override
                public void onProgress(int i, String s) {
                }

                @Override
                public void onError(int i, final String s) {
                    // Reports the Hyphenate error text and closes the dialog; the user stays on
                    // this page.
                    showToast("登录失败：" + s);
                    progressDialog.dismiss();
                }
            });
        }
    }
}
