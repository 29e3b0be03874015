package com.syvovan.haojinhuo.wdl.base;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

import com.syvovan.haojinhuo.wdl.bean.UserEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.MainActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.OrderDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.fragment.FindFragment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * The application: sets up Global and the push service, and holds the state that screens share.
 */
public class MyApp extends Application {
    private static MyApp instance;

    public static MainActivity mainActivity;
    public static FindFragment findFragment;
    public static OrderDetailActivity orderDetailActivity;
    /** What a WeChat payment was for: 0 order, 1 exclusive shop, 2 supplier top placement, 3 membership. */
    public static int type;
    /** "1" once an agency listing was made from feed row `position`. */
    public static String isAgency;
    public static int position;
    public static boolean supplierRefash;
    public static boolean hotRefash;
    /** The signed-in user's data, added at login. */
    public static List<UserEntity.DataBean> bean = new ArrayList<>();
    public static String currentUserNick = "";
    private static List<Activity> data = new ArrayList<>();

    /** The video player that is playing now, or null. */
    public JCVideoPlayer VideoPlaying;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Global.mContext = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Global.mScreenWidth = metrics.widthPixels;
        Global.mScreenHeight = metrics.heightPixels;

        JPushInterface.init(this);
    }

    public static MyApp getInstance() {
        return instance;
    }

    /** Screens of a flow that VerifyCodeActivity closes together. */
    public static List<Activity> getData() {
        return data;
    }
}
