/*
 * Shows a goods item's comment page in a progress-bar WebView, under a header titled "评论" whose
 * back button closes the host activity. onAttach takes the goods ids from the fragment arguments,
 * and initViews joins them with the stored user id and request token to build the page URL.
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

public class CommentFragment extends BaseFragment {
    private ProgressBarWebView webview;
    private String goods_id;
    private String goods_agency_id;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() must be non-null here. A missing key becomes the text "null" inside the
        // URL.
        goods_id = getArguments().getString("goods_id");
        goods_agency_id = getArguments().getString("goods_agency_id");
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
    protected void initViews(View root) {
        ivBack = (LinearLayout) root.findViewById(R.id.iv_back);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        tvTitle.setText("评论");
        TextView tvSetting = (TextView) root.findViewById(R.id.tv_setting);
        // INVISIBLE hides the settings text but keeps its layout space.
        tvSetting.setVisibility(View.INVISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        webview = root.findViewById(R.id.webview);
        BridgeWebView mWebView = webview.getWebView();
        WebSettings webSettings = mWebView.getSettings();
        // Replaced below by the client that drives the progress bar.
        mWebView.setWebChromeClient(new WebChromeClient());
        String webSettingsName = webSettings.getUserAgentString();
        // Prepends the app marker to the default user agent, with no separator between them.
        webSettings.setUserAgentString("android-wkxapp" + webSettingsName);
        mWebView.loadUrl("  https://shop.example/Wkxapp/Comment/commentList/goods_id/" + goods_id +
                "/goods_agency_id/" + goods_agency_id + "/" +
                "user_id/" + PreferencesUtils.getString(Global.mContext, "user_id") + "/request_token/" +
                PreferencesUtils.getString(Global.mContext, "request_token") + "/app_type/android/app_version/2.7");
        final NumberProgressBar progressBar = webview.getProgressBar();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is hidden. Lower values show it again if needed and update its
                // progress.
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
    }
}
