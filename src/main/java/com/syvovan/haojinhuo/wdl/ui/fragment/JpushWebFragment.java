/*
 * Shows a pushed message page whose address arrives as the "url" argument, read in onAttach before
 * initViews loads it. Link clicks pass through shouldOverrideUrlLoading. Share links are swallowed
 * and addresses containing https load in place. goto_action links open an app screen, and other
 * wkx links post a thumbs-up and answer the page through JavaScript. The first request carries a
 * version header, and the user agent gets the app prefix.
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
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.activity.DistributionActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.EnterSupplierActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MoreStoreActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.view.NumberProgressBar;
import com.tamic.jswebview.view.ProgressBarWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A pushed picture-and-text message (PublicWebActivity type "graphic", from a push notice or the
 * message list); its address comes as "url". The page's app links are handled as on the ad page
 * (ToAdWebFragment).
 */
public class JpushWebFragment extends BaseFragment {
    private ProgressBarWebView webview;
    private String url;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The caller must put "url" in the arguments; initViews loads this value.
        url = getArguments().getString("url");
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
        tvTitle.setText("消息详情");
        TextView tv_setting = (TextView) view.findViewById(R.id.tv_setting);
        tv_setting.setVisibility(View.INVISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        Map<String, String> extraHeaders = new HashMap<>();
        // Passed to loadUrl at the end of initViews along with the first request.
        extraHeaders.put("Weikxapp-Version", "3.2");

        webview = (ProgressBarWebView) view.findViewById(R.id.webview);
        final BridgeWebView mWebView = webview.getWebView();
        WebSettings settings = mWebView.getSettings();
        String userAgentString = settings.getUserAgentString();
        settings.setUserAgentString("android-wkxapp" + userAgentString);
        settings.setDomStorageEnabled(true);
        final NumberProgressBar progressBar = webview.getProgressBar();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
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
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The tests run in order and the first match wins. Share links are consumed with
                // nothing done; next, any address containing "https" is left to the WebView.
                if (url.contains("wkx://share_set")) {
                    return true;
                } else if (url.contains("https")) {
                    // false lets the WebView load the address itself in this page.
                    return false;
                } else if (url.contains("goto_action")) {
                    // wkx://goto_action/<json>: opens the app screen the page names.
                    WebShopFragment.Action action;
                    try {
                        // Segment 4 after splitting on "/" holds the URL-encoded JSON, which is
                        // decoded as UTF-8 and read into WebShopFragment.Action. A decoding
                        // failure consumes the link without opening anything.
                        action = gson.fromJson(URLDecoder.decode(url.split("/")[4], "utf-8"), WebShopFragment.Action.class);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return true;
                    }
                    Intent intent;
                    // "shop" opens the shop page with its user id and its shop id as a string.
                    // "store_open" and "poster" open their own screens, and any other action falls
                    // back to MoreStoreActivity.
                    if (action.getAction().equals("shop")) {
                        intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                        intent.putExtra("user_id", action.getUser_id());
                        intent.putExtra("shop_id", action.getShop_id() + "");
                    } else if (action.getAction().equals("store_open")) {
                        intent = new Intent(Global.mContext, DistributionActivity.class);
                    } else if (action.getAction().equals("poster")) {
                        intent = new Intent(Global.mContext, EnterSupplierActivity.class);
                    } else {
                        intent = new Intent(Global.mContext, MoreStoreActivity.class);
                    }
                    startActivity(intent);
                    return true;
                } else if (url.split(":")[0].equals("wkx")) {
                    // wkx://<app>/<callback>/<json with article_id>: a thumbs-up, answered to the
                    // page's callback.
                    String[] strings = url.split("/");
                    final String funt = strings[3];
                    try {
                        Entity entity = gson.fromJson(URLDecoder.decode(strings[4], "utf-8"), Entity.class);
                        // JSON text "null" or an empty body gives null; the link is then consumed
                        // with no request.
                        if (entity == null) return true;
                        okHttpUtils.agree(entity.getArticle_id(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String response) {
                                // The callback name goes through toJson, so cb becomes the quoted
                                // "cb" and the call reads app_funt_data["cb"](response). The
                                // server's body is passed in as it arrived.
                                mWebView.loadUrl("javascript:app_funt_data[" + gson.toJson(funt) + "](" + response + ")");
                            }
                        });
                    } catch (UnsupportedEncodingException | com.google.gson.JsonSyntaxException e) {
                        // Bad encoding or bad JSON is only logged, and the link is still consumed
                        // below.
                        e.printStackTrace();
                    }
                    return true;
                }
                // Anything else, such as a plain http address, is left to the WebView.
                return false;
            }
        });
        // This is the one request that carries the version header.
        mWebView.loadUrl(url, extraHeaders);
    }

    /**
     * Gson target for the thumbs-up JSON. Only article_id is read, and Gson skips any other fields
     * in the body.
     */
    class Entity {
        private String article_id;

        public String getArticle_id() {
            return article_id;
        }

        public void setArticle_id(String article_id) {
            this.article_id = article_id;
        }
    }
}
