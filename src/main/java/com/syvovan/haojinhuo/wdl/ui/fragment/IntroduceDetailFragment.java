/*
 * Shows the app introduction page in the shared web layout. The header gets the "关于我们" title and a
 * back button that closes the screen, and the web view loads one fixed address. Everything is set
 * up in initViews: a chrome client drives the numbered progress bar, and the settings turn on
 * JavaScript, DOM storage and databases. The user agent also gets the app tag as a prefix.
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

import com.syvovan.haojinhuo.R;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.view.NumberProgressBar;
import com.tamic.jswebview.view.ProgressBarWebView;

/**
 * The page that introduces the app, opened from the settings as "about" (PublicWebActivity type
 * "详情介绍页").
 */
public class IntroduceDetailFragment extends BaseFragment {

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
        ivBack = (LinearLayout) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        tvTitle.setText("关于我们");
        TextView tv_setting = (TextView) view.findViewById(R.id.tv_setting);
        // INVISIBLE rather than GONE keeps the space of the unused right-hand action, so the
        // header keeps its layout.
        tv_setting.setVisibility(View.INVISIBLE);
        webview = (ProgressBarWebView) view.findViewById(R.id.webview);
        final NumberProgressBar progressBar = webview.getProgressBar();
        BridgeWebView mWebView = webview.getWebView();
        WebSettings settings = mWebView.getSettings();
        // Read before the agent is changed below, so the tag is prefixed to the system agent once,
        // with no space between them.
        String userAgentString = settings.getUserAgentString();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows it again and sets its fill, so a
                // later load brings the bar back after a finished one.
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
        // A wide viewport with overview mode fits the page's width to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUserAgentString("android-wkxapp" + userAgentString);
        // Links stay in this page instead of going to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl("http://shop.example/Wkxapp/Activist/introduce/app_version/1/app_type/android");
    }
}
