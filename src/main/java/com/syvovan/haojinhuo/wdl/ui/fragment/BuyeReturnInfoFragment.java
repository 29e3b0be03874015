/*
 * Shows one after-sales return record as a web page inside an embedded browser view. The return
 * number and order id arrive in the fragment arguments at attach time. initViews later joins them
 * with the stored user_id and request_token to build the page URL. It also wires the back button
 * to close the host activity and drives the load progress bar from WebView progress callbacks.
 * initNet and initSubSuccee do no work here.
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

public class BuyeReturnInfoFragment extends BaseFragment {
    /**
     * Wrapper that holds both the BridgeWebView and its NumberProgressBar; it is looked up in
     * initViews.
     */
    private ProgressBarWebView webview;
    private  String id;
    private  String return_num;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() is null when the fragment was created without a Bundle, and then this
        // line throws; a missing key gives null, which the URL later spells as the text "null".
        return_num = getArguments().getString("return_num");
        id=getArguments().getString("id");
    }

    @Override
    protected void initNet() {

    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the caller decides where the view is attached;
        // initViews expects the iv_back, tv_title and webview ids from this layout.
        View view = inflater.inflate(R.layout.webshop,container,false);

        return view;
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        ivBack =  (LinearLayout) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity rather than popping only this fragment.
                mActivity.finish();
            }
        });
        tvTitle.setText("售后处理");
        webview = (ProgressBarWebView) view.findViewById(R.id.webview);
        final NumberProgressBar progressBar = webview.getProgressBar();
        BridgeWebView mWebView = webview.getWebView();
        WebSettings settings = mWebView.getSettings();
        // Read before the prefix is added, so the prefix is applied only once.
        String userAgentString = settings.getUserAgentString();
        mWebView.setWebChromeClient(new WebChromeClient(){
            // Progress runs from 0 to 100: a value of 40 shows the bar at 40, and 100 hides it
            // until a later value below 100 shows it again.
            public void onProgressChanged(WebView view, int newProgress) {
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

        // No separator is added, so a default agent "Mozilla/5.0 ..." becomes
        // "android-wkxappMozilla/5.0 ..."; it is set before loadUrl, so the first request already
        // carries it.
        settings.setUserAgentString("android-wkxapp"+userAgentString);
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(false);
        //跟随屏幕分辨率
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        //在 WebView 中可以使用通过 JavaScript 访问的文档存储对象
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // user_id and request_token are read from preferences at this moment, so the URL carries
        // whichever values are saved when the views are built.
        mWebView.loadUrl("  https://shop-test.example/Wkxapp/Orders/returnInfo/return_num/"+return_num+"/user_id/"+PreferencesUtils.getString(Global.mContext,"user_id")
                +"/request_token/"
                + PreferencesUtils.getString(Global.mContext,"request_token")+"/app_version/1/app_type/android/orders_id/"+id);
    }
}
