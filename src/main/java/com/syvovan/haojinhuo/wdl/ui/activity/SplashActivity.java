/*
 * Shows four full-screen guide images in a pager and, on the last page only, an enter button that
 * clears the "fristLogin" preference and opens LogInActivity. onCreate builds the pager first,
 * then requests both storage permissions when write access is not yet granted. init runs on a
 * worker thread. For a user DemoHelper reports as logged in, it loads the chat SDK's groups and
 * conversations, pads the wait to sleepTime, posts the saved phone and password to the login
 * endpoint, stores the returned user fields in preferences and opens MainActivity. Otherwise it
 * waits and opens LogInActivity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.DemoHelper;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.UserEntity;
import com.syvovan.haojinhuo.wdl.ui.adapter.SplashAdapter;
import com.syvovan.haojinhuo.wdl.utils.IpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EasyUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SplashActivity extends BaseActivity {
    /**
     * Minimum splash duration in milliseconds. init sleeps only for whatever part of it the chat
     * data loading has not already used, while enterLoginActivity sleeps the whole amount.
     */
    private static final int sleepTime = 2000;
    private List<ImageView> ivList;
    private ViewPager vpsplash;
    private TextView tvsplash;
    private boolean isToLogIn;
    /**
     * Request code sent with PERMISSIONS_STORAGE. onRequestPermissionsResult hands everything to
     * super without reading this code, so the guide pages stay usable whatever the user answers.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
        //这行代码用来判断该App有没有被授予了权限
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only WRITE_EXTERNAL_STORAGE is checked, but the request asks for both storage
        // permissions together; nothing is asked when write access is already granted.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 进行权限请求
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
    }//onCreate结束

    @Override
    protected void initNet() {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initView() {
        tvsplash = (TextView) findViewById(R.id.tv_splash);
        vpsplash = (ViewPager) findViewById(R.id.vp_splash);
        // initList must fill ivList before the SplashAdapter is built from it, or the adapter
        // would receive null.
        initList();
        SplashAdapter splashAdapter = new SplashAdapter(ivList);
        vpsplash.setAdapter(splashAdapter);
        tvsplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter button writes "fristLogin" as false before opening LogInActivity, and
                // finish removes the splash from the back stack so Back does not return to the
                // guide.
                PreferencesUtils.putBoolean(Global.mContext, "fristLogin", false);
                Intent intent = new Intent(Global.mContext,LogInActivity.class);
                startActivity(intent);
                finish();
            }
        });
        vpsplash.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 3 is the fourth and last image added by initList, so the button appears
                // only on the final page and hides again when the user swipes back; this index
                // must follow any change in the image count.
                if (position == 3){
                    tvsplash.setVisibility(View.VISIBLE);
                }else {
                    tvsplash.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Runs on a new Thread so that the SDK loading, the sleep and the network setup stay off the
     * main thread; the activity switches started from here also run on that thread or on OkHttp's
     * callback thread.
     */
    private void init() {
        new Thread() {
            public void run() {
                if (DemoHelper.getInstance().isLoggedIn()) {
                    long start = System.currentTimeMillis();
                    // 调用sdk的群和会话列表数据
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();

                    // Example: if loading the groups and conversations takes 500 ms, the thread
                    // sleeps 1500 ms more, so about 2000 ms pass in total; if loading takes 2000
                    // ms or longer, it does not sleep at all.
                    long costTime = System.currentTimeMillis() - start;
                    //be used the duration of wait some.
                    if (sleepTime - costTime > 0) {
                        try {
                            Thread.sleep(sleepTime - costTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // The login form is built from the credentials kept under the "phone" and
                    // "user_password" preference keys, plus the device's local IP, the fixed app
                    // type "android" and app version "1".
                    String username = PreferencesUtils.getString(Global.mContext, "phone");
                    String password = PreferencesUtils.getString(Global.mContext, "user_password");
                    final String loginName = "https://login.example/index.php?s=/Api/Login/index";
                    OkHttpClient okHttpClient = new OkHttpClient();
                    String ip = IpUtils.getLocalIpAddress(Global.mContext);
                    RequestBody body = new FormBody.Builder()
                            .add("phone", username)
                            .add("password", password)
                            .add("ip", ip)
                            .add("app_type", "android")
                            .add("app_version", "1")
                            .build();
                    Request post_request = new Request.Builder().url(loginName).post(body).build();
                    // enqueue returns at once and OkHttp calls onFailure or onResponse later on
                    // its own thread, not on the UI thread.
                    okHttpClient.newCall(post_request).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = e.toString();
                        }
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {  //okhttp开启异步
                            ResponseBody body = response.body();
                            final String string = body.string();
                            Gson gson = new Gson();
                            // The body is read once and parsed twice. Beans supplies the error
                            // code and message, and the same text is parsed as UserEntity only
                            // when the error is 0.
                            Beans beans = gson.fromJson(string, Beans.class);
                            int error = beans.getError();
                            if (error != 0) {
                                showToast(beans.getMsg());
                            }else {
                                UserEntity userEntity = gson.fromJson(string, UserEntity.class);
                                MyApp.bean.add(userEntity.getData());
                                // The login result is copied into these preference keys so that
                                // later screens can read the user without logging in again;
                                // expires_in is turned into a string by appending "".
                                PreferencesUtils.putString(Global.mContext, "user_id", userEntity.getData().getUser_id());
                                PreferencesUtils.putString(Global.mContext, "kxnum", userEntity.getData().getKxnum());
                                PreferencesUtils.putString(Global.mContext, "user_phone_num", userEntity.getData().getPhone());
                                PreferencesUtils.putString(Global.mContext, "nick", userEntity.getData().getNickname());
                                PreferencesUtils.putString(Global.mContext, "avatar_id", userEntity.getData().getAvatar_id());
                                PreferencesUtils.putString(Global.mContext, "AVATAR_URL", userEntity.getData().getAvatar_url());
                                PreferencesUtils.putString(Global.mContext, "request_token", userEntity.getData().getRequest_token());
                                PreferencesUtils.putString(Global.mContext, "expires_in", userEntity.getData().getExpires_in() + "");
                                //进入主页面
                                enterHomeActivity();
                                // These profile updates run after enterHomeActivity has started
                                // MainActivity; they read the nick, avatar URL and phone back from
                                // preferences rather than from userEntity.
                                DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(PreferencesUtils.getString(Global.mContext,"nick"));
                                DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(PreferencesUtils.getString(Global.mContext,"AVATAR_URL"));
                                DemoHelper.getInstance().setCurrentUserName(PreferencesUtils.getString(Global.mContext,"phone"));
                            }
                        }

                    });
                } else {
                    enterLoginActivity();
                }
            };
        }.start();
    }

    /**
     * Sleeps the full sleepTime on the calling thread, which is the worker thread when reached
     * from init. An interruption is ignored, and the login screen opens straight away.
     */
    protected void enterLoginActivity() {
        try {
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {

        }
        startActivity(new Intent(this, LogInActivity.class));
        finish();
    }

    protected void enterHomeActivity() {
        EasyUtils.getTopActivityName(EMClient.getInstance().getContext());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    /**
     * Each page is a new ImageView filled by Picasso, with FIT_XY stretching the image to the page
     * size. The order of the adds sets the page order that onPageSelected relies on.
     */
    private void initList() {
        ivList = new ArrayList<>();
        ImageView imageView = new ImageView(this);
        Picasso.with(this).load(R.drawable.one).into(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ivList.add(imageView);

        ImageView imageView1 = new ImageView(this);
        Picasso.with(this).load(R.drawable.two).into(imageView1);
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        ivList.add(imageView1);

        ImageView imageView2= new ImageView(this);
        Picasso.with(this).load(R.drawable.three).into(imageView2);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        ivList.add(imageView2);

        ImageView imageView3 = new ImageView(this);
        Picasso.with(this).load(R.drawable.four).into(imageView3);
        imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
        ivList.add(imageView3);
    }

    public void isToLogin(){
        // "splash_ok" defaults to false, so unless it was stored as true this method leaves the
        // splash on screen; when it is true, it goes to LogInActivity and finishes.
        isToLogIn = PreferencesUtils.getBoolean(Global.mContext, "splash_ok", false);
        if (isToLogIn){
            Intent intent = new Intent(Global.mContext,LogInActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
