package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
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
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.view.NumberProgressBar;
import com.tamic.jswebview.view.ProgressBarWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WXshopFragment extends BaseFragment {
    private IntegralEntity integralEntity;
    /**
     * Attached only to the settings button's share panel, which opens after integralEntity is set,
     * so onResult can read its share id. Start, error and cancel do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override

        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            okHttpUtils.shoreCallback( integralEntity.getData().getShare_id(),new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    private TextView set;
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
        return  null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_webtop, container, false);

        return view;
    }
    @Override
    protected void initViews(View root) {
        ivBack = (LinearLayout) root.findViewById(R.id.iv_back);
        tvTitle=(TextView)root.findViewById(R.id.tv_title);
        tvTitle.setText("店铺");
        LinearLayout tv_setting = (LinearLayout) root.findViewById(R.id.tv_settings);
        this.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share panel opens only inside this response callback, so integralEntity is
                // already filled when a share result arrives.
                okHttpUtils.addShareLog("kxnum","integral","controller","action","2","","","3","",new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        integralEntity=gson.fromJson(body, IntegralEntity.class);
                        String intro;
                        // When the stored intro is null or empty, fixed fallback text is used
                        // instead.
                        if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext,"intro"))){
                            intro = PreferencesUtils.getString(Global.mContext,"intro");
                        }else {
                            intro="该店主很懒什么也没有写";
                        }
                        // The shared link, title and thumbnail all come from stored preferences.
                        // The thumbnail adds a 100-by-100 suffix from
                        // ConstUtils.imageViewBreviary.
                        UMWeb web = new UMWeb(PreferencesUtils.getString(Global.mContext,"share_url"));
                        web.setTitle(PreferencesUtils.getString(Global.mContext,"shop_name"));
                        web.setThumb(new UMImage(Global.mContext,PreferencesUtils.getString(Global.mContext,"shop_sign_url")+ ConstUtils.imageViewBreviary(100,100)));
                        web.setDescription(intro);
                        new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA).withText(intro).setCallback(umShareListener).withMedia(web).open();

                    }
                });

            }
        });
        webview = (ProgressBarWebView) root.findViewById(R.id.webview);
        BridgeWebView mWebView = webview.getWebView();
        WebSettings settings = mWebView.getSettings();
        mWebView.setWebChromeClient(new WebChromeClient());
        String userAgentString = settings.getUserAgentString();
        // Prefixes the default user agent, so pages loaded here see a user agent that starts with
        // "android-wkxapp".
        settings.setUserAgentString("android-wkxapp" + userAgentString);
        mWebView.loadUrl(PreferencesUtils.getString(Global.mContext, "share_url"));
        final NumberProgressBar progressBar = webview.getProgressBar();
        // Replaces the plain chrome client set above with one that drives the progress bar.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides once loading reaches 100. Below that it is made visible when it
                // is hidden, and it is then updated.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }else{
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

                // 判断特殊的url进行截取，弹出分享
                if(!url.contains("https")){

                    if (url.contains("wkx://goto_action")){
                        String intro;
                        if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "intro"))) {
                            intro=PreferencesUtils.getString(Global.mContext, "intro");
                        }else{
                            intro = "这个人很懒，什么也没写";
                        }
                        // This panel has no callback set, so no share id is reported on this path.
                        new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA).withText(intro).withMedia(new UMImage(Global.mContext,PreferencesUtils.getString(Global.mContext,"shop_sign_url")+ ConstUtils.imageViewBreviary(100,100))).open();
                        return true;
                    }else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                }
                return false;
            }
        });
    }

}
