/*
 * Shows a web page in a ProgressBarWebView under a title bar whose back button finishes the
 * hosting activity. initViews sets the title and hooks a WebChromeClient that drives the number
 * progress bar. It then enables JavaScript, DOM storage, databases and wide viewport, prefixes the
 * user agent, and loads a page whose path carries user_id and request_token from preferences.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.view.NumberProgressBar;
import com.tamic.jswebview.view.ProgressBarWebView;

public class SuggestFragment extends BaseFragment {

    private ProgressBarWebView webview;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initNet() {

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
    protected void initViews(View view) {
        // ivBack and tvTitle are inherited fields, bound here to views from this layout.
        ivBack=(LinearLayout)view.findViewById(R.id.iv_back);
        tvTitle=(TextView)view.findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        tvTitle.setText("平台建议");
        webview = (ProgressBarWebView) view.findViewById(R.id.webview);
        final NumberProgressBar progressBar = webview.getProgressBar();
        BridgeWebView mWebView = webview.getWebView();
        WebSettings settings = mWebView.getSettings();
        // The default user agent is read before any setting changes so it can be prefixed further
        // down.
        String userAgentString = settings.getUserAgentString();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again and updates it, so a later
                // load that starts after a finished one shows the bar once more.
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
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        //设置是否允许执行Js
        settings.setJavaScriptEnabled(true);
        //设置webivew是否支持画面缩放到适应手机屏幕
        settings.setLoadWithOverviewMode(true);
        //设置是否开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //设置是否使用内置数据库API
        settings.setDatabaseEnabled(true);
        // 设置UA //
        settings.setUserAgentString("android-wkxapp" + userAgentString);
        // user_id and request_token are read from preferences on each load and appended as
        // "/name/value" path segments, followed by fixed app_version and app_type segments.
        mWebView.loadUrl("  http://testshop.example/Wkxapp/Activist/suggest" + "/user_id/" + PreferencesUtils.getString(Global.mContext, "user_id") + "/request_token/" + PreferencesUtils.getString(Global.mContext, "request_token") + "/app_version/1/app_type/android");
    }
}
