/*
 * Base class for the app's screens, set up in onCreate: a coloured status bar, a Gson instance, an
 * OkHttpUtils helper, an inflater, a spinner dialog, push and Umeng analytics setup, and the
 * framework action bar's up button. Each onResume forces portrait, reports the page to analytics
 * and, when a request time is stored in preferences, either fetches a new request token over HTTP
 * or calls the subclass's initNet directly. The token request saves the returned token, its expiry
 * and the current time, then calls initNet unless the activity has been destroyed. onStop undoes
 * the Global.pushActivity call made in onResume.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import dmax.dialog.SpotsDialog;

import okhttp3.Call;

public abstract class BaseActivity extends AppCompatActivity {
    protected LayoutInflater inflater;
    private Window window;
    protected TextView tvTitle;
    protected LinearLayout ivBack;
    protected OkHttpUtils okHttpUtils;
/**
 * Spinner dialog built in onCreate and null before it, so the progress methods must only be called
 * after super.onCreate has run.
 */
private AlertDialog dialog;
    protected Gson gson;
    protected boolean isShow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        window = getWindow();
//        加入不透空背景色
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.title));
        }

        okHttpUtils=new OkHttpUtils();

        inflater = LayoutInflater.from(this);

            dialog = new SpotsDialog(this);

        Global.hideInputMethod(this);
        initActionBar(false);

        JPushInterface.init(getApplicationContext());


        MobclickAgent.setDebugMode(true);
        // SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        // 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(Global.mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);//友盟统计

    }

    public AlertDialog getDialog() {
        return dialog;
    }


    /**
     * Configures only the framework ActionBar from getActionBar(); when the window has none,
     * nothing happens. The up arrow follows canBackAsUp, and a tap on it reaches
     * onOptionsItemSelected as android.R.id.home.
     */
    private void initActionBar(boolean showViews) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            boolean canBackAsUp = canBackAsUp();
            actionBar.setDisplayHomeAsUpEnabled(canBackAsUp);
        }
    }

    /**
     * Subclasses return false to hide the up arrow; the value is read once, during onCreate.
     */
    protected boolean canBackAsUp() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not still showing when
        // the activity goes away.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the up arrow) just finishes this screen rather than navigating to a parent
        // activity; other items get the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * 吐司
     *
     * @param msg
     */
    public void showToast(String msg) {
        Global.showToast(msg);
    }


    /**
     * 显示进度dialog
     *
     * @param message
     */
    public void showProgressDialog(String message) {

    }

    /**
     * Shows the same spinner whatever message or type is passed, makes it ignore outside touches,
     * and skips show() while the activity is finishing so the dialog is not attached to a closing
     * window.
     */
    public void showProgressDialog(String message, int type) {
        getDialog().setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            getDialog().show();

        }
    }

    //dismiss掉dialog
    public void dismissProgressDialog() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }


    @Override
    protected void onResume() {
        // Portrait is requested before super.onResume, and only when the orientation differs,
        // since changing it can recreate the activity.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        MobclickAgent.onResume(this);// 统计时长
        // Paired with Global.popActivity in onStop.
        Global.pushActivity(this);



//        判断token是否过期，重新请求接口
        PreferencesUtils.getString(Global.mContext,"expires_in");
        // With no stored request_time, neither token() nor initNet() runs, so onResume gives a
        // subclass no initNet call until a request time has been saved.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext,"request_time"))) {
        Long requestTime =Long.parseLong(PreferencesUtils.getString(Global.mContext,"request_time"));
        long currentTime=System.currentTimeMillis();
            // request_time holds epoch milliseconds; 7000000 ms is 116 min 40 s. Example: saved at
            // 1,000,000 and resumed at 8,000,000 gives 7,000,000, which is not below the limit, so
            // a new token is fetched; resumed at 7,999,999, initNet runs directly.
            if (currentTime - requestTime >= 7000000) {
                token();


            } else {
                initNet();
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);// 统计时长
    }

    /**
     * Gson-shaped holder for a response with error, msg and a data object carrying request_token
     * and expires_in; expires_in is a String, so a numeric JSON value such as 604800 is read as
     * its text.
     */
    class Entity{


        /**
         * error : 0
         * msg : success
         * data : {"request_token":"<request_token>","expires_in":604800}
         */

        private int error;
        private String msg;
        private DataBean data;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public class DataBean {
            /**
             * request_token : <request_token>
             * expires_in : 604800
             */

            private String request_token;
            private String expires_in;

            public void setExpires_in(String expires_in) {
                this.expires_in = expires_in;
            }

            public String getRequest_token() {
                return request_token;
            }

            public void setRequest_token(String request_token) {
                this.request_token = request_token;
            }

            public String getExpires_in() {
                return expires_in;
            }
        }
    }

    /**
     * Posts the form fields app_version, app_type, des_content (from ConstUtils.getToken) and the
     * stored user_id. Whether the request fails or succeeds, it continues to initNet unless the
     * activity was destroyed in the meantime.
     */
    private void token() {
        String Token= ConstUtils.getToken();

        RequestCall build= com.zhy.http.okhttp.OkHttpUtils.post()
                .url("https://shop.example/index.php?s=/Api/User/getRequestToken")
                .addParams("app_version","2.7")
                .addParams("app_type","android")
                .addParams("des_content",Token)
                .addParams("user_id",PreferencesUtils.getString(Global.mContext,"user_id"))
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The request finishes asynchronously, possibly after the screen was closed, so
                // initNet is skipped for a destroyed activity.
                if (!isDestroyed()) {
                    initNet();
                }
            }

            @Override
            public void onResponse(String response, int id) {

                Token token=  null;
                // A body that is not valid JSON leaves token null and falls through to the same
                // path as a response without data.
                try {
                    token=  gson.fromJson(response,Token.class);
                } catch (JsonParseException e) {
                }
                // Preferences change only when data is present. All three keys are written
                // together, so request_time marks when this token was saved and restarts the
                // window checked in onResume.
                if (token != null && token.getData() != null) {
                    PreferencesUtils.putString(Global.mContext,"request_token",token.getData().getRequest_token());
                    PreferencesUtils.putString(Global.mContext,"expires_in",token.getData().getExpires_in());
                    PreferencesUtils.putString(Global.mContext,"request_time",System.currentTimeMillis()+"");
                }
                if (!isDestroyed()) {
                    initNet();
                }
            }
        });

    }



    /**
     * Subclass hook for loading the screen's data; it can be called on every resume and after each
     * token request, so it must tolerate repeated calls.
     */
    protected abstract void initNet();


    @Override
    protected void onStop() {
        super.onStop();
        Global.popActivity(this);
    }






    /**
     * Overloads Activity.setIntent(Intent) by parameter type but leaves getIntent() unchanged. It
     * starts cls from this activity and uses the application context only to build the Intent.
     */
    public void setIntent(Class<?> cls){
        Intent intent=new Intent(Global.mContext, cls);
        startActivity(intent);
    }
    protected void showOrHide() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput hides the keyboard when it is shown and shows it when it is hidden;
        // HIDE_NOT_ALWAYS applies to the hide case.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that Umeng share and login flows started from any subclass receive their
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
