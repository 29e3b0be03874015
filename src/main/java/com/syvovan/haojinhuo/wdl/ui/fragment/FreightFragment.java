package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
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
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.view.NumberProgressBar;
import com.tamic.jswebview.view.ProgressBarWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 运费列表的webview界面
 */

public class FreightFragment extends BaseFragment {

    /**
     * Wrapper that owns both the BridgeWebView and its NumberProgressBar; initViews takes both
     * from it.
     */
    private ProgressBarWebView webview;
    //显示的部分；
    private String select;
    private String agency;
    /**
     * Result code passed to setResult when the page reports a picked template.
     */
    public int WEB_RESULT = 1;
    /**
     * Gates the generic wkx save branch in shouldOverrideUrlLoading, which only runs while this is
     * false.
     */
    private boolean isOne;
    private String key;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws NullPointerException if the fragment was created without an arguments bundle.
        select = getArguments().getString("select");
        agency = getArguments().getString("agency");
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
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment, and this path sets
                // no result.
                mActivity.finish();
            }
        });
        tvTitle.setText("运费列表");
        webview = (ProgressBarWebView) root.findViewById(R.id.webview);
        // Both are final so the anonymous clients below can reach them.
        final NumberProgressBar progressBar = webview.getProgressBar();
        final BridgeWebView mWebView = webview.getWebView();
        WebSettings settings = mWebView.getSettings();
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again if it was hidden and
                // sets the progress, so each new page load brings the bar back.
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
        // 设置请求头文件；
        String userAgentString = settings.getUserAgentString();
        // Prepends android-wkxapp to the stock user agent with no separator, e.g.
        // "android-wkxappMozilla/5.0 ...".
        settings.setUserAgentString("android-wkxapp"+userAgentString);
        // An address supplied in select wins; otherwise the default freight list is loaded.
        if (select!=null) {
            mWebView.loadUrl(select);
        }else {
            mWebView.loadUrl("https://cwap.freight.example/index.php?s=/Wkxapp/Postage/postageList");
        }
        settings.setJavaScriptEnabled(true); //支持js
        settings.setAllowContentAccess(true);//支持访问文件
        settings.setAppCacheEnabled(false);//是否使用缓存
        settings.setBuiltInZoomControls(false); //不显示放大缩小
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setDomStorageEnabled(true);    //开启本地DOM存储
        settings.setDatabaseEnabled(true); //开启数据库存储
        // Web SQL databases are stored under the app's cache directory.
        settings.setDatabasePath(mActivity.getApplicationContext().getCacheDir().getAbsolutePath()); // 设置数据库路径
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应内容大小

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("url111",url);
                if (url.contains("https")) {
                    return false;
                }else if(url.contains("wkx://goto_action")){
                    // 选中运费模板，返回给上一个界面；
                    final String[] split = url.split("/");
                    final String funt = split[3];
                    String data = split[4];
                    String decode = null;
                    try {
                        decode = URLDecoder.decode(data, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }finally {
                        Action entity = gson.fromJson(decode, Action.class);
                        Intent intent = new Intent();
                        // The picked template's id, turned into a string, and its name become the
                        // activity result under tmp_id and tmp_name before the activity closes.
                        intent.putExtra("tmp_id",""+entity.getTmp_id());//运费
                        intent.putExtra("tmp_name",entity.getTmp_name());
                        mActivity.setResult(WEB_RESULT,intent);
                        mActivity.finish();
                    }
                    return true;
                }
                else if(url.contains("wkx://del_postage")){
                    // 删除运费列表；
                    final String[] split = url.split("/");
                    final String funt = split[3];
                    String data = split[4];
                    String decode = null;
                    try {
                        decode = URLDecoder.decode(data, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }finally {
                        Delete entity = gson.fromJson(decode, Delete.class);
                        // Only tmp_id from the payload is sent with the delete request.
                        okHttpUtils.deleteExpressTmp(""+entity.getTmp_id(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                // gson.toJson(funt) quotes the callback name, so callback cb and
                                // reply body give javascript:app_funt_data["cb"](body). The body
                                // is inserted as-is, so it must be a valid JS expression such as a
                                // JSON object.
                                mWebView.loadUrl("javascript:app_funt_data["+gson.toJson(funt)+"]("+body+")");
                            }
                        });
                    }
                    return true;
                }
                else if(url.contains("wkx://list_postage")){

                    // 只有新增运费，列表；
                    final String[] split = url.split("/");
                    final String funt = split[3];
                    String data = split[4];
                    try {
                        // The payload is decoded but not kept; expressTmpList takes no input from
                        // it, and only funt is used for the reply.
                        URLDecoder.decode(data, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } finally {
                        okHttpUtils.expressTmpList(new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                mWebView.loadUrl("javascript:app_funt_data["+gson.toJson(funt)+"]("+body+")");
                            }
                        });
                    }
                    return true;
                }
                else if(url.contains("wkx") && !isOne){
                    final String[] split = url.split("/");
                    final String funt = split[3];
                    String data = split[4];
                    String decode = null;
                    try {
                        decode = URLDecoder.decode(data, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }finally {
                        Entity entity = gson.fromJson(decode, Entity.class);
                        // Rebuilds express_list as JSON array text by joining each row's Gson form
                        // with commas: rows a and b give [a,b], and an empty list gives [].
                        int size = entity.getExpress_list().size();
                        String express_list = "";
                        for (int i = 0; i <size ; i++) {
                                Entity.ExpressListBean expressListBean = entity.getExpress_list().get(i);
                                String s = gson.toJson(expressListBean);
                                if (i==(size-1)) {
                                    express_list= express_list+s;
                                }else {
                                    express_list= express_list+s+",";
                                }
                        }
                        express_list="["+express_list+"]";
                        // Id and name are turned into strings by concatenation and sent along with
                        // the rebuilt array.
                        okHttpUtils.allUpdateExpress(""+entity.getTmp_id(), ""+entity.getTmp_name(), express_list, new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                NetworkEntity networkEntity = gson.fromJson(body, NetworkEntity.class);
                                // The page is called back only when the reply's msg is exactly
                                // "ok"; otherwise it gets no answer.
                                if (networkEntity.getMsg().equals("ok")) {
                                    mWebView.loadUrl("javascript:app_funt_data["+gson.toJson(funt)+"]("+body+")");
                                }

                            }
                        });
                    }
                    return true;
                }
                else if (url.contains("http")){
                    // Other http links are loaded into this same WebView instead of being left to
                    // the default handling.
                    mWebView.loadUrl(url);
                    return true;
                }else {
                    // Anything else, such as other custom schemes, is left to the WebView's
                    // default handling.
                    return false;
                }
            }
        });
    }
    /**
     * Gson target for the save payload. Field names match the JSON keys, so renaming a field stops
     * that key from being parsed.
     */
    static class Entity{

        /**
         * tmp_id : 7
         * is_default : 0
         * tmp_name : 临时23
         * express_list : [{"start_number":4,"start_mail_price":6,"is_default":"0","add_number":8,"add_mail_price":10,"province_name":"北京市","province_id":"110"},{"start_number":5,"start_mail_price":7,"is_default":"0","add_number":12,"add_mail_price":14,"province_name":"广东省","province_id":"440"},{"start_number":21,"start_mail_price":22,"is_default":"0","add_number":23,"add_mail_price":24,"province_name":"海南省","province_id":"460"}]
         */

        private int tmp_id;
        private int is_default;
        private String tmp_name;
        private List<ExpressListBean> express_list;

        public int getTmp_id() {
            return tmp_id;
        }

        public void setTmp_id(int tmp_id) {
            this.tmp_id = tmp_id;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public String getTmp_name() {
            return tmp_name;
        }

        public void setTmp_name(String tmp_name) {
            this.tmp_name = tmp_name;
        }

        public List<ExpressListBean> getExpress_list() {
            return express_list;
        }

        public void setExpress_list(List<ExpressListBean> express_list) {
            this.express_list = express_list;
        }

        /**
         * One province row of the save payload; each row is serialized on its own when the array
         * is rebuilt.
         */
        public static class ExpressListBean {
            /**
             * start_number : 4
             * start_mail_price : 6
             * is_default : 0
             * add_number : 8
             * add_mail_price : 10
             * province_name : 北京市
             * province_id : 110
             */

            private int start_number;
            private int start_mail_price;
            /**
             * Kept as a string here, unlike the template's int is_default, matching the quoted
             * value in the sample payload.
             */
            private String is_default;
            private int add_number;
            private int add_mail_price;
            private String province_name;
            private String province_id;

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }

            public String getProvince_name() {
                return province_name;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public String getProvince_id() {
                return province_id;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            public int getStart_number() {
                return start_number;
            }

            public void setStart_number(int start_number) {
                this.start_number = start_number;
            }

            public int getStart_mail_price() {
                return start_mail_price;
            }

            public void setStart_mail_price(int start_mail_price) {
                this.start_mail_price = start_mail_price;
            }

            public int getAdd_number() {
                return add_number;
            }

            public void setAdd_number(int add_number) {
                this.add_number = add_number;
            }

            public int getAdd_mail_price() {
                return add_mail_price;
            }

            public void setAdd_mail_price(int add_mail_price) {
                this.add_mail_price = add_mail_price;
            }
        }
    }
    /**
     * Gson target for the goto_action payload; only tmp_id and tmp_name are read from it.
     */
    static class Action {
        /**
         * action : 修改
         * tmp_id : 11
         * tmp_name : 临时命名22
         */

        private String action;
        private int tmp_id;
        private String tmp_name;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getTmp_id() {
            return tmp_id;
        }

        public void setTmp_id(int tmp_id) {
            this.tmp_id = tmp_id;
        }

        public String getTmp_name() {
            return tmp_name;
        }

        public void setTmp_name(String tmp_name) {
            this.tmp_name = tmp_name;
        }
    }
    /**
     * Gson target for the del_postage payload, carrying just the template id.
     */
    static class Delete{

        /**
         * tmp_id : 14
         */

        private int tmp_id;

        public int getTmp_id() {
            return tmp_id;
        }

        public void setTmp_id(int tmp_id) {
            this.tmp_id = tmp_id;
        }
    }
}
