/*
 * Refreshes the request token inside an OkHttp interceptor once the stored "request_time"
 * preference is at least 7,000,000 ms old, then lets the call continue. The lock and the isRequest
 * flag let one concurrent call do the refresh while the others go on unchanged. On success,
 * getNewToken rewrites the token, expiry and "request_time" preferences, which restarts the
 * window.
 */
package com.syvovan.haojinhuo.wdl.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.ui.activity.Token;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {
    private Gson gson;//谷歌的gson
    private JSONObject jsonObject;//json对象，用于解析json
    /**
     * Read and written only under this object's monitor.
     */
    private boolean isRequest;//是否正在请求token
    private int interceptCount;//拦截器执行次数

    @Override
    public Response intercept(Chain chain) throws IOException {
        interceptCount++;
        Request request = chain.request();

        // When the stored "request_time" is empty, no refresh is attempted; a non-numeric value
        // would make Long.parseLong below throw.
        if (TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "request_time"))) {
            return chain.proceed(request);
        }

        if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "request_time"))) {
            boolean refresh;
            synchronized (this) {
                Long lastRequestTime = Long.parseLong(PreferencesUtils.getString(Global.mContext, "request_time"));
                long currentTimeMillis = System.currentTimeMillis();
                // Example: a stored value of 1,000,000 and a current time of 8,000,000 give
                // exactly 7,000,000, so a refresh runs unless one is already in progress.
                refresh = currentTimeMillis - lastRequestTime >= 7000000 && !isRequest;
                if (refresh) {
                    isRequest = true;
                }
            }
            if (refresh) {
                String newSession;
                // The network call runs outside the lock. An IOException still passes through
                // finally, so the flag is reset before the exception propagates.
                try {
                    newSession = getNewToken();
                } finally {
                    synchronized (this) {
                        isRequest = false;
                    }
                }
                // The Cookie header is set from whatever getNewToken returns, and getNewToken
                // returns an empty string.
                Request newRequest = chain.request()
                        .newBuilder()
                        .header("Cookie", "JSESSIONID=" + newSession)
                        .build();
                return chain.proceed(newRequest);
            }
        }
        return chain.proceed(request);
    }

    /**
     * 根据Response，判断Token是否失效

     */
    private boolean isTokenExpired(int err_code) {
        if (err_code == -1 || err_code == 41) {
            return true;
        }
        return false;
    }

    /**
     * 同步请求方式，获取最新的Token

     */
    private String getNewToken() throws IOException {
        String token = ConstUtils.getToken();
        RequestCall build = OkHttpUtils.post()
                .url("https://shop-api.example/index.php?s=/Api/User/getRequestToken")
                .addParams("app_version", "2.7")
                .addParams("app_type", "android")
                .addParams("des_content", token)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .build();
        Response execute = build.execute();
        ResponseBody body = execute.body();
        String response = body.string();
        if (gson == null) gson = new Gson();
        Beans userBeans = gson.fromJson(response, Beans.class);
        // Only error code 0 updates the preferences. Otherwise "request_time" stays old, so the
        // next intercepted call tries again.
        if (userBeans.getError() == 0) {
            Token tonLyBean =    gson.fromJson(response, Token.class);
            PreferencesUtils.putString(Global.mContext, "request_token", tonLyBean.getData().getRequest_token());
            PreferencesUtils.putString(Global.mContext, "expires_in", tonLyBean.getData().getExpires_in());
            PreferencesUtils.putString(Global.mContext, "request_time", System.currentTimeMillis()+"");
        }
        return "";
    }
}
