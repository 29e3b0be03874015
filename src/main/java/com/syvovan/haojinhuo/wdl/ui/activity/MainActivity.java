package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.Factory.MainFactiry;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.PersonalEntity;
import com.syvovan.haojinhuo.wdl.ui.fragment.BaseFragment;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import java.util.List;

/**
 * 主界面: the four tabs of MainFactiry (发现, 消息, 店铺, 我的), one shown at a time in fl_main, with
 * the tab bar below. Loads the signed-in user and keeps his shop and pay-password state in the
 * preferences that the other screens read.
 */
public class MainActivity extends BaseActivity {

    private TextView[] tabs;
    private BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyApp.mainActivity = this;
        // The factory's fragments may still belong to an earlier main screen (a push notice starts
        // a new one with CLEAR_TOP), so this screen makes its own.
        MainFactiry.getMap().clear();
        if (savedInstanceState != null) {
            List<Fragment> restored = getSupportFragmentManager().getFragments();
            if (restored != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment old : restored) {
                    if (old != null && old.getId() == R.id.fl_main) {
                        transaction.remove(old);
                    }
                }
                transaction.commitNowAllowingStateLoss();
            }
        }
        initView();
        // A tapped push notice (NotificationReceiver) opens the messages tab.
        if ("jpush".equals(getIntent().getStringExtra("type"))) {
            onTabClick(1);
        } else {
            onTabClick(0);
        }
    }

    private void initView() {
        tabs = new TextView[]{
                (TextView) findViewById(R.id.tv_tab_find),
                (TextView) findViewById(R.id.tv_tab_chat),
                (TextView) findViewById(R.id.tv_tab_shop),
                (TextView) findViewById(R.id.tv_tab_me)};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
        }
    }

    @Override
    protected void initNet() {
        initUser();
    }

    /**
     * 获取用户信息: stores the user's shop ids and whether a pay password is set.
     */
    private void initUser() {
        okHttpUtils.getInfoUser(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                    return;
                }
                PersonalEntity personalEntity = gson.fromJson(body, PersonalEntity.class);
                PersonalEntity.DataBean data = personalEntity.getData();
                PreferencesUtils.putString(Global.mContext, "shop_id", data.getShop_id());
                PreferencesUtils.putString(Global.mContext, "main_shop_id", data.getMain_shop_id());
                PreferencesUtils.putString(Global.mContext, "is_set_pay_passward", data.getIs_set_pay_passward());
            }
        });
    }

    /**
     * Shows tab position (0 发现, 1 消息, 2 店铺, 3 我的) and marks it in the tab bar. Other screens
     * call it while this one is in the background, so the change is committed at once and allows
     * state loss.
     */
    public void onTabClick(int position) {
        BaseFragment fragment = MainFactiry.createFactory(position);
        if (fragment == null) {
            return;
        }
        if (fragment != currentFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.fl_main, fragment);
            }
            transaction.commitNowAllowingStateLoss();
            currentFragment = fragment;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.const_color : R.color.gray));
        }
    }
}
