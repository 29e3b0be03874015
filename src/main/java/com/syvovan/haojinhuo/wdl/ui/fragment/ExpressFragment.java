/*
 * Shows a logistics page in a ProgressBarWebView, with a back button that finishes the host
 * activity and a share button. onAttach must run first to read the "body" argument, which
 * initViews later passes to page JavaScript when the page requests an order_express URL. The share
 * button logs the share through okHttpUtils.addShareLog. The callback of that call parses the
 * reply into integralEntity and opens a share panel. The web view gets a prefixed user agent, DOM
 * storage and an 8 MB app cache, and its progress bar tracks loading.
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
import com.syvovan.haojinhuo.wdl.bean.IntegralEntity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.view.NumberProgressBar;
import com.tamic.jswebview.view.ProgressBarWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class ExpressFragment extends BaseFragment {
    private TextView tvSetting;
    private String key;
    private String body;
    private String type;
    private String title;
    private String img;
    private String bt;
    private String intro;
    private IntegralEntity integralEntity;
    private String Article_id;
    private String select;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() must be non-null here; the string stored here becomes the argument of the
        // JavaScript call made in shouldOverrideUrlLoading.
        body = getArguments().getString("body");

    }

    private ProgressBarWebView webview;


    @Override
    protected void initViews(View view) {
        ivBack = ((LinearLayout) view.findViewById(R.id.iv_back));
        tvTitle = ((TextView) view.findViewById(R.id.tv_title));
        tvTitle.setText("物流信息");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();

            }
        });

        Map<String, String> User_Agent = new HashMap<>();
        User_Agent.put("Weikxapp-Version", "3.1");
        tvSetting = ((TextView) view.findViewById(R.id.tv_setting));
        tvSetting.setVisibility(View.VISIBLE);
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share panel opens only inside this callback, so it appears after the log
                // request answers, and it never opens if the callback is not invoked.
                okHttpUtils.addShareLog(key, "integral", "controller", "action", "2", "", "", "12", "", Article_id, new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        integralEntity = gson.fromJson(body, IntegralEntity.class);
                        new ShareAction(mActivity)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                                .withText(intro)
                                .withMedia(new UMImage(Global.mContext, img)).open();
                    }
                });
            }
        });


        webview = ((ProgressBarWebView) view.findViewById(R.id.webview));
        final BridgeWebView mWebView = webview.getWebView();

//获取webview的设置对象
        WebSettings settings = mWebView.getSettings();
//		添加User-Agent字段
        mWebView.setWebChromeClient(new WebChromeClient());

        String ua = settings.getUserAgentString();
        // The app marker is prefixed to the stock agent string, so requests carry both.
        settings.setUserAgentString("android-wkxapp" + ua);
        mWebView.loadUrl("  http://shop.example/Wkxapp/Orders/express");
        mWebView.getSettings().setDomStorageEnabled(true);
        //启用appcache
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = mActivity.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        final NumberProgressBar progressBar = webview.getProgressBar();
        // This client replaces the plain WebChromeClient set earlier, so only this one, with the
        // progress handling, stays active.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows the bar again if needed and sets
                // its value, so a new load after a finished one makes the bar reappear.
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

        mWebView.setWebViewClient(new WebViewClient() {
            @Override

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs that lack "https" and contain order_express are intercepted; all
                // others return false and load normally in the WebView.
                if (!url.contains("https")) {
                    if (url.contains("order_express")) {
                        // Splitting on "/" yields the scheme with its colon, an empty piece, the
                        // host and then the path segments, so s[3] is the first path segment. For
                        // a path like /fetch/order_express, s[3] is "fetch". The URL needs at
                        // least five pieces, or reading s[4] throws.
                        String[] s = url.split("/");
                        String funt = s[3];
                        String s2 = s[4];

                        String s1 = url + body;

                        // The name is spliced into the script only when it consists entirely of
                        // word characters; the stored body is appended as-is as the call's
                        // argument.
                        if (funt.matches("\\w+")) {
                            mWebView.loadUrl("javascript:app_funt_data[" + funt + "](" + body + ")");
                        }

                        // Returning true tells the WebView the URL was handled, so it does not
                        // navigate to it.
                        return true;
                    }
                }
                return false;
            }

        });
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.webshop, container, false);
        return view;
    }


    @Override
    protected void initNet() {

    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

}
