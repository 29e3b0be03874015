/*
 * Loads the page address from the launching intent into a web view that has a progress bar, under
 * a back header that closes the screen. onCreate reads the address before initView, because
 * initView loads it as its last step. Before that load, the web view gets scripting, DOM storage,
 * wide-viewport layout and a prefixed user agent.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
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
 * Web page opened by a tapped banner (ADViewPager): shows the address given as the "url" extra.
 */
public class BaseWebActivity extends BaseActivity {

    private ProgressBarWebView webview;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        // Must be read before initView, which passes this value to loadUrl at its end.
        url = getIntent().getStringExtra("url");
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview = (ProgressBarWebView) findViewById(R.id.webview);
        final NumberProgressBar progressBar = webview.getProgressBar();
        BridgeWebView mWebView = webview.getWebView();
        WebSettings settings = mWebView.getSettings();
        // Captured before any change, so the prefix added below is joined to the web view's
        // default agent.
        String userAgentString = settings.getUserAgentString();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again, since a later load may
                // follow a finished one, and moves it. Example: a redirect after a finished page
                // reports 10, so the hidden bar reappears at 10.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // The prefix is joined with no separator, so the default agent text follows it directly.
        settings.setUserAgentString("android-wkxapp" + userAgentString);
        // Links stay in this page instead of going to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
    }
}
