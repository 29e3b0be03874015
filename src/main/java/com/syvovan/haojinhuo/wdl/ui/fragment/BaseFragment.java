/*
 * Base for the app's fragments that sets up the host BaseActivity, a Gson, an inflater and an
 * OkHttpUtils on attach, for subclasses to share. On each resume it checks the age of the stored
 * request token before letting the subclass load data. When the saved request_time is too old it
 * calls token() for a new request_token, and either way it ends by calling the subclass's initNet.
 * When no request_time is stored it does neither. onCreateView either reuses one cached root view
 * built by onCreateFragmentView and initViews, or asks initSubSuccee for a view when common()
 * returns false.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.Token;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.jph.takephoto.app.TakePhotoFragment;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * Description:
 * 基类碎片
 */

public abstract class BaseFragment extends TakePhotoFragment {
    protected View mRootView;
    protected LayoutInflater inflater;
    protected BaseActivity mActivity;
    protected Gson gson;
    protected LinearLayout ivBack;
    protected TextView tvTitle;
    protected OkHttpUtils okHttpUtils;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a BaseActivity; showToast
        // relies on this field.
        mActivity= (BaseActivity) getActivity();
        gson=new Gson();
        inflater= LayoutInflater.from(mActivity);
        okHttpUtils=new OkHttpUtils();
    }

    @Override
    public void onResume() {
        super.onResume();
        String expires_in = PreferencesUtils.getString(Global.mContext, "expires_in");
        // With no stored request_time neither a refresh nor initNet happens, so subclasses that
        // load data in initNet show nothing until a time has been saved.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext,"request_time"))) {
            // parseLong throws NumberFormatException if the stored value is not a whole number.
            Long time = Long.parseLong(PreferencesUtils.getString(Global.mContext, "request_time"));
            // 7000000 ms is about 117 minutes: a time saved at 1000000 triggers a refresh once the
            // clock reaches 8000000.
            long currentTimeMillis = System.currentTimeMillis();
            // refresh the request token once it is close to expiring
            if (currentTimeMillis - time >= 7000000) {
                token();
            }else {
                initNet();
            }
        }
    }

    private void token() {
        // Posts app_version, app_type, the des_content from ConstUtils.getToken and the stored
        // user_id to get a new request token.
        String desContent = ConstUtils.getToken();
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("https://api.example/index.php?s=/Api/User/getRequestToken")
                .addParams("app_version", "2.7")
                .addParams("app_type", "android")
                .addParams("des_content", desContent)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext,"user_id"))
                .build();
            build.execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed refresh still lets the subclass load, using whatever token is
                    // already stored.
                    initNet();
                }

                @Override
                public void onResponse(String response, int id) {
                    Token token = gson.fromJson(response, Token.class);
                    // An unparsable or empty reply is handled like an error: nothing is stored and
                    // loading goes on.
                    if (token == null || token.getData() == null) {
                        initNet();
                        return;
                    }
                    PreferencesUtils.putString(Global.mContext,"request_token", token.getData().getRequest_token());
                    PreferencesUtils.putString(Global.mContext,"expires_in", token.getData().getExpires_in());
                    // Saving the current time restarts the age check that the next onResume
                    // performs.
                    PreferencesUtils.putString(Global.mContext, "request_time", System.currentTimeMillis() + "");
                    initNet();
                }
            });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // The cached root view means the layout is inflated and initViews runs once per fragment
        // instance, not each time the view is recreated.
        if (common()) {
            if (mRootView == null) {
                mRootView = onCreateFragmentView(inflater, container);
                initViews(mRootView);
            } else {
                // A reused view may still be attached to the old container, and adding a view that
                // already has a parent throws IllegalStateException.
                unbindParent(mRootView);
            }
            rootView = mRootView;
        } else {
            rootView = initSubSuccee();
        }
        return rootView;
    }

    public abstract View onCreateFragmentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews(View mRootView);


    protected void initNetwork() {
    }

    protected abstract void initNet();

    protected abstract View initSubSuccee();

    public void unbindParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    public void showToast(String msg) {
        mActivity.showToast(msg);
    }

    public boolean common() {
        return true;
    }

    public void setIntent(Class<?> clazz) {
        Intent intent = new Intent(Global.mContext, clazz);
        startActivity(intent);
    }

    public void setIntent(Class<?> clazz, String str, int i) {
        Intent intent = new Intent(Global.mContext, clazz);
        intent.putExtra(str, i);
        startActivity(intent);
    }

    protected void hintKb() {
        // Goes through getActivity(), so the fragment must still have its activity when this is
        // called.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hintKb();
    }

    /**
     * Mirrors the token reply: an error code, a message and a data object holding request_token
     * and expires_in as strings.
     */
    class Entity {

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
}
