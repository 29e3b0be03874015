/*
 * Sets the user's pay password by entering it twice on a PassView. inputFinish counts entries in
 * key: the first is stored and the view cleared for confirmation; the second is compared, and a
 * mismatch starts over. On a match the first entry is MD5-hashed and sent with setPayPassword,
 * using the verify value and phone saved in preferences plus the session id from the intent. A
 * successful reply stores the flag that SafeSettingActivity reads.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.ui.view.PassView;
import com.syvovan.haojinhuo.wdl.utils.MD5Utils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class ReinstallpayPasswrodActivity extends BaseActivity implements PassView.OnPasswordInputFinish {
    /**
     * First entry; after a match it is replaced by its MD5 hash before being sent.
     */
    private String strPassword;
    private PassView passView;
    /**
     * Counts finished entries on the PassView: 1 after the first, 2 after the confirmation, and
     * back to 0 after a mismatch.
     */
    private int key = 0;
    private String newPassWord;

    /**
     * Session id and reset token come from intent extras; when those extras are missing, the
     * values are turned into empty strings before the request.
     */
    private String session_id = "";
    private String reset_token = "";

    private TextView textView8;
    private EditText putnewpassword,oknewpassword;
    private Button btnOK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passView = new PassView(this);
        // The PassView is the whole content view, so no layout file is inflated for this screen.
        setContentView(passView);
        passView.setOnFinishInput(this);
        passView.getTvWj().setVisibility(View.GONE);

        session_id = getIntent().getStringExtra("session_id");
        reset_token = getIntent().getStringExtra("reset_token");

    }

    @Override
    protected void initNet() {

    }


    private void initView() {

    }

    private void initListener() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReinstallpayPasswrodActivity.this.finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("设置支付密码");
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPassword = putnewpassword.getText().toString().trim();
                String password = oknewpassword.getText().toString().trim();
                //新密码
                if (TextUtils.isEmpty(newPassword)||TextUtils.isEmpty(password)){
                    showToast("密码不能为空");
                }else {
                    if (!newPassword.equals(password)){
                        showToast("两次密码不一致");
                    }else {
                        String strPassword = MD5Utils.MD5(newPassword);
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                        if (session_id == null) {
                            session_id = "";
                        }
                        if (reset_token == null) {
                            reset_token = "";
                        }
                        okHttpUtils.setPayPassword(PreferencesUtils.getString(Global.mContext,"verify"),
                                "",
                                strPassword, //pay_password
                                session_id,
                                PreferencesUtils.getString(Global.mContext,"phone"),
                                new OkHttpUtils.CallListener() {
                                    @Override
                                    public void call(String str) {
                                        Beans beans = gson.fromJson(str,Beans.class);
                                        if(beans.getError()!=0){
                                            showToast(beans.getMsg());
                                            finish();
                                        }else {
                                            showToast("支付密码设置成功");
                                            PreferencesUtils.putString(Global.mContext,"is_set_pay_passward","1");

                                            finish();
                                        }
                                    }
                                }


                        );
                    }
                }
            }
        });


    }

    @Override
    public void inputFinish() {
        key++;
        if (key == 1) {

            // First entry: keep it, change the prompt to ask for it again and clear the input for
            // the confirmation.
            strPassword = passView.getStrPassword();
            passView.title.setText("重新输入密码");
            passView.empty();

        } else {

            if (key == 2) {
                newPassWord = passView.getStrPassword();
            }
            // The progress dialog opens before the comparison and is closed either on a mismatch
            // or after the server replies.
            showProgressDialog("");
            if (!newPassWord.equals(strPassword)) {
                showToast("两次密码输入有误");
                // A mismatch restarts from the beginning: with key back at 0, the next finish
                // counts as a new first entry, so 1234 followed by 1243 resets the prompt.
                key = 0;

                passView.title.setText("请设置密码");
                passView.empty();
                dismissProgressDialog();
            } else {

                // 设置支付密码接口
                if (session_id == null) {
                    session_id = "";
                    reset_token = "";
                }
                OkHttpUtils okHttpUtils = new OkHttpUtils();
                strPassword = MD5Utils.MD5(strPassword);
                // Sends the stored verify value, an empty second argument, the hashed password,
                // the session id and the stored phone.
                okHttpUtils.setPayPassword(PreferencesUtils.getString(Global.mContext,"verify"),
                        "",
                        strPassword, //pay_password
                         session_id,
                        PreferencesUtils.getString(Global.mContext,"phone"),
                        new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String str) {
                                Beans beans = gson.fromJson(str,Beans.class);
                                // A non-zero error shows the server message and closes the screen
                                // without saving the flag; on success "1" is stored under
                                // is_set_pay_passward, which SafeSettingActivity reads to pick its
                                // next screen.
                                if(beans.getError()!=0){
                                    showToast(beans.getMsg());
                                    finish();
                                }else {
                                    showToast("支付密码设置成功");
                                    PreferencesUtils.putString(Global.mContext,"is_set_pay_passward","1");

                                    finish();
                                }
                                dismissProgressDialog();
                            }
                        }


                );
            }
        }
    }
}
