/*
 * Shows a web page whose URL is passed in the "key" argument, inside a ProgressBarWebView whose
 * bar tracks loading. The back control finishes the host activity. A shop settings button, hidden
 * at start, is wired to open ShopHomePageActivity with the user and shop ids saved in preferences.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.view.NumberProgressBar;
import com.tamic.jswebview.view.ProgressBarWebView;

public class OrterShopFragment extends BaseFragment {

    private ProgressBarWebView webview;
    private String key;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read in onAttach so it is set before initViews loads it; getArguments() must be
        // non-null.
        key = getArguments().getString("key");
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
        View view = inflater.inflate(R.layout.webshop,container,false);
        return view;
    }




    @Override
    protected void initViews(View view) {
        ivBack = (LinearLayout)view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("店铺");
        final TextView tv_setting  = (TextView)view.findViewById(R.id.tv_setting);
        // INVISIBLE keeps its space in the layout, and an invisible view receives no taps. The
        // listener below therefore only matters if something makes the view visible.
        tv_setting.setVisibility(View.INVISIBLE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });



        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                intent.putExtra("user_id", PreferencesUtils.getString(Global.mContext,"user_id"));
                intent.putExtra("shop_id",PreferencesUtils.getString(Global.mContext,"shop_id"));
                startActivity(intent);
            }
        });

        webview = (ProgressBarWebView) view.findViewById(R.id.webview);
        BridgeWebView mWebView = webview.getWebView();
        WebSettings settings = mWebView.getSettings();
        // This client is replaced by the one set further down, which is the one in effect.
        mWebView.setWebChromeClient(new WebChromeClient());
        String userAgentString = settings.getUserAgentString();
        // Prepends the app marker with no separator, so a default agent "Mozilla/5.0 ..." becomes
        // "android-wkxappMozilla/5.0 ...".
        settings.setUserAgentString("android-wkxapp"+userAgentString);
        mWebView.loadUrl(key);

        final NumberProgressBar progressBar = webview.getProgressBar();
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again if needed and sets its
                // position, so a new load after completion brings the bar back.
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

    }
}
