/*
 * Shows goods details in a WebView and answers page requests made through custom URLs. onAttach
 * reads the "url" and "data" arguments and creates the Gson instance. onCreateView then inflates
 * the layout, and initWebView configures the page and loads it, so onAttach must have run first. A
 * navigation containing "goto_action" opens DistributionActivity. Any other navigation containing
 * "wkx" passes data into a page function chosen from the URL path.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.activity.DistributionActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * wv_detail is public and set only in initWebView, so it is null until onCreateView has run.
 */
public class GoodsInfoWebFragment extends Fragment {
    public WebView wv_detail;
    private LayoutInflater inflater;
    private String url;
    private String data;
    private WebSettings webSettings;
    private Gson gson;
    /**
     * Gson fills goods_id from the JSON key of the same name. The getter and setter names do not
     * affect that mapping.
     */
    class Entity {
        private String goods_id;

        public String getArticleId() {
            return goods_id;
        }

        public void setArticleId(String articleId) {
            this.goods_id = articleId;
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must be non-null here, otherwise this line throws.
        url = getArguments().getString("url");
        data=getArguments().getString("data");
        gson=new Gson();
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // With a null parent, the root's layout parameters are not resolved against the container.
        View view = inflater.inflate(R.layout.fragment_item_info_web,null);
        initWebView(view);
        return view;
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initWebView(View view) {
        wv_detail = (WebView) view.findViewById(R.id.wv_detail);
        // After these three calls the view ends up focusable and focusable in touch mode.
        wv_detail.setFocusable(false);
        wv_detail.setFocusableInTouchMode(true);
        wv_detail.setFocusable(true);
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // Headers passed to loadUrl go only with that first request, not with later navigations
        // inside the page.
        extraHeaders.put("Weikxapp-Version", "3.2");
        WebSettings settings = wv_detail.getSettings();
        String str = settings.getUserAgentString();
        // The prefix is joined with no separator, e.g. "android-wkxapp" followed directly by
        // "Mozilla/5.0 ...".
        settings.setUserAgentString("android-wkxapp" + str);
        settings.setJavaScriptEnabled(true);     //设置js可用
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= 20) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setBuiltInZoomControls(true);   //设置显示缩放按钮
        settings.setBlockNetworkImage(false);
        settings.setSupportZoom(true);    //支持缩放
        settings.setLoadsImagesAutomatically(true);   //支持自动加载图片
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        webSettings = wv_detail.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        wv_detail.loadUrl(url, extraHeaders);

        wv_detail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This check comes first because a goto_action URL would also match the broader
                // "wkx" test below.
                if (url.contains("wkx://goto_action")) {
                    startActivity(new Intent(Global.mContext,DistributionActivity.class));
                    return true;
                } else if (url.contains("wkx")) {
                    String[] s = url.split("/");
                    for (String pam:s){
                        if (pam.contains("{")){
                            // A segment containing "{" that is not valid JSON for Entity is
                            // skipped.
                            try {
                                Entity entity=gson.fromJson(pam,Entity.class);
                            } catch (JsonParseException e) {
                                // not parseable, ignore this segment
                            }
                        }
                    }
                    // Hand the goods data to the page callback named in the fourth URL segment
                    if (s.length > 3) {
                        // gson.toJson turns the decoded segment into a quoted JS string literal,
                        // e.g. cb becomes "cb" with its quotes. Doubling % to %25 keeps literal
                        // percent signs intact when the javascript: URL is decoded.
                        String callbackKey = gson.toJson(Uri.decode(s[3])).replace("%", "%25");
                        // data is inserted as-is, so it must be a valid JS expression such as JSON
                        // text. The result looks like javascript:app_funt_data["cb"]({...}).
                        wv_detail.loadUrl("javascript:app_funt_data[" + callbackKey + "]("+data+")");
                    }
                    // Returning true stops the WebView from trying to load the wkx URL itself.
                    return true;
                }
                // URLs without "wkx" get the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * A WebView using this client refuses every navigation, because shouldOverrideUrlLoading
     * always returns true. initWebView installs the anonymous client instead.
     */
    private class GoodsDetailWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

    }


    /**
     * A Gson-shaped holder. The two ids are ints, so the matching JSON values must be integral
     * numbers.
     */
    class WebEntitys {
        private String action;
        private int goods_id;
        private int goods_agency_id;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getGoods_agency_id() {
            return goods_agency_id;
        }

        public void setGoods_agency_id(int goods_agency_id) {
            this.goods_agency_id = goods_agency_id;
        }
    }

}
