/*
 * Hosts registration as three pages in a NoScrollViewPager: phone verification code, username and
 * password, then a finish page. onCreate reads the WeChat entity from the "bean" extra before
 * initView, because initList hands it to every fragment. The pager adapter receives fragmentList,
 * so the list order sets the page order 0, 1, 2.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.WeChatEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.RegisterPager;
import com.syvovan.haojinhuo.wdl.ui.fragment.OkRegisterFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.PWRegisterFragment;
import com.syvovan.haojinhuo.wdl.ui.fragment.PhoneRegisterFragment;
import com.syvovan.haojinhuo.wdl.ui.view.NoScrollViewPager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity {
    public NoScrollViewPager vpregister;
    public List<Fragment> fragmentList;
    private Intent intent;
    private WeChatEntity weChatEntity;
    /**
     * Static handle to the UMShare API, filled in initView from this activity.
     */
    public static UMShareAPI mShareAPI = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        intent = getIntent();
        weChatEntity = (WeChatEntity) intent.getSerializableExtra("bean");
        initView();
    }

    @Override
    protected void initNet() {
    }

    private void initView() {
        // initList must run before the adapter is created, since RegisterPager is built from
        // fragmentList.
        initList();
        vpregister = (NoScrollViewPager) findViewById(R.id.vp_register);
        RegisterPager registerPager = new RegisterPager(getSupportFragmentManager(), fragmentList);
        vpregister.setAdapter(registerPager);
        mShareAPI = UMShareAPI.get(this);

    }





    private void initList() {
        fragmentList = new ArrayList<>();

        //手机验证码注册
        Bundle bundle = new Bundle();
        // One Bundle instance is given to all three fragments, so each sees the same "bean" entry,
        // which is null when the extra is absent.
        bundle.putSerializable("bean", weChatEntity);
        PhoneRegisterFragment phoneRegisterFragment = new PhoneRegisterFragment();
        phoneRegisterFragment.setArguments(bundle);
        fragmentList.add(phoneRegisterFragment);

        //用户名密码注册
        PWRegisterFragment pwRegisterFragment = new PWRegisterFragment();
        pwRegisterFragment.setArguments(bundle);
        fragmentList.add(pwRegisterFragment);

        //注册完成
        OkRegisterFragment okRegisterFragment = new OkRegisterFragment();

        okRegisterFragment.setArguments(bundle);
        fragmentList.add(okRegisterFragment);
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to super; this activity adds no result handling.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
