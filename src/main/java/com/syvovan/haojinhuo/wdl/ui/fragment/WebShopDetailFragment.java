package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShowWebImageActivity;
import com.syvovan.haojinhuo.wdl.utils.BitmapUtils;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.view.ProgressBarWebView;

@SuppressLint("SetJavaScriptEnabled")
public class WebShopDetailFragment extends BaseFragment {


    private ProgressBarWebView mWebview;
    /**
     * Inner bridge web view of mWebview; every setting, client and script injection goes through
     * this reference.
     */
    private BridgeWebView webView = null;
    private String id;
    /**
     * Passed as-is into the page's JavaScript callback, so it is inserted as JavaScript source
     * text.
     */
    private String data;
    private TextView tvcencle;
    private TextView tvdeletebankcard;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments() must be non-null here, or getString throws.
        id = getArguments().getString("id");
        data = getArguments().getString("data");
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater,ViewGroup container) {
        View  view = inflater.inflate(R.layout.fragment_webshop,container,false);

        return view;

    }

    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews(View root) {
        mWebview =  (ProgressBarWebView)root.findViewById(R.id.webview);
        // The ProgressBarWebView wraps the BridgeWebView, and all configuration below is applied
        // to the inner view.
        webView = mWebview.getWebView();
        webView.setWebViewClient(new MyWebViewClient());
        // The name must match window.imagelistner in the script that addImageClickListner injects.
        webView.addJavascriptInterface(new JavascriptInterface(mActivity), "imagelistner");

        // The goods id is placed inside braces in the path; for example id "42" ends the URL with
        // "goods_id/{42}".
        webView.loadUrl("  http://shop.example/Wkxapp/Goods/details/goods_id/{"+id+"}");
        /**APP内嵌h5添加如下内容，数据通信。*/
       WebSettings settings=webView.getSettings();
      String userAgentString=  settings.getUserAgentString();
        // Prefixes "android-wkxapp" to the platform's default agent string instead of replacing
        // it.
        settings.setUserAgentString("android-wkxapp"+userAgentString); /*修改加上wkxapp*/

        settings.setJavaScriptEnabled(true);

        // 设置为true
        settings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // 支持缩放，默认为true
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);

        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Replaces the client set above, but as a MyWebViewClient subclass it keeps the page-start
        // and page-finish hooks, including the image click injection.
        webView.setWebViewClient(new MyWebViewClient() {
            @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("wkx://goto_action")){
                    String prems = url.split("/")[4];
                    Entitys entitys =  gson.fromJson(Uri.decode(prems),Entitys.class);
                    Intent intent  = new Intent(Global.mContext,GoodDetailActivity.class);
                    // Both ids are ints in Entitys and are turned into String extras; a key
                    // missing from the JSON arrives as "0".
                    intent.putExtra("goods_id",""+entitys.getGoods_id());
                    intent.putExtra("goods_agency_id",""+entitys.getGoods_agency_id());
                    startActivity(intent);
                    //打开详情页
                }else if (url.contains("wkx")){
                    String[] s = url.split("/");
                    for (String pam:s) {
                        if (pam.contains("{")){
                            Entity entity =  gson.fromJson(pam,Entity.class);
                        }
                    }
                    if (isCallbackKey(s[3])) {
                        webView.loadUrl("javascript:app_funt_data["+s[3]+"]("+data+")");
                    }
                }else if (url.contains("image-preview")){
                    showDialog(url);

                }else {
                    // Falls through to MyWebViewClient, which defers to WebViewClient's default,
                    // so the web view loads the URL itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }

                return true;
            }
        });

    }


    @TargetApi(Build.VERSION_CODES.M)
    private void showDialog(String url) {
        final String[] split = url.split(":");
        final Dialog dialog;
        View view = inflater.inflate(R.layout.dialog_deleta, null);
        tvcencle = (TextView) view.findViewById(R.id.tv_cencle);
        tvdeletebankcard = (TextView) view.findViewById(R.id.tv_delete_bank_card);
        dialog = Global.showDialog(mActivity, view);
        tvdeletebankcard.setText("保存图片");
        tvdeletebankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the rejoined URL to BitmapUtils.getBitmap and hands the result to
                // saveImageToGallery, then closes the dialog.
                Bitmap bitmap = BitmapUtils.getBitmap(split[1] + ":" + split[2]);
                ConstUtils.saveImageToGallery(Global.mContext,bitmap);

                dialog.dismiss();
            }
        });

        tvcencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * True only for a non-empty string of letters, digits, "_" or "$"; "cb_1" passes, while
     * "a);x(" and null fail.
     */
    private static boolean isCallbackKey(String key) {
        return key != null && key.matches("[A-Za-z0-9_$]+");
    }

    /**
     * Sets onclick on the img elements present when the script runs, so images added to the page
     * afterwards get no handler until the next page finish.
     */
    private void addImageClickListner() {

        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      " +
                "{          window.imagelistner.openImage(this.src);      " +
                "}  " +
                "}" +
                "})()");


    }

    /**
     * Base client that keeps JavaScript on for every page and, after each page finishes, injects
     * the image click handlers.
     */
    private class MyWebViewClient extends WebViewClient {

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Runs after super so the injection happens once the page has finished loading.
            addImageClickListner();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
    /**
     * Gson fills goods_id from the JSON key of the same name; the accessors are named for an
     * article id but read and write that field.
     */
    class Entity {
        private String goods_id;

        public String getArticleId() {
            return goods_id;
        }

        public void setArticleId(String article_id) {
            this.goods_id = article_id;
        }
    }

    /**
     * Target for the JSON in goto_action URLs; keys absent from the JSON leave the int fields at
     * 0.
     */
    class Entitys {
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

    /**
     * WebView calls openImage on its own background thread rather than the UI thread; the context
     * is the hosting activity passed in initViews.
     */
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            System.out.println(img);
            Intent intent = new Intent();
            intent.putExtra("image", img);
            intent.setClass(context, ShowWebImageActivity.class);
            context.startActivity(intent);
            System.out.println(img);
        }

    }


}
