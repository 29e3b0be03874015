/*
 * Looks up another user by the 进货号 typed in, then shows the match, opens that user's
 * PersonageActivity, or sends that user a friend request. A search calls okHttpUtils.userfind and
 * stores the parsed match in user, which both the result row and the add button read. Adding first
 * refuses oneself and anyone already in the contact list. Then, on a worker thread, it asks the
 * chat SDK to add the contact, and only after that returns does it report the request to the app
 * server through addFriend.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.PersonalEntity;
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

/**
 * 添加好友: finds a user by 进货号 (kxnum) and sends a friend request, or opens the user's profile.
 */
public class AddContactActivity extends BaseActivity {
    private EditText etKxnum;
    private TextView tvSearch;
    private LinearLayout llResult;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvKxnum;
    private TextView tvAdd;
    /** The user found last. */
    private PersonalEntity.DataBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        initView();
    }

    /**
     * Nothing is fetched when the screen opens; the only request is the search the user starts.
     */
    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etKxnum = (EditText) findViewById(R.id.et_kxnum);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        llResult = (LinearLayout) findViewById(R.id.ll_result);
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvKxnum = (TextView) findViewById(R.id.tv_kxnum);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvTitle.setText("添加好友");
        // The result row stays hidden until a search finds a user.
        llResult.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so text made only of spaces counts as empty and no request
                // is sent.
                String kxnum = etKxnum.getText().toString().trim();
                if (TextUtils.isEmpty(kxnum)) {
                    showToast("请输入进货号");
                    return;
                }
                search(kxnum);
            }
        });
        llResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddContactActivity.this, PersonageActivity.class);
                // The found user's kxnum is passed as the "username" extra; addContact below sends
                // the same value to the chat SDK.
                intent.putExtra("username", user.getKxnum());
                startActivity(intent);
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContact(user.getKxnum());
            }
        });
    }

    /** User/baseInfo by kxnum; shows the user found. */
    private void search(String kxnum) {
        // Hiding the row first means a failed search shows no earlier result. On a server error,
        // user still holds the earlier match, because only a successful parse replaces it.
        llResult.setVisibility(View.GONE);
        okHttpUtils.userfind(kxnum, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // The body is parsed twice: once as SuccessBean for the error code and message,
                // then as PersonalEntity for the user data.
                SuccessBean successBean = gson.fromJson(body, SuccessBean.class);
                if (successBean.getError() != 0) {
                    Global.showToast(successBean.getMsg());
                    return;
                }
                PersonalEntity personalEntity = gson.fromJson(body, PersonalEntity.class);
                user = personalEntity.getData();
                // A response with no data, or with an empty kxnum, is treated as "no such user"
                // and the row stays hidden.
                if (user == null || TextUtils.isEmpty(user.getKxnum())) {
                    showToast("该用户不存在");
                    return;
                }
                tvName.setText(user.getNickname());
                tvKxnum.setText("进货号：" + user.getKxnum());
                // The avatar loads through the application context held in Global, not this
                // activity.
                MyImageLoader.getInstance().displayImage(Global.mContext, user.getAvatar_url(), ivAvatar);
                llResult.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * As the profile screen does: refuses oneself and existing contacts, then asks the chat user
     * (addContact, blocking, off the UI thread) and then the app's server (HXChat/addFriend).
     */
    private void addContact(final String kxnum) {
        // Comparing with the chat client's current user name refuses a request to oneself before
        // anything is sent.
        if (kxnum.equals(EMClient.getInstance().getCurrentUser())) {
            showToast(getString(R.string.not_add_myself));
            return;
        }
        // Known contacts are refused; a contact on the blacklist gets a different message from a
        // regular friend.
        if (DemoHelper.getInstance().getContactList().containsKey(kxnum)) {
            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(kxnum)) {
                showToast(getString(R.string.user_already_in_contactlist));
                return;
            }
            showToast(getString(R.string.This_user_is_already_your_friend));
            return;
        }
        showProgressDialog("正在发送请求...");
        // contactManager().addContact blocks until the chat server answers, so it runs on a new
        // thread instead of the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().addContact(kxnum, "我添加你为好友");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reached only if the chat request returned without throwing; the app
                            // server is then told about the request from the UI thread.
                            okHttpUtils.addFriend(kxnum, new OkHttpUtils.CallListener() {
                                @Override
                                public void call(String body) {
                                    SuccessBean successBean = gson.fromJson(body, SuccessBean.class);
                                    // Error 0 means success; any other value shows the server's
                                    // own message.
                                    if (successBean.getError() == 0) {
                                        showToast("发送请求成功，等待对方确认");
                                    } else {
                                        Global.showToast(successBean.getMsg());
                                    }
                                }
                            });
                        }
                    });
                } catch (final Exception e) {
                    // Runs on the worker thread when the chat request throws; in that case
                    // addFriend is never sent.
                    showToast("请求添加好友失败：" + e.getMessage());
                } finally {
                    // The dialog is dismissed whether the chat request succeeded or failed, right
                    // after the addFriend call is posted and before its answer arrives.
                    dismissProgressDialog();
                }
            }
        }).start();
    }
}
