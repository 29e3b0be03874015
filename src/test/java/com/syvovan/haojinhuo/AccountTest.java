/*
 * End-to-end JUnit tests of the start and account flows, run by AppHost's runner. Each test drives
 * the real activities through AppHost by view id or text, then checks the activity on top, the
 * toasts shown, values saved through PreferencesUtils and the rows held by StubServer.data().
 * Tests that need an account make a fresh one with newUser, so changes one test makes to its
 * account don't touch another test's account. Registrations take numbers from freePhone, SMS codes
 * are read from the server's verifies table, and helpers that edit server rows hold the Data
 * object's lock while they do.
 */
package com.syvovan.haojinhuo;

import static com.syvovan.haojinhuo.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.activity.ChangeLogInPasswordActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ChangePasswordActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.LogInActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.LogoActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MainActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MyIntegralActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MyOrderActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PayPasswordActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ReStartPasswordActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RegisterActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ReinstallpayPasswrodActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SafeSettingActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SettingPayPasswordActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SplashActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.WxRegisterActivity;
import com.syvovan.haojinhuo.wdl.bean.WeChatEntity;
import com.syvovan.haojinhuo.wdl.utils.MD5Utils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.haojinhuo.wdl.utils.WxUtils;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stubserver.Data;
import stubserver.StubServer;

/** The start and account jobs (J1–J10) through the app's own screens, against the stand-in server. */
@RunWith(AppHost.Runner.class)
public class AccountTest {
    /**
     * Hash of 123456, the password every newUser account gets; stored passwords are compared
     * against MD5 hashes like this one.
     */
    private static final String PASSWORD_MD5 = MD5Utils.MD5("123456");

    /** J1: the first start shows the intro once, then the login; once signed in the launcher signs in by itself. */
    @Test
    public void startShowsTheIntroOnceThenSignsInByItself() {
        EMClient.getInstance().logout(true, null);   // a fresh install: nobody signed in
        // With nobody signed in, the launcher opens the intro; the test swipes its pager three
        // times before tapping tv_splash.
        AppHost.startLauncher();
        assertTrue(AppHost.describe(), AppHost.top() instanceof SplashActivity);
        AppHost.swipe("vp_splash");
        AppHost.swipe("vp_splash");
        AppHost.swipe("vp_splash");
        AppHost.tap("tv_splash");
        assertTrue(AppHost.describe(), AppHost.top() instanceof LogInActivity);

        // A second launch must go straight to login, which shows that the intro appears only once.
        AppHost.startLauncher();
        assertTrue(AppHost.describe(), AppHost.top() instanceof LogInActivity);
        Data.Row user = newUser("");
        signIn(user.str("phone"), "123456");
        // Now signed in, LogoActivity must reach MainActivity within 10 seconds with no input, and
        // the saved request_token must be this user's.
        AppHost.start(LogoActivity.class);
        AppHost.runUntil(() -> AppHost.top() instanceof MainActivity, 10000);
        assertEquals(user.str("request_token"), PreferencesUtils.getString(Global.mContext, "request_token"));
    }

