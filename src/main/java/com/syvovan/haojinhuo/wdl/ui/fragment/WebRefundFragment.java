/*
 * Shows an after-sales page for one order return in a JavaScript-enabled web view, with a back
 * button that finishes the host activity. onAttach reads the return id and the order id from the
 * fragment arguments. initViews sets up the title, progress bar, web settings and client, then
 * loads a URL built from those ids plus user_id and request_token read from preferences. initNet
 * fetches a new request token on a separate thread and writes it, its expiry and the current time
 * to preferences, the same store the URL's token is read from.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.view.NumberProgressBar;
import com.tamic.jswebview.view.ProgressBarWebView;

public class WebRefundFragment extends BaseFragment {

    private String orders_return_id;
    private String orders_id;
    private ProgressBarWebView webview;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Requires an arguments Bundle, because getArguments() returns null without one and this
        // line then throws. A missing key leaves its id null, which string concatenation later
        // puts into the URL as "null".
        orders_return_id = getArguments().getString("orders_return_id");
        orders_id = getArguments().getString("orders_id");


    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.webshop, container, false);
        return view;
    }

    @Override
    protected void initViews(View root) {
        ivBack = (LinearLayout) root.findViewById(R.id.iv_back);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        tvTitle.setText("售后处理");
        webview = (ProgressBarWebView) root.findViewById(R.id.webview);
        // Declared final so the anonymous WebChromeClient below can update it.
        final NumberProgressBar progressBar = webview.getProgressBar();
        BridgeWebView mWebView = webview.getWebView();
        WebSettings settings = mWebView.getSettings();
        // Read before setUserAgentString below, so the custom prefix is prepended to the default
        // agent string once rather than to an already prefixed one.
        String userAgentString = settings.getUserAgentString();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is set GONE. A hidden bar is made visible again when a later
                // load reports progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.VISIBLE != progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);

                    }
                    progressBar.setProgress(newProgress);


                }
                super.onProgressChanged(view, newProgress);
            }
        });
        settings.setJavaScriptEnabled(true);

        //允许访问内容提供者
        settings.setAllowContentAccess(true);
        //关闭webview中缓存
        settings.setAppCacheEnabled(false);
        //不显示webview缩放按钮
        settings.setBuiltInZoomControls(false);
        //支持viewport宽度
        settings.setUseWideViewPort(true);
        //支持js
        settings.setJavaScriptEnabled(true);
        //设置布局模式
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //设置UserAgent
        settings.setUserAgentString("android-wkxapp" + userAgentString);

        // Each value follows its name as a path segment, e.g. orders_return_id 12 and orders_id 34
        // give .../orders_return_id/12/orders_id/34/user_id/...; values are concatenated as they
        // are, without URL encoding.
        mWebView.loadUrl("  https://testshop.example/Wkxapp/Orders/sellerSales/orders_return_id/" + orders_return_id +
                "/orders_id/" + orders_id +
                "/user_id/" + PreferencesUtils.getString(Global.mContext, "user_id") +
                "/request_token/" + PreferencesUtils.getString(Global.mContext, "request_token") +
                "/app_version/1" +
                "/app_type/android");

        // The logged URL leaves out the request_token segment and ends with an "ID" suffix, so it
        // differs from the URL actually loaded.
        LogUtil.d("  https://testshop.example/Wkxapp/Orders/sellerSales/orders_return_id/" + orders_return_id +
                "/orders_id/" + orders_id +
                "/user_id/" + PreferencesUtils.getString(Global.mContext, "user_id") +
                "/app_version/1" +
                "/app_type/android" + "ID");
        // Points the web view's database storage at the application's cache directory.
        settings.setDatabasePath(mActivity.getApplicationContext().getCacheDir().getAbsolutePath());


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the web view load the URL itself. The check is a substring
                // match, so any URL containing "https" anywhere takes this branch, and other URLs
                // fall through to the default WebViewClient result.
                if (url.contains("https")) {
                    return false;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initNet() {
        mActivity.showProgressDialog("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                okHttpUtils.getRequestToken(ConstUtils.getToken(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        Gson gson = new Gson();
                        Entity entity = gson.fromJson(body, Entity.class);
                        // A reply that does not yield data leaves the stored token unchanged but
                        // still closes the dialog.
                        if (entity == null || entity.getData() == null) { mActivity.dismissProgressDialog(); return; }
                        PreferencesUtils.putString(Global.mContext, "request_token", entity.getData().getRequest_token());
                        PreferencesUtils.putString(Global.mContext, "expires_in", entity.getData().getExpires_in());
                        // Stored as milliseconds since the epoch in decimal text, next to
                        // expires_in as received.
                        PreferencesUtils.putString(Global.mContext, "request_time", System.currentTimeMillis() + "");
                        mActivity.dismissProgressDialog();
                    }
                });
            }
        }).start();


    }
}
