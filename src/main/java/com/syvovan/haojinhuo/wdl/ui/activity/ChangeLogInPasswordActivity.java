/*
 * Lets a signed-in user change their login password from three fields: old, new and repeated new.
 * On a button tap each entry is MD5-hashed through MD5Utils, and the checks run in order: none
 * empty, old differs from both new entries, the two new entries match, and the old hash equals the
 * one stored under "user_password". Only if all pass is OkHttpUtils.updateInfo called with the new
 * hash. A reply of "ok" saves that hash as the new stored password and closes the screen. Any
 * other reply is shown as a toast and all three fields are cleared.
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
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.utils.MD5Utils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class ChangeLogInPasswordActivity extends BaseActivity {

    private EditText etoldpassword;
    private EditText etnewpassword;
    private EditText etrestartnewpassword;
    private Button btnresetpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_password);
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        btnresetpassword = (Button) findViewById(R.id.btn_reset_password);
        etrestartnewpassword = (EditText) findViewById(R.id.et_restart_new_password);
        etnewpassword = (EditText) findViewById(R.id.et_new_password);
        etoldpassword = (EditText) findViewById(R.id.et_old_password);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("修改密码");
        btnresetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries are trimmed, so a password with leading or trailing spaces is hashed
                // without them.
                String oldPassword = etoldpassword.getText().toString().trim();
                String newPassword = etnewpassword.getText().toString().trim();
                String restartnewpassword = etrestartnewpassword.getText().toString().trim();
                String naPassword = PreferencesUtils.getString(Global.mContext,"user_password");
                // The emptiness check runs on the plain text, before hashing, because the hash of
                // an empty string is never empty.
                if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(restartnewpassword) || TextUtils.isEmpty(newPassword)){
                    showToast("请输入密码");
                }else{
                    // stored password is kept as an MD5 hash, so compare hashes
                    oldPassword = MD5Utils.MD5(oldPassword);
                    newPassword = MD5Utils.MD5(newPassword);
                    restartnewpassword = MD5Utils.MD5(restartnewpassword);
                    // Equal inputs give equal hashes, so comparing hashes is the same as comparing
                    // the typed text. For example, old "abc" and new "abc" stop here before the
                    // stored password is consulted.
                    if (oldPassword.equals(newPassword)||oldPassword.equals(restartnewpassword)){
                        showToast("旧密码不能和新密码相同");
                        return;
                    }
                    // On a mismatch only the two new-password fields are cleared; the old-password
                    // entry is kept for the next try.
                    if (!restartnewpassword.equals(newPassword)){
                        showToast("两次密码输入不相同");
                        etrestartnewpassword.setText("");
                        etnewpassword.setText("");
                        etnewpassword.setFocusable(true);
                        return;
                    }
                    // The stored-password check comes last, so the user learns about format
                    // mistakes before being told the old password is wrong.
                    if (!oldPassword.equals(naPassword)){
                        showToast("输入的旧密码有误");
                        etoldpassword.setText("");
                        etoldpassword.setFocusable(true);
                        return;
                    }
                    OkHttpUtils okHttpUtils = new OkHttpUtils();
                    // newPassword is reassigned above, so the anonymous listener needs this final
                    // copy to capture the hash.
                    final String finalNewPassword = newPassword;
                    // Only the third argument carries a value here; the other fields are sent as
                    // empty strings.
                    okHttpUtils.updateInfo("", "", newPassword, "", new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String res) {
                            NetworkEntity netWorksEntity = gson.fromJson(res,NetworkEntity.class);
                            // The reply counts as a success only when the parsed msg equals "ok".
                            if (netWorksEntity.getMsg().equals("ok")){
                                // The stored hash is updated so the next change on this device
                                // checks against the new password.
                                PreferencesUtils.putString(Global.mContext,"user_password", finalNewPassword);
                                showToast("修改密码成功");
                                finish();
                            }else {
                                showToast(netWorksEntity.getMsg());
                                etoldpassword.setText("");
                                etoldpassword.setFocusable(true);
                                etrestartnewpassword.setText("");
                                etnewpassword.setText("");
                            }
                        }
                    });

                }

            }
        });


    }
}
