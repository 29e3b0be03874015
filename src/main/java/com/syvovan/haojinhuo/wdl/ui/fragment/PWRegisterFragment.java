/*
 * Runs the second step of registration, where the user asks for a verification code and then
 * submits it. onAttach reads an optional WeChatEntity from the fragment arguments, and initViews
 * wires three buttons. The code button sends the stored phone number and WeChat union id, then
 * keeps the returned session id in a field and in preferences. The register button sends that
 * phone, session and the typed code, and on success moves the host RegisterActivity's pager to
 * page 2. The code button must be tapped before the register button, because phone and session are
 * only set by the code request.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.PhoneEntity;
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.bean.WeChatEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.RegisterActivity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.haojinhuo.wdl.utils.TimeCountUtil;

public class PWRegisterFragment extends BaseFragment
{
    private EditText etCode;
    private Button btnCode, btnregister;
    private String session;
    private View view;
    private WeChatEntity weChatEntity;
    private String wechat_id;
    private String phone;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // getArguments() must be non-null here, but the "bean" entry may be absent, leaving
        // weChatEntity null, which the code button handles by sending an empty union id.
        weChatEntity = (WeChatEntity) getArguments().getSerializable("bean");

    }

    @Override
    protected void initNet()
    {

    }

    @Override
    protected View initSubSuccee()
    {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container)
    {
        view = inflater.inflate(R.layout.fragment_register2, container,
                false);
        return view;
    }

    @Override
    protected void initViews(final View root)
    {
        etCode = (EditText) root.findViewById(R.id.et_code);
        btnCode = (Button) root.findViewById(R.id.btn_get_code);
        btnregister = (Button) root.findViewById(R.id.btn_register);
        ivBack = (LinearLayout) root.findViewById(R.id.iv_back);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        tvTitle.setText("输入验证码");
        // Built once per view with 60000, 1000 and the code button, and started on every tap
        // before the request goes out, so it starts even when the request later fails.
        final TimeCountUtil timeCountUtil = new TimeCountUtil(mActivity, 60000, 1000, btnCode);
        btnCode.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(weChatEntity == null)
                {
                    wechat_id = "";
                }
                else
                {
                    wechat_id = weChatEntity.getUnionid();
                }
                // The phone number is read from the "phone" preference rather than from any field
                // on this page.
                phone = PreferencesUtils.getString(Global.mContext, "phone");
                timeCountUtil.start();
                okHttpUtils.sendVerify(phone, wechat_id, new OkHttpUtils.CallListener()
                {
                    @Override
                    public void call(String body)
                    {
                        Beans beans = gson.fromJson(body, Beans.class);
                        // A nonzero error code is reported and the body is not parsed further;
                        // only an error of 0 is re-read as a PhoneEntity.
                        if(beans.getError() != 0)
                        {
                            showToast(beans.getMsg());
                        }
                        else
                        {
                            PhoneEntity phoneEntity = gson.fromJson(body, PhoneEntity.class);
                            if (phoneEntity.getMsg().equals("ok"))
                            {
                                // The session is kept both in this field, for the register button
                                // below, and in preferences under the key "seeion_id".
                                session = phoneEntity.getData().getSession_id();
                                PreferencesUtils.putString(Global.mContext, "seeion_id", phoneEntity.getData().getSession_id());
                            }
                            else
                            {
                                showToast(phoneEntity.getMsg());
                            }
                        }
                    }
                });
            }
        });
        btnregister.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view1)
            {
                final String verify;
                if (etCode.getText().toString().equals(""))
                {
                    showToast("请输入验证码");
                }
                else
                {
                    verify = etCode.getText().toString();
                    // phone and session come from the last code request, so they are still null if
                    // the code button was never tapped.
                    okHttpUtils.getPhoneVerify(phone, session, verify, new OkHttpUtils.CallListener()
                    {
                        @Override
                        public void call(String body)
                        {
                            SuccessBean successBean = gson.fromJson(body, SuccessBean.class);
                            if (successBean.getError() == 0)
                            {
                                // The accepted code is saved so later pages can read it from
                                // preferences under "verify".
                                PreferencesUtils.putString(Global.mContext, "verify", verify);
                                ((RegisterActivity) mActivity).vpregister.setCurrentItem(2);
                            }
                            else
                            {
                                showToast(successBean.getMsg());
                            }
                        }
                    });

                }

            }
        });
        // Back returns the pager to page 0, the first registration step.
        ivBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ((RegisterActivity) mActivity).vpregister.setCurrentItem(0);
            }
        });

    }
}
