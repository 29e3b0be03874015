/*
 * Changes the pay password with a PassView that takes three entries in turn: the old password, the
 * new one, then the new one again. The counter i records which entry just finished. After the
 * third entry the code checks that the two new entries match and differ from the old one,
 * MD5-hashes old and new, and sends them with the stored phone through setPayPassword. The JSON
 * reply is parsed into Beans: an error resets the flow to the first entry, and success closes the
 * screen. okHttpUtils, gson, toasts and the progress dialog come from BaseActivity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.ui.view.PassView;
import com.syvovan.haojinhuo.wdl.utils.MD5Utils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class SettingPayPasswordActivity extends BaseActivity implements PassView.OnPasswordInputFinish {

    private EditText etsettingusername;
    private Button btngetcode;
    private TextView tvbindphonenumble;
    private Button btnnext;
    private Button btnOK;
    private EditText oknewpassword;
    private EditText putnewpassword;
    private EditText putoutpassword;
    private String s;
    /**
     * Number of completed entries; 0 means the next entry is the old password. Every failure path
     * sets it back to 0.
     */
    private int i = 0;
    private boolean isFirst;
    private PassView passView;
    /**
     * oldPassword and newPassword hold the raw entries until just before the request, when they
     * are replaced by their MD5 hashes.
     */
    private String oldPassword;
    private String newPassword;
    private String restartPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The PassView is created in code and used as the whole content view; its finish callback
        // is set before any entry can complete.
        passView = new PassView(this);
        setContentView(passView);
        passView.setOnFinishInput(this);
        passView.title.setText("请输入旧密码");
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = SettingPayPasswordActivity.this.putoutpassword.getText().toString().trim();
                String newpassword = putoutpassword.getText().toString().trim();
                String oknewpassword = putnewpassword.getText().toString().trim();
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(newpassword) && !TextUtils.isEmpty(oknewpassword)) {
                    if (!newpassword.equals(oknewpassword)) {
                        SettingPayPasswordActivity.this.showToast("两次密码输入有误");
                    } else {
                        String newPassword = MD5Utils.MD5(newpassword);
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                    }
                } else {
                    SettingPayPasswordActivity.this.showToast("请填写密码");
                }
            }
        });
    }

    @Override
    public void inputFinish() {
        // Increments first, so the first finished entry gives i == 1.
        i++;
        if (i == 1) {
            oldPassword = passView.getStrPassword();
            passView.title.setText("输入新密码");
            // Clears the input so the next entry starts blank.
            passView.empty();
        } else if (i == 2) {
            newPassword = passView.getStrPassword();
            passView.title.setText("重新输入新密码");
            passView.empty();
        } else {
            // For example, entries 111111, 222222 and 222222 give i = 1, 2 and 3: the new entries
            // match and differ from the old, so both are hashed and sent. A count above 3 reuses
            // the last captured repeat.
            if (i == 3) {
                restartPassword = passView.getStrPassword();
            }
            // Shown before validation, so every failure branch below has to dismiss it.
            showProgressDialog("");
            // A mismatch discards the whole sequence and starts again from the old-password entry.
            if (!newPassword.equals(restartPassword)) {
                showToast("两次密码输入有误");
                i = 0;
                passView.title.setText("请输入旧密码");
                passView.empty();
                dismissProgressDialog();
            } else {
                // Compares the raw values, before either is hashed.
                if (oldPassword.equals(newPassword)) {
                    showToast("新密码与旧密码相同");
                    i = 0;
                    passView.title.setText("请输入旧密码");
                    passView.empty();
                    dismissProgressDialog();
                } else {
                    oldPassword = MD5Utils.MD5(oldPassword);
                    newPassword = MD5Utils.MD5(newPassword);
                    // Sends empty strings as the first and fourth arguments, and the phone read
                    // from preferences under "phone" using Global.mContext.
                    okHttpUtils.setPayPassword("", oldPassword, newPassword, "", PreferencesUtils.getString(Global.mContext, "phone"), new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String result) {
                            Beans b = gson.fromJson(result, Beans.class);
                            // A nonzero error shows the server's msg and resets to the
                            // old-password step; the next entries overwrite the hashed fields.
                            if (b.getError() != 0) {
                                showToast(b.getMsg());
                                dismissProgressDialog();
                                passView.empty();
                                i = 0;
                                passView.title.setText("请输入旧密码");
                            } else {
                                // An error of 0 means the change succeeded, and the activity
                                // closes.
                                finish();
                                showToast("支付密码修改成功");
                                dismissProgressDialog();
                            }
                        }
                    });
                }
            }
        }
    }
}
