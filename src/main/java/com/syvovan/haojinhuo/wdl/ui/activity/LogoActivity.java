/*
 * Splash screen that first asks OkHttpUtils.slideList for the "47" image list and shows the first
 * image with Glide. It calls init only after that image has loaded or failed, or at once if the
 * list is empty. init works on its own thread: when the chat helper reports a stored login, it
 * loads all groups and conversations, waits out the rest of a 3000 ms minimum, then posts the
 * saved phone and password to the login API. A good reply saves the user fields, updates the chat
 * profile and opens MainActivity; an error code opens LogInActivity, and a network failure goes
 * through enterLoginActivity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.PollEntity;
import com.syvovan.haojinhuo.wdl.bean.UserEntity;
import com.syvovan.haojinhuo.wdl.utils.IpUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EasyUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogoActivity extends FragmentActivity {
    private final String mPageName = "LogoActivity";
    /**
     * Minimum time in milliseconds that the logged-in path stays on this screen, counting the time
     * spent loading chat data.
     */
    private static final int sleepTime = 3000;
    @Bind(R.id.ivAd)
    ImageView ivAd;

    private long start;
    private int mCurrentProgress;

    private int mTotalProgress;

    private int displaySecond = 3;
    private boolean skip = true;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_logo);
        // Must follow setContentView, since the binder looks ivAd up in the inflated layout and
        // fails if it is not there.
        ButterKnife.bind(this);
        MobclickAgent.setDebugMode(true);//允许在logcat中查看日志
        MobclickAgent.openActivityDurationTrack(false);//禁止默认的页面统计方式
        MobclickAgent.setScenarioType(Global.mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);//统计模式
        // The response arrives in a callback; Glide is started through runOnUiThread below, while
        // init may be called straight from the callback because it starts its own thread.
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        //先请求启动广告，广告图片加载完成后再检查是否登录
        okHttpUtils.slideList("47", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Gson gson = new Gson();
                final PollEntity pollEntity = gson.fromJson(body, PollEntity.class);
                // With no image to show, the login check runs at once instead of waiting on Glide.
                if (pollEntity.getData().isEmpty()) {
                    init();
                    return;
                }
                // Only the first entry of the list is displayed.
                final String image_url = pollEntity.getData().get(0).getImage_url();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getApplicationContext ties the request to the app rather than to this
                        // activity, and the query suffix asks the image host for a WebP copy.
                        Glide
                                .with(getApplicationContext())
                                .load(image_url + "?imageMogr2/format/webp")
                                .centerCrop()
                                .crossFade()
                                .into(new GlideDrawableImageViewTarget(ivAd) {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                        super.onResourceReady(resource, animation);
                                        // init is called only after the image is on screen, so the
                                        // image stays visible through the wait in init.
                                        init();
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        // A failed image load still calls init, so a broken image
                                        // URL does not stop the start-up flow.
                                        init();
                                    }
                                });

                    }
                });

            }
        });
    }

    /**
     * Decides where to go after the splash; it runs on a new thread because group and conversation
     * loading, the sleep and the HTTP setup block.
     */
    private void init() {
        new Thread() {
            public void run() {
                //如果已登录，进入主界面

                if (DemoHelper.getInstance().isLoggedIn()) {
                    // Set before the chat data loads; per the note, "0" marks the logged-in state.
                    PreferencesUtils.putString(Global.mContext, "islogin", "0");//0代表为登陆状态
                    // auto login mode, make sure all group and conversation is loaded before enter the main screen
                    //自动登录模式下,确保所有组和会话都载入以后，进入主界面
                    long start = System.currentTimeMillis();
                    EMClient.getInstance().groupManager().loadAllGroups();//加载所有的群组
                    EMClient.getInstance().chatManager().loadAllConversations();//加载所有的会话
                    long costTime = System.currentTimeMillis() - start;
                    //等待时间不够的话，需要在启动页多等待一会
                    if (sleepTime - costTime > 0) {
                        // Pads the wait to sleepTime: if loading took 1200 ms, the thread sleeps
                        // 3000 - 1200 = 1800 ms; if it took 3000 ms or more, there is no sleep.
                        try {
                            Thread.sleep(sleepTime - costTime);
                        } catch (InterruptedException e) {
                            // An interrupted sleep is only logged; the login request still goes
                            // out.
                            e.printStackTrace();
                        }
                    }
                    //请求登录的数据
                    String username = PreferencesUtils.getString(Global.mContext, "phone");
                    // The phone and password saved at the last login are posted again, together
                    // with the device's local IP.
                    String password = PreferencesUtils.getString(Global.mContext, "user_password");
                    OkHttpClient okHttpClient = new OkHttpClient();
                    String ip = IpUtils.getLocalIpAddress(Global.mContext);
                    // 创建提交请求数据的Body对象
                    RequestBody body = new FormBody.Builder()
                            .add("phone", username)
                            .add("password", password)
                            .add("ip", ip)
                            .add("app_type", "android")
                            .add("app_version", "1")
                            .build();

                    // 声明带请求数据Body的请求对象Request
                    Request post_request = new Request.Builder()
                            .url("https://shop.example/index.php?s=/Api/Login/index")
                            .post(body)
                            .build();

                    /* 调用请求对象*/
                    okHttpClient.newCall(post_request).enqueue(new Callback() {
                        // A transport failure sends the user to the intro or login screen rather
                        // than retrying.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = e.toString();
                            enterLoginActivity();

                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {                                ResponseBody body = response.body();
                            // body.string() reads the whole stream and can be called once, so the
                            // text is kept in string and parsed several times below.
                            String string = body.string();
                            final Gson gson = new Gson();
                            Beans json = gson.fromJson(string, Beans.class);
                            //如果登录失败，转到登录界面去登录
                            if (json.getError() != 0) {
                                Intent intent = new Intent(Global.mContext, LogInActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                // The same JSON is read twice: as UserEntity for the user data and
                                // as Beans for the error code and message.
                                UserEntity userEntity = gson.fromJson(string, UserEntity.class);
                                Beans beans = gson.fromJson(string, Beans.class);
                                if (beans.getError() != 0) {
                                    Global.showToast(beans.getMsg());
                                } else {
                                    PreferencesUtils.putString(Global.mContext, "user_id", userEntity.getData().getUser_id());
                                    PreferencesUtils.putString(Global.mContext, "kxnum", userEntity.getData().getKxnum());
                                    PreferencesUtils.putString(Global.mContext, "user_phone_num", userEntity.getData().getPhone());
                                    PreferencesUtils.putString(Global.mContext, "nick", userEntity.getData().getNickname());
                                    PreferencesUtils.putString(Global.mContext, "avatar_id", userEntity.getData().getAvatar_id());
                                    PreferencesUtils.putString(Global.mContext, "AVATAR_URL", userEntity.getData().getAvatar_url());
                                    PreferencesUtils.putString(Global.mContext, "request_token", userEntity.getData().getRequest_token());
                                    // request_time holds the local time in milliseconds when this
                                    // reply was handled, stored next to expires_in.
                                    PreferencesUtils.putString(Global.mContext, "request_time", "" + System.currentTimeMillis());
                                    PreferencesUtils.putString(Global.mContext, "expires_in", userEntity.getData().getExpires_in() + "");
                                    //将用户的昵称和头像通过环信传出去

                                    DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(PreferencesUtils.getString(Global.mContext, "nick"));
                                    // Nickname and avatar are read back from the preferences just
                                    // written, so the chat profile receives the same values.
                                    DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));

                                    // The chat helper's current user name is set to the kxnum
                                    // value, not to the phone number used to log in.
                                    DemoHelper.getInstance().setCurrentUserName(PreferencesUtils.getString(Global.mContext, "kxnum"));
                                    // Reached only when the error code is 0 and the user fields
                                    // have been saved.
                                    enterHomeActivity();
                                }
                            }
                        }
                    });

                } else {
                    //如果未登录的话就去登录界面，此处做法为重新登录
                    enterLoginActivity();
                }
            }

        }.

                start();
    }

    //进入登录界面
    protected void enterLoginActivity() {
        // the first-run intro until its "enter" sets fristLogin to false
        startActivity(new Intent(this, PreferencesUtils.getBoolean(Global.mContext, "fristLogin", true)
                ? SplashActivity.class : LogInActivity.class));
        // finish removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    //进入主界面
    protected void enterHomeActivity() {
        EasyUtils.getTopActivityName(EMClient.getInstance().getContext());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Starts this page's Umeng timing; it pairs with onPageEnd in onPause under the same
     * mPageName, since automatic activity timing is turned off in onCreate.
     */
    protected void onResume() {//统计时长
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing opened in onResume before the session is paused.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);

    }
}
