/*
 * Shows the seller's after-sales page for one return in a web view, under a titled bar with a back
 * button. onAttach reads the return number from the fragment arguments. initViews later uses it,
 * with user_id and request_token from preferences, to build the page path, so onAttach must run
 * first. The web view gets JavaScript, DOM storage, a prefixed user agent, a version header, and a
 * progress bar that follows loading.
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

import java.util.HashMap;
import java.util.Map;

public class SellerRefundFragment extends BaseFragment {
    private ProgressBarWebView webview;
    private Map<String, String> extraHeaders;
    private String return_num;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Needs arguments set on the fragment; a missing key gives null, which then shows up as
        // the text null in the page path.
        return_num = getArguments().getString("return_num");

    }

    /**
     * Nothing to fetch here; all loading goes through the web view in initViews.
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
                // Back closes the whole host activity, not just this fragment.
                mActivity.finish();
            }
        });
        tvTitle.setText("售后处理");


        webview = (ProgressBarWebView) view.findViewById(R.id.webview);
        // Kept final so the chrome client below drives the bar of this same wrapper.
        final NumberProgressBar progressBar = webview.getProgressBar();
        final BridgeWebView mWebView = webview.getWebView();
        WebSettings settings = mWebView.getSettings();
        extraHeaders  = new HashMap<String, String>();
        extraHeaders.put("Weikxapp-Version", "3.3");
        // Read before any change, so the custom agent below is built on the stock one.
        String userAgent = settings.getUserAgentString();
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value, e.g. 40, shows it again if hidden and
                // sets it to 40, so each new load brings the bar back.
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
        };
        mWebView.setWebChromeClient(mWebChromeClient);
        //设置支持js
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        //不使用缓存：
        settings.setAppCacheEnabled(false);
        //关闭缩放控件
        settings.setBuiltInZoomControls(false);
        //使用宽视口
        settings.setUseWideViewPort(true);
        //开启javascript设置
        settings.setJavaScriptEnabled(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        //开启会话存储
        settings.setDomStorageEnabled(true);
        //开启数据库
        settings.setDatabaseEnabled(true);
        //设置自定义agent
        settings.setUserAgentString("android-wkxapp" + userAgent);
        // return_num, user_id and request_token are joined into the path unencoded; the header map
        // goes only with this first request.
        mWebView.loadUrl("  http://shop.example/Wkxapp/Orders/sellerReturnInfo/return_num/"+return_num+"/user_id/"+ PreferencesUtils.getString(Global.mContext,"user_id")+"/request_token/"+PreferencesUtils.getString(Global.mContext,"request_token")+"/app_version/1/app_type/android",extraHeaders);
    }

}
