/*
 * Shows a web page whose address arrives in the "toUrl" argument, with an extra request header, a
 * prefixed user agent and a progress bar driven by load progress. The WebViewClient intercepts
 * navigation. A share URL is ignored. A URL containing "goto_action" carries a percent-encoded
 * JSON action in its fifth slash-separated segment, and that action picks which activity to open.
 * A URL whose scheme is "wkx" names a JavaScript callback and carries an encoded JSON body with an
 * article id. The id is sent through okHttpUtils.agree, and the server response is passed to that
 * callback in the page. Any URL the client does not consume is loaded by the WebView.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.view.NumberProgressBar;
import com.tamic.jswebview.view.ProgressBarWebView;

import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ToAdWebFragment extends BaseFragment {
    private ProgressBarWebView webview;
    private String toUrl;
    @Override
    protected void initNet() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments that hold "toUrl"; they are read here,
        // before initViews loads the page.
        toUrl = bundle.getString("toUrl");
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup root) {
        View ToAdWeb = inflater.inflate(R.layout.webshop, root, false);
        return ToAdWeb;
    }

    @Override
    protected void initViews(View view) {
        ivBack = (LinearLayout) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("好进货官方助手");

        //设置自定义请求头
        Map<String, String> extraHeaders = new HashMap<>();
        // Extra headers passed to loadUrl apply only to that one request, so later navigations
        // inside the page do not carry this header.
        extraHeaders.put("Weikxapp-Version", "3.2");

        TextView tv_setting = (TextView) view.findViewById(R.id.tv_setting);
        tv_setting.setVisibility(View.INVISIBLE);

        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        //进入店铺主页
        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                intent.putExtra("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
                intent.putExtra("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"));
                startActivity(intent);
            }
        });
        webview = (ProgressBarWebView) view.findViewById(R.id.webview);
        final BridgeWebView mWebView = webview.getWebView();
        //设置WebSettings
        WebSettings webSettings = mWebView.getSettings();
        // This client is replaced below by the one that drives the progress bar.
        mWebView.setWebChromeClient(new WebChromeClient());
        String oldUa = webSettings.getUserAgentString();
        // The prefix is joined with no separator. Example: a user agent "Mozilla/5.0 ..." becomes
        // "android-wkxappMozilla/5.0 ...".
        webSettings.setUserAgentString("android-wkxapp" + oldUa);
        mWebView.loadUrl(toUrl, extraHeaders);
        final NumberProgressBar progressBar = webview.getProgressBar();

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Below 100 it is shown again if needed and updated, so
                // a second page load brings it back.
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
                // Returning true cancels the navigation, so a share URL is consumed and not
                // loaded.
                if (url.contains("wkx://share_set")) { //分享
                    return true;
                } else if (url.contains("https")) { //H5

                } else if (url.contains("goto_action")) {
                    String[] ss = url.split("/");
                    for (String s : ss) {

                    }
                    String s = ss[4];
                    // The segment is percent-decoded, then parsed by Gson into the action object
                    // that selects the activity below.
                    WebShopFragment.Action action = gson.fromJson(Uri.decode(ss[4]), WebShopFragment.Action.class);

                    if (action.getAction().equals("shop")) {
                        Intent intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                        intent.putExtra("user_id", action.getUser_id());
                        intent.putExtra("shop_id", action.getShop_id() + "");
                        startActivity(intent);
                    } else if (action.getAction().equals("store_open")) {
                        Intent intent = new Intent(Global.mContext, DistributionActivity.class);
                        startActivity(intent);
                    } else if (action.getAction().equals("poster")) {
                        Intent intent = new Intent(Global.mContext, EnterSupplierActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Global.mContext, MoreStoreActivity.class);
                        startActivity(intent);
                    }
                    return true;
                } else if (url.split(":")[0].equals("wkx")) {
                    String[] strings = url.split("/");
                    final String funt = strings[3];

                    String data = strings[4];
                    Entity entity = null;
                    try {
                        // A decoding or parse failure is only logged and leaves entity null, so no
                        // request is made.
                        String decode = URLDecoder.decode(data, "utf-8");
                        entity = gson.fromJson(decode,Entity.class);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } finally {
                        // Because this check sits in finally, it runs after either catch as well,
                        // and it sends the request only if parsing succeeded.
                        if (entity != null) {
                        okHttpUtils.agree(entity.getArticleId(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String response) {
                                // gson.toJson quotes the callback name as a JavaScript string
                                // literal, while the response is inserted unquoted as the
                                // argument. Example: funt "f" gives
                                // app_funt_data["f"](<response>).
                                mWebView.loadUrl("javascript:app_funt_data[" + gson.toJson(funt) + "](" + response + ")");
                            }
                        });
                        }
                    }
                    // The wkx URL is always consumed, whether or not the request was sent.
                    return true;
                }
                // Returning false lets the WebView load the URL itself.
                return false;
            }
        });
    }
    /**
     * Gson fills article_id from the JSON key of the same name; the getter and setter only rename
     * it for callers.
     */
    class Entity {
        private String article_id;

        public String getArticleId() {
            return article_id;
        }

        public void setArticleId(String article_id) {
            this.article_id = article_id;
        }
    }
}
