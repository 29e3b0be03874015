package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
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

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class WebShopFragment extends BaseFragment {


    private ProgressBarWebView webview;
    private LinearLayout tvSetting;
    /**
     * Sent with the first page load and with every "https" navigation this fragment reloads
     * itself.
     */
    private Map<String, String> extraHeaders;
    private String bt;
    private String type;
    private String select;
    private String intro;
    /**
     * Most recent share settings the page sent through a share_set URL.
     */
    private Title titles;
    /**
     * Share content; null until the addShareLog callback or a share_set URL sets it, and each of
     * those replaces the previous value.
     */
    private UMWeb umWeb;
    private String title;
    private String img;
    private String Article_id;
    private String key;
    /**
     * Set from the addShareLog response; onResult reports nothing while it is null.
     */
    private IntegralEntity integralEntity;
    private String is_delete;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // key is the page base URL: "/uid/..." is appended to load it and "/share_id/..." to form
        // the share link.
        key = getArguments().getString("key");        //Item的key
        title = getArguments().getString("title");
        img   = getArguments().getString("img");
        Article_id = getArguments().getString("Article_id");
        // The share callback calls intro.equals, so "intro" must be present in the arguments.
        intro = getArguments().getString("intro");
        bt = getArguments().getString("bt");
        // Only the exact value "yes" hides the share button; null or any other value leaves it
        // visible.
        is_delete = getArguments().getString("is_delete");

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
        View view = inflater.inflate(R.layout.fragment_webtop, container, false);
        return view;

    }

    @Override
    protected void initViews(View root) {
        ivBack = (LinearLayout) root.findViewById(R.id.iv_back);
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        tvSetting = (LinearLayout) root.findViewById(R.id.tv_settings);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        /** 用于向h5发送header数据*/
        extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Weikxapp-Version", "3.2");
        tvSetting.setVisibility(View.VISIBLE);
        okHttpUtils.addShareLog(key, "integral", "controller", "action", "2", "", "", "12", "", Article_id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                integralEntity = gson.fromJson(body, IntegralEntity.class);
                if (intro.equals("")) {
                    umWeb = new UMWeb(key + "/share_id/" + integralEntity.getData().getShare_id());
                    umWeb.setTitle(title);
                    umWeb.setThumb(new UMImage(Global.mContext, img));
                    umWeb.setDescription("");
                } else {
                    umWeb = new UMWeb(key + "/share_id/" + integralEntity.getData().getShare_id());
                    umWeb.setTitle(title);
                    umWeb.setThumb(new UMImage(Global.mContext, img));
                    umWeb.setDescription(intro);
                }
            }
        });



        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads umWeb at click time, so the panel shares whatever content the last
                // callback or share_set URL produced.
                new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                        .withText(intro)
                        .withMedia(umWeb)
                        .setCallback(umShareListener).open();
            }
        });

        if (is_delete != null&&is_delete.equals("yes")) {
            // INVISIBLE hides the button but keeps its space in the layout.
            tvSetting.setVisibility(View.INVISIBLE);
        }

        webview = (ProgressBarWebView) root.findViewById(R.id.webview);
        final BridgeWebView mWebView = webview.getWebView();
        final WebSettings settings = mWebView.getSettings();
        mWebView.setWebChromeClient(new WebChromeClient());
        // 获取webview默认的User agent
        String userAgentString = settings.getUserAgentString();
        // 设置User agent
        settings.setUserAgentString( "android-wkxapp" + userAgentString); /*修改加上wkxapp*/
        mWebView.loadUrl(key + "/uid/" + PreferencesUtils.getString(Global.mContext, "user_id"), extraHeaders);
        //做文件缓存
        mWebView.getSettings().setDomStorageEnabled(true);
        // 8*1024*1024 = 8,388,608 bytes of application cache, stored under the app's cache
        // directory set just below.
        mWebView.getSettings().setAppCacheMaxSize(8*1024*1024);
        String appCachePath = mActivity.getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        final NumberProgressBar progressBar = webview.getProgressBar();

        // Replaces the plain chrome client set earlier and drives the progress bar from the page's
        // loading progress.
        mWebView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is hidden; any lower value shows it again first, so a later
                // navigation restores a bar that an earlier load hid.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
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
                boolean shouldOverUrl;
                if (url.contains("wkx://share_set")) {

                    String[] split = url.split("\\{");
                    String json = split[split.length- 1];
                    json = "{" + json;
                    titles = gson.fromJson(json, Title.class);
                    String ti = "";
                    String desc = intro;
                    // If decoding fails, ti stays "" and desc keeps intro; link and imgUrl are
                    // used without decoding.
                    try {
                        ti = URLDecoder.decode(titles.getTitle(), "utf-8");
                        desc = URLDecoder.decode(titles.getDesc(), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    umWeb = new UMWeb(titles.getLink());
                    umWeb.setTitle(ti);
                    umWeb.setDescription(desc);
                    umWeb.setThumb(new UMImage(Global.mContext, titles.getImgUrl()));
                    shouldOverUrl = true;
                } else if (url.contains("https")) {
                    webview.loadUrl(url, extraHeaders);
                    shouldOverUrl = true;
                } else if ((url.contains("goto_action"))) {
                    String[] s = url.split("/");
                    for (String pam : s) {
                    }
                    // As in the detail fragment, index 4 of the "/" split holds the URL-encoded
                    // JSON; shop_id is an int sent as a String extra, user_id is sent as-is.
                    Action action = gson.fromJson(Uri.decode(s[4]), Action.class);
                    Intent intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                    intent.putExtra("user_id", action.getUser_id());
                    intent.putExtra("shop_id", "" + action.getShop_id());
                    startActivity(intent);
                    shouldOverUrl = true;
                } else if (url.contains("article_thumb_up")) {
                    String[] s = url.split("/");
                    // Index 3 names the page callback and the last segment holds the JSON with
                    // article_id.
                    final String funt = s[3];
                    String json = s[s.length- 1];
                    Entity entity;
                    try {
                        entity = gson.fromJson(json, Entity.class);
                    } catch (com.google.gson.JsonSyntaxException e) {
                        e.printStackTrace();
                        // Malformed JSON, or a segment Gson reads as null such as an empty one,
                        // still consumes the URL without sending a request.
                        return true;
                    }
                    if (entity == null) return true;
                    okHttpUtils.agree(entity.article_id, new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            if (isCallbackKey(funt)) {
                                // The server response body is placed directly as the callback's
                                // argument, and only keys that pass isCallbackKey are called.
                                mWebView.loadUrl("javascript:app_funt_data["+funt+"](" + body + ")");
                            }
                        }
                    });
                    shouldOverUrl = true;
                }else {
                    // Any other URL returns false, so the web view loads it itself without
                    // extraHeaders.
                    shouldOverUrl = false;
                }
                return shouldOverUrl;
            }
        });


    }
    /**
     * Same rule as in the detail fragment: a non-empty run of letters, digits, "_" or "$"; null
     * fails.
     */
    private static boolean isCallbackKey(String key) {
        return key != null && key.matches("[A-Za-z0-9_$]+");
    }

  /**
   * Gson target for share_set JSON; title and desc arrive URL-encoded and are decoded as UTF-8
   * before use.
   */
  class Title {
      private String title;
      private String link;
      private String imgUrl;
      private String desc;

      public String getTitle() {
          return title;
      }

      public void setTitle(String title) {
          this.title = title;
      }

      public String getLink() {
          return link;
      }

      public void setLink(String link) {
          this.link = link;
      }

      public String getImgUrl() {
          return imgUrl;
      }

      public void setImgUrl(String imgUrl) {
          this.imgUrl = imgUrl;
      }

      public String getDesc() {
          return desc;
      }

      public void setDesc(String desc) {
          this.desc = desc;
      }
  }
    //分享
    public UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (integralEntity == null) {
                return;
            }
            okHttpUtils.shoreCallback(integralEntity.getData().getShare_id(), new OkHttpUtils.CallListener() {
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

    /**
     * Gson target for article_thumb_up JSON; article_id is read directly, not through the getter.
     */
    class Entity{
        private String article_id;

        public String getArticleId() {
            return article_id;
        }

        public void setArticleId(String article_id) {
            this.article_id = article_id;
        }
    }

    /**
     * Gson target for goto_action JSON; shop_id is an int, so a missing key leaves 0.
     */
    class Action{
        private String action;
        private int shop_id;
        private String user_id;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

}
