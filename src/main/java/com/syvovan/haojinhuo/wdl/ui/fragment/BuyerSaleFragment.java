/*
 * Shows the after-sales request page for one order in an embedded web view. onAttach reads the
 * order id from the fragment arguments. initViews later puts it into the page address, together
 * with the user id and request token saved in preferences. The title bar's back button closes the
 * host activity.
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
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.view.NumberProgressBar;
import com.tamic.jswebview.view.ProgressBarWebView;

/**
 * The buyer's after-sales request page for one order (PublicWebActivity type "买家申请售后"); the
 * order comes as "orders_id".
 */
public class BuyerSaleFragment extends BaseFragment {

    private ProgressBarWebView webview;
    private String orders_id;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must be created with arguments holding "orders_id". getArguments returns
        // null otherwise, and this line then throws. Reading it during attach sets the id before
        // any view is built.
        orders_id = getArguments().getString("orders_id");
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
        // The layout must hold the iv_back, tv_title, tv_setting and webview ids that initViews
        // looks up.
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
                // Back finishes the whole host activity, not just this fragment.
                mActivity.finish();
            }
        });
        tvTitle.setText("申请售后");
        TextView tv_setting = (TextView) view.findViewById(R.id.tv_setting);
        tv_setting.setVisibility(View.INVISIBLE);
        webview = (ProgressBarWebView) view.findViewById(R.id.webview);
        final NumberProgressBar progressBar = webview.getProgressBar();
        BridgeWebView mWebView = webview.getWebView();
        WebSettings settings = mWebView.getSettings();
        // The default agent is read first, so the app prefix below is added to it instead of
        // replacing it.
        String userAgentString = settings.getUserAgentString();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the page has loaded and the bar is removed; lower values set the bar to
                // that percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    // Only a bar that is GONE is made visible again. A bar left INVISIBLE stays
                    // hidden while its value still changes.
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Pages may run scripts and use DOM storage and web databases; the app cache stays off.
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // With no separator, a default agent "Mozilla/5.0 …" becomes "android-wkxappMozilla/5.0
        // …".
        settings.setUserAgentString("android-wkxapp" + userAgentString);
        // Links stay in this page instead of going to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The order id, user id and request token travel as path segments. A null orders_id
        // becomes the text "null" in the path, as string concatenation does. The user id and token
        // are read from preferences each time the views are set up, so values saved later show on
        // the next setup.
        mWebView.loadUrl("https://shop.example/Wkxapp/Orders/returnApply/orders_id/" + orders_id
                + "/user_id/" + PreferencesUtils.getString(Global.mContext, "user_id")
                + "/request_token/" + PreferencesUtils.getString(Global.mContext, "request_token")
                + "/app_version/1/app_type/android");
    }
}