    /** J2: phone and password sign in; the session and the user's shop and pay password state are kept. */
    @Test
    public void signInWithPhoneAndPassword() {
        Data.Row user = newUser("");
        signIn(user.str("phone"), "123456");
        assertEquals(user.str("id"), PreferencesUtils.getString(Global.mContext, "user_id"));
        assertEquals(user.str("request_token"), PreferencesUtils.getString(Global.mContext, "request_token"));
        // request_time depends on the clock, so only its presence is checked.
        assertFalse(PreferencesUtils.getString(Global.mContext, "request_time").isEmpty());
        assertEquals(user.str("main_shop_id"), PreferencesUtils.getString(Global.mContext, "main_shop_id"));
        assertEquals(user.str("shop_id"), PreferencesUtils.getString(Global.mContext, "shop_id"));
        // A user made with no pay password is saved with the flag "0".
        assertEquals("0", PreferencesUtils.getString(Global.mContext, "is_set_pay_passward"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        // 13800000001 belongs to an existing account, which the registration test also relies on;
        // with a wrong password, login stays on top and shows an error toast.
        AppHost.start(LogInActivity.class);
        AppHost.type("et_username", "13800000001");
        AppHost.type("et_password", "654321");
        AppHost.tap("btn_login");
        assertTrue(AppHost.top() instanceof LogInActivity);
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("密码错误"));
    }

    /** J3: a new WeChat user registers a phone in the three steps; then WeChat alone signs him in. */
    @Test
    public void weChatSignInRegistersANewUserThenSignsHimIn() {
        String unionid = weChatIdentity().getUnionid();
        // Undoing bindings left by other tests makes tapping iv_chat lead to registration instead
        // of signing in.
        unbindWeChat(unionid);
        String phone = freePhone();
        AppHost.start(LogInActivity.class);
        AppHost.tap("iv_chat");
        AppHost.runUntil(() -> AppHost.top() instanceof RegisterActivity, 10000);
        // Registration is three pages behind the same btn_register button: phone, SMS code, then
        // password.
        AppHost.type("et_setting_username", phone);
        AppHost.tap("btn_register");
        AppHost.tap("btn_get_code");
        AppHost.type("et_code", code(phone));
        AppHost.tap("btn_register");
        AppHost.type("et_password", "abc123");
        AppHost.tap("btn_register");
        AppHost.runUntil(() -> AppHost.top() instanceof MainActivity, 10000);
        Data.Row user = StubServer.data().find("users", "phone", phone);
        // The registered user must now carry the device's WeChat unionid.
        assertEquals(unionid, user.str("wechat_id"));

        // user_id is emptied so that the value checked below can only come from the WeChat sign-in
        // that follows.
        PreferencesUtils.putString(Global.mContext, "user_id", "");
        AppHost.start(LogInActivity.class);
        AppHost.tap("iv_chat");
        AppHost.runUntil(() -> AppHost.top() instanceof MainActivity, 10000);
        assertEquals(user.str("id"), PreferencesUtils.getString(Global.mContext, "user_id"));
    }

    /** J3: the bind-a-phone screen for a WeChat user (started by the host) registers and binds him. */
    @Test
    public void weChatBindingScreenRegistersThePhone() {
        WeChatEntity weChat = weChatIdentity();
        unbindWeChat(weChat.getUnionid());
        String phone = freePhone();
        // The WeChat identity reaches the screen in the "bean" extra, the same way the host would
        // pass it.
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WxRegisterActivity.class).putExtra("bean", weChat));
        AppHost.type("et_setting_username", phone);
        AppHost.tap("btn_get_code");
        AppHost.type("et_code", code(phone));
        AppHost.type("et_putpassword", "abc123");
        AppHost.type("re_put_password", "abc123");
        AppHost.tap("btn_register");
        AppHost.runUntil(() -> AppHost.top() instanceof MainActivity, 10000);
        Data.Row user = StubServer.data().find("users", "phone", phone);
        assertEquals(weChat.getUnionid(), user.str("wechat_id"));
        assertEquals(weChat.getScreen_name(), user.str("nickname"));
    }

    /** J4: registration in three steps from the login screen makes the user and his main shop. */
    @Test
    public void registerThenSignInWithPhoneAndPassword() {
        String phone = freePhone();
        AppHost.start(LogInActivity.class);
        // tv_kszc opens the same three-page registration from the login screen.
        AppHost.tap("tv_kszc");
        AppHost.type("et_setting_username", phone);
        AppHost.tap("btn_register");
        AppHost.tap("btn_get_code");
        AppHost.type("et_code", code(phone));
        AppHost.tap("btn_register");
        AppHost.type("et_password", "abc123");
        AppHost.tap("btn_register");
        AppHost.runUntil(() -> AppHost.top() instanceof MainActivity, 10000);
        Data.Row user = StubServer.data().find("users", "phone", phone);
        // The server stores the MD5 of the password, and the new main shop points back to its
        // owner with is_main "1".
        assertEquals(MD5Utils.MD5("abc123"), user.str("password"));
        Data.Row shop = StubServer.data().get("shops", user.str("main_shop_id"));
        assertEquals(user.str("id"), shop.str("user_id"));
        assertEquals("1", shop.str("is_main"));

        // The new account must then sign in with phone and password like any other.
        signIn(phone, "abc123");
        assertEquals(user.str("id"), PreferencesUtils.getString(Global.mContext, "user_id"));
    }

    @Test
    public void registrationRefusesATakenPhoneAndAWrongCode() {
        AppHost.start(LogInActivity.class);
        AppHost.tap("tv_kszc");
        // The taken phone is refused on the first page, before any code is sent.
        AppHost.type("et_setting_username", "13800000001");
        AppHost.tap("btn_register");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("该手机号已注册"));

        String phone = freePhone();
        AppHost.type("et_setting_username", phone);
        AppHost.tap("btn_register");
        AppHost.tap("btn_get_code");
        // A wrong code must keep the pager on its second page (index 1) and create no user.
        AppHost.type("et_code", wrong(code(phone)));
        AppHost.tap("btn_register");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("验证码错误或已过期"));
        assertEquals(1, ((ViewPager) AppHost.find("vp_register", -1)).getCurrentItem());
        assertEquals(null, StubServer.data().find("users", "phone", phone));
    }

    /** J5: a forgotten login password is reset with an SMS code; a wrong code stops on the first screen. */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        Data.Row user = newUser("");
        String phone = user.str("phone");
        AppHost.start(LogInActivity.class);
        AppHost.tap("tv_forget_password");
        AppHost.type("et_setting_username", phone);
        AppHost.tap("btn_get_code");
        // A wrong code keeps ReStartPasswordActivity on top; the right one moves on to
        // ChangePasswordActivity.
        AppHost.type("et_code", wrong(code(phone)));
        AppHost.tap("btn_register");
        assertTrue(AppHost.describe(), AppHost.top() instanceof ReStartPasswordActivity);
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("验证码错误或已过期"));

        AppHost.type("et_code", code(phone));
        AppHost.tap("btn_register");
        assertTrue(AppHost.describe(), AppHost.top() instanceof ChangePasswordActivity);
        AppHost.type("et_new_password", "newpass1");
        AppHost.type("et_restart_new_password", "newpass1");
        AppHost.tap("btn_reset_password");
        assertTrue(AppHost.describe(), AppHost.top() instanceof LogInActivity);
        // user is the row that newUser returned, read again after the reset, so the server's new
        // hash shows in it.
        assertEquals(MD5Utils.MD5("newpass1"), user.str("password"));
        signIn(phone, "newpass1");
    }

    /** J6: Me → settings → safety → change the login password; a wrong old password is refused. */
    @Test
    public void loginPasswordIsChangedFromTheSettings() {
        Data.Row user = newUser("");
        signIn(user.str("phone"), "123456");
        openSafeSettings();
        AppHost.tap("rl_change_login_password");
        // 111111 is not the old password, so the change is refused and the stored hash stays
        // PASSWORD_MD5.
        AppHost.type("et_old_password", "111111");
        AppHost.type("et_new_password", "abcdef");
        AppHost.type("et_restart_new_password", "abcdef");
        AppHost.tap("btn_reset_password");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("输入的旧密码有误"));
        assertEquals(PASSWORD_MD5, user.str("password"));

        AppHost.type("et_old_password", "123456");
        AppHost.type("et_new_password", "abcdef");
        AppHost.type("et_restart_new_password", "abcdef");
        AppHost.tap("btn_reset_password");
        // A successful change only has to leave this screen; where it goes is not checked.
        assertFalse(AppHost.top() instanceof ChangeLogInPasswordActivity);
        assertEquals(MD5Utils.MD5("abcdef"), user.str("password"));
    }

    /** J7: the first pay password is set, then changed with the old one (a wrong old one is refused). */
    @Test
    public void payPasswordIsSetThenChanged() {
        Data.Row user = newUser("");
        signIn(user.str("phone"), "123456");
        openSafeSettings();
        AppHost.tap("rl_setting_pay_password");
        // With no pay password yet, the row opens the screen that sets one: six digits, then the
        // same six again.
        assertTrue(AppHost.describe(), AppHost.top() instanceof ReinstallpayPasswrodActivity);
        digits("135790");
        digits("135790");
        assertTrue(AppHost.describe(), AppHost.top() instanceof SafeSettingActivity);
        assertEquals(MD5Utils.MD5("135790"), user.str("pay_password"));

        AppHost.back();                 // the safety screen reads the pay password state when it opens
        AppHost.tap("ll_safe_setting");
        AppHost.tap("rl_setting_pay_password");
        // With a pay password stored, the row opens the change screen, which takes the old digits
        // and then the new ones twice.
        assertTrue(AppHost.describe(), AppHost.top() instanceof SettingPayPasswordActivity);
        // 000000 is not the old pay password, so the change is refused and the stored hash stays
        // that of 135790.
        digits("000000");
        digits("246802");
        digits("246802");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("原支付密码错误"));
        assertEquals(MD5Utils.MD5("135790"), user.str("pay_password"));
        digits("135790");
        digits("246802");
        digits("246802");
        assertTrue(AppHost.describe(), AppHost.top() instanceof SafeSettingActivity);
        assertEquals(MD5Utils.MD5("246802"), user.str("pay_password"));
    }

    /** J7: a forgotten pay password is replaced with the SMS code sent to the user's phone. */
    @Test
    public void forgottenPayPasswordIsResetWithTheSmsCode() {
        // The user is made with a pay password so the row opens the change screen, where
        // pass_view_forget leads to the SMS reset.
        Data.Row user = newUser(PASSWORD_MD5);
        signIn(user.str("phone"), "123456");
        openSafeSettings();
        AppHost.tap("rl_setting_pay_password");
        AppHost.tap("pass_view_forget");
        assertTrue(AppHost.describe(), AppHost.top() instanceof PayPasswordActivity);
        AppHost.type("et_setting_username", user.str("phone"));
        AppHost.tap("btn_get_code");
        AppHost.type("et_code", code(user.str("phone")));
        AppHost.tap("btn_register");
        assertTrue(AppHost.describe(), AppHost.top() instanceof ReinstallpayPasswrodActivity);
        digits("987654");
        digits("987654");
        assertEquals(MD5Utils.MD5("987654"), user.str("pay_password"));
    }

    /** J8: system settings show and clear the cache; logging out leaves only the login screen, signed out. */
    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        Data.Row user = newUser("");
        signIn(user.str("phone"), "123456");
        // 8 KB is written to the cache directory so the shown size can't read 0KB before clearing;
        // clearing must then delete this file.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[8192]);
        }
        AppHost.tap("tv_tab_me");
        AppHost.tap("iv_juhua");
        assertNotEquals("0KB", text("tv_cache"));
        AppHost.tap("ll_cache");
        assertFalse(cached.exists());
        assertEquals("0KB", text("tv_cache"));

        // After logout only the login screen remains: backing out of it leaves no activity, and
        // DemoHelper reports nobody signed in.
        AppHost.tap("btn_logout");
        assertTrue(AppHost.describe(), AppHost.top() instanceof LogInActivity);
        assertFalse(DemoHelper.getInstance().isLoggedIn());
        AppHost.back();
        assertEquals(null, AppHost.top());
    }

    /** J9: nickname, sex, intro and avatar are changed on the profile screen; my QR code names me. */
    @Test
    public void profileIsEdited() throws Exception {
        Data.Row user = newUser("");
        signIn(user.str("phone"), "123456");
        AppHost.tap("tv_tab_me");
        AppHost.tap("ll_me_setting");
        assertEquals(user.str("nickname"), text("tv_name"));

        // Name and intro are typed into a dialog's edit box and confirmed by its button text; sex
        // is picked by its label.
        AppHost.tap("ll_name");
        AppHost.type("edit", "小新");
        AppHost.tapText("确定");
        AppHost.tap("ll_sex");
        AppHost.tapText("男");
        AppHost.tap("ll_des");
        AppHost.type("edit", "批发零售");
        AppHost.tapText("确定");
        assertEquals("小新", user.str("nickname"));
        // Picking 男 stores sex as "1".
        assertEquals("1", user.str("sex"));
        assertEquals("批发零售", user.str("intro"));
        // the region shows under 地区, and the nickname stays
        AppHost.tap("ll_location");
        AppHost.type("edit", "杭州");
        AppHost.tapText("确定");
        assertEquals("小新", text("tv_name"));
        assertEquals("杭州", text("tv_location"));

        // tv_native picks the image avatar1.png; the upload makes an images row owned by the user,
        // and its url becomes avatar_url on the server and AVATAR_URL in the preferences.
        AppHost.tap("ll_head");
        AppHost.tap("tv_native");
        AppHost.pick("avatar1.png");
        Data.Row image = StubServer.data().get("images", user.str("avatar_id"));
        assertEquals(user.str("id"), image.str("user_id"));
        assertEquals(image.str("url"), user.str("avatar_url"));
        assertEquals(image.str("url"), PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));

        // The QR screen's text must be an http link ending in the shop id, user id and kxnum path
        // segments, in that order.
        AppHost.tap("ll_qr");
        // a link as scanners read it, with nothing before it
        String url = AppHost.qrText();
        assertTrue(url, url.startsWith("http://") && url.endsWith("/shop_id/" + user.str("shop_id") + "/user_id/" + user.str("id")
                + "/kxnum/" + user.str("kxnum")));
    }

    /** J10: the Me tab shows the user and his rank, signs in once a day for points, and opens its shortcuts. */
    @Test
    public void meTabShowsTheUserAndSignsInOnceADay() {
        Data.Row user = newUser("");
        signIn(user.str("phone"), "123456");
        AppHost.tap("tv_tab_me");
        assertEquals(user.str("nickname"), text("tv_name"));
        assertEquals("进货号：" + user.str("kxnum"), text("tv_num"));
        assertEquals("普通会员", text("tv_me_level"));

        // The first sign-in of the day adds exactly 10 points; a second tap on the same day adds
        // none and shows a different toast.
        double points = user.num("surplus_integral");
        AppHost.tap("tv_exchange");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("签到成功"));
        assertEquals(points + 10, user.num("surplus_integral"), 0);
        AppHost.tap("tv_exchange");
        assertTrue(AppHost.toasts().toString(), AppHost.toasts().contains("今天已经签到过了"));
        assertEquals(points + 10, user.num("surplus_integral"), 0);

        // ll_wait_pay opens the orders list; back returns to the Me tab, where the points shortcut
        // is found by its text.
        AppHost.tap("ll_wait_pay");
        assertTrue(AppHost.describe(), AppHost.top() instanceof MyOrderActivity);
        AppHost.back();
        AppHost.tapText("我的积分");
        assertTrue(AppHost.describe(), AppHost.top() instanceof MyIntegralActivity);
    }

    // ---- support

    /** A new user on the server (password 123456; pay password MD5 or "" for none) with his main shop. */
    private static Data.Row newUser(String payPassword) {
        Data d = StubServer.data();
        // The lock keeps the kxnum scan and both inserts together, so two callers can't take the
        // same number.
        synchronized (d) {
            // The new kxnum is one more than the largest in the table and at least 100001; a
            // largest of 100007 gives 100008.
            long kxnum = 100000;
            for (Data.Row u : d.table("users")) {
                kxnum = Math.max(kxnum, (long) u.num("kxnum"));
            }
            // User and shop start as copies of row "1" of their tables; the id each one reads
            // after insert is then used for the links, the phone and the names.
            Data.Row u = new Data.Row();
            u.putAll(d.get("users", "1"));
            d.insert("users", u);
            Data.Row shop = new Data.Row();
            shop.putAll(d.get("shops", "1"));
            d.insert("shops", shop);
            // The copied shop now belongs to the new user and is named after his id.
            shop.with("shop_id", shop.str("id")).with("user_id", u.str("id")).with("shop_name", "新店" + u.str("id"));
            // The phone is 137 plus the id padded to eight digits, so id 42 gives 13700000042.
            // Tokens, WeChat ids and expiry are cleared so that nothing of row 1's session or
            // binding carries over, and the shop becomes his main and current shop.
            return u.with("user_id", u.str("id")).with("kxnum", String.valueOf(kxnum + 1))
                    .with("phone", String.format("137%08d", Long.parseLong(u.str("id")))).with("password", PASSWORD_MD5)
                    .with("pay_password", payPassword).with("nickname", "新用户" + u.str("id")).with("wechat_id", "")
                    .with("openid", "").with("request_token", "").with("token_expires", "0")
                    .with("main_shop_id", shop.str("id")).with("shop_id", shop.str("id"));
        }
    }

    /** A phone number nobody has registered. */
    private static String freePhone() {
        String phone;
        do {
            // Math.random() * 100000000 gives 0 to 99999999, padded to eight digits after 139; the
            // draw repeats while any user has that number.
            phone = String.format("139%08d", (long) (Math.random() * 100000000));
        } while (StubServer.data().find("users", "phone", phone) != null);
        return phone;
    }

    /** The SMS code last sent to the phone (the server logs it, as the phone would receive it). */
    private static String code(String phone) {
        // The last row wins when several codes went to the phone; if none was sent, get(-1)
        // throws.
        List<Data.Row> sent = StubServer.data().where("verifies", "phone", phone);
        return sent.get(sent.size() - 1).str("code");
    }

    private static String wrong(String code) {
        // Returns six digits other than the real code: 000000, or 111111 when the code itself is
        // 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    /** The device's WeChat identity, as the sign-in stand-in gives it. */
    private static WeChatEntity weChatIdentity() {
        // The listener writes into a one-element array, and the test waits up to 5 seconds for
        // onComplete to fill it.
        final WeChatEntity[] out = new WeChatEntity[1];
        UMShareAPI.get(Global.mContext).getPlatformInfo(null, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // WxUtils.getString builds the entity from the map's toString text.
                out[0] = WxUtils.getString(data.toString());
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
        AppHost.runUntil(() -> out[0] != null, 5000);
        return out[0];
    }

    /** No user is bound to this WeChat identity yet (other tests may have bound it). */
    private static void unbindWeChat(String unionid) {
        synchronized (StubServer.data()) {
            // Both wechat_id and openid are cleared on every row bound to the unionid.
            for (Data.Row u : StubServer.data().where("users", "wechat_id", unionid)) {
                u.with("wechat_id", "").with("openid", "");
            }
        }
    }

    private static void signIn(String phone, String password) {
        AppHost.signIn(phone, password);
    }

    /** Me → system settings → safety settings. */
    private static void openSafeSettings() {
        AppHost.tap("tv_tab_me");
        AppHost.tap("iv_juhua");
        AppHost.tap("ll_safe_setting");
        assertTrue(AppHost.describe(), AppHost.top() instanceof SafeSettingActivity);
    }

    /** Taps the six digits on the number keyboard of the pay password screen (as tapText does, settling once). */
    private static void digits(String digits) {
        for (char c : digits.toCharArray()) {
            // The key is looked up from the top window each time, so it is still found if the view
            // tree changed after a click.
            key(AppHost.top().getWindow().getDecorView(), String.valueOf(c)).performClick();
        }
        AppHost.settle();
    }

    private static View key(View v, String digit) {
        // Depth-first search: a shown TextView reading exactly the digit matches, children are
        // searched in order, the first match wins, and null means none was found.
        if (v instanceof TextView && v.isShown() && digit.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = key(((ViewGroup) v).getChildAt(i), digit);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
