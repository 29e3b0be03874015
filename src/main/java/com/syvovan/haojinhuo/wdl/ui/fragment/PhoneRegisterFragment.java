/*
 * Runs the phone step of registration or binding: the user types a phone number, the button sends
 * it to the server check, and the SuccessBean reply decides what happens next. An error code of 0
 * stores the number in preferences and moves the host RegisterActivity's pager to its second page.
 * Any other code shows the server's message.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.bean.WeChatEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.RegisterActivity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class PhoneRegisterFragment extends BaseFragment {
    private Button btnregister;
    private EditText etsettingusername;
    private WeChatEntity weChatEntity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if the fragment was created without an arguments bundle. A missing "bean" entry
        // leaves weChatEntity null, which selects the plain registration labels below.
        weChatEntity = (WeChatEntity) getArguments().getSerializable("bean");
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_register1, container, false);
        return view;
    }

    @Override
    protected void initViews(View root) {
        etsettingusername = (EditText) root.findViewById(R.id.et_setting_username);
        ivBack = (LinearLayout) root.findViewById(R.id.iv_back);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        btnregister = (Button) root.findViewById(R.id.btn_register);
        // Both branches set the same title, so a WeChatEntity only changes the button label.
        if (weChatEntity != null) {
            tvTitle.setText("绑定手机号");
            btnregister.setText("下一步");
        } else {
            tvTitle.setText("绑定手机号");
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty and never
                // reaches the server.
                final String phone = etsettingusername.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                } else {
                    okHttpUtils.getPhoneExit(phone, new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            SuccessBean successBean = gson.fromJson(body, SuccessBean.class);
                            // Error code 0 is the only success case. The number is saved under the
                            // "phone" key and the pager moves to index 1, the second page. The
                            // cast requires the host activity to be a RegisterActivity.
                            if (successBean.getError() == 0) {
                                PreferencesUtils.putString(Global.mContext, "phone", phone);
                                ((RegisterActivity) (mActivity)).vpregister.setCurrentItem(1);
                            } else {
                                // Any nonzero code shows the reply's message, and the pager stays
                                // on this page.
                                showToast(successBean.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

}
