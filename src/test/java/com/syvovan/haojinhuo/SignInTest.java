package com.syvovan.haojinhuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.activity.LogInActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.LogoActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MainActivity;
import com.syvovan.haojinhuo.wdl.utils.MD5Utils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.Data;
import stubserver.StubServer;

/** The start and sign-in jobs (J1, J2, J4) through the app's own screens, against the stand-in server. */
@RunWith(AppHost.Runner.class)
public class SignInTest {
    @Test
    public void registerThenSignInWithPhoneAndPassword() {
        String phone = String.format("139%08d", System.nanoTime() % 100000000);
        AppHost.startLauncher();
        assertTrue(AppHost.describe(), AppHost.top() instanceof LogInActivity);

        AppHost.tap("tv_kszc");
        AppHost.type("et_setting_username", phone);
        AppHost.tap("btn_register");
        AppHost.tap("btn_get_code");
        AppHost.type("et_code", StubServer.data().find("verifies", "phone", phone).str("code"));
        AppHost.tap("btn_register");
        AppHost.type("et_password", "abc123");
        AppHost.tap("btn_register");
        AppHost.runUntil(() -> AppHost.top() instanceof MainActivity, 10000);
        Data.Row user = StubServer.data().find("users", "phone", phone);
        assertEquals(MD5Utils.MD5("abc123"), user.str("password"));

        AppHost.back();
        AppHost.back();
        AppHost.type("et_username", phone);
        AppHost.type("et_password", "abc123");
        AppHost.tap("btn_login");
        AppHost.runUntil(() -> AppHost.top() instanceof MainActivity, 10000);
        assertEquals(user.str("id"), PreferencesUtils.getString(Global.mContext, "user_id"));
        assertEquals(user.str("main_shop_id"), PreferencesUtils.getString(Global.mContext, "main_shop_id"));

        // started again while signed in, the launcher signs in by itself
        AppHost.start(LogoActivity.class);
        AppHost.runUntil(() -> AppHost.top() instanceof MainActivity, 10000);
    }

    @Test
    public void wrongPasswordIsRefused() {
        AppHost.start(LogInActivity.class);
        AppHost.type("et_username", "13800000001");
        AppHost.type("et_password", "654321");
        AppHost.tap("btn_login");
        assertTrue(AppHost.top() instanceof LogInActivity);
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("密码错误"));
    }
}
