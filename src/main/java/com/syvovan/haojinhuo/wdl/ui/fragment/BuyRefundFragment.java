/*
 * Shows the after-sales detail for one return in a progress-bar web view. The return number is
 * read from the fragment arguments on attach. initViews then sets the title, back button, progress
 * handling and WebView settings before loading a page whose path carries that number with the
 * stored user_id and request_token.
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

/**
 * Description:售后处理Fragment
 */

public class BuyRefundFragment extends BaseFragment {
    private String return_num;
    private ProgressBarWebView webview;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() must hold a return_num before attach; without arguments this line throws
        // NullPointerException.
        return_num = getArguments().getString("return_num");
    }

    /**
     * Nothing to reload here: the page is loaded once in initViews, so a token refreshed by
     * BaseFragment.onResume is stored but not applied to the page already shown.
     */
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
        tvTitle.setText("售后处理");
        webview = (ProgressBarWebView) view.findViewById(R.id.webview);

        final NumberProgressBar progressBar = webview.getProgressBar();

        BridgeWebView mWebView = webview.getWebView();
        WebSettings settings = mWebView.getSettings();
        String ua = settings.getUserAgentString();

        //设置WebChromeClient,设置进度条
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again and updates it, so a
                // new load after completion brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.VISIBLE != progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

        });

        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);

        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // The user agent becomes the marker text followed directly by the WebView's default agent
        // string read above.
        settings.setUserAgentString("android-wkxapp" + ua);

        // The user_id and request_token are read at this moment, which is during onCreateView and
        // so before the onResume token check.
        mWebView.loadUrl("  https://shop.example/Wkxapp/Orders/returnInfo/return_num/" + return_num + "/user_id/" + PreferencesUtils.getString(Global.mContext, "user_id") + "/request_token/" + PreferencesUtils.getString(Global.mContext, "request_token") + "/app_version/1/app_type/android");
    }
}
