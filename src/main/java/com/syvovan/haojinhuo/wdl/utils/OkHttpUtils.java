/*
 * Wraps the server API as one method per endpoint. Each method builds a POST form with the app
 * version and the android app_type, adds the stored user_id and request_token where the endpoint
 * needs them, sends the request, and passes the raw reply text to a CallListener without parsing
 * it. Most methods go through the com.zhy OkHttpUtils wrapper and take the listener as an
 * argument. Methods that take no listener send either raw okhttp3 calls or wrapper calls, and they
 * report to the callListener field, so setCallListener must be called before them. Network
 * failures end in a toast, a log line or nothing, and no failure reaches a listener; only the
 * small Entity type models a reply.
 */
package com.syvovan.haojinhuo.wdl.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.City;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Request helpers for the server API: each method posts its parameters and
 * passes the response text to the given callback.
 */
public class OkHttpUtils {
    /**
     * 每一个方法中都要传参,需要接受返回值的方法中需要进行初始化,在请求结束之后接口回调
     */
    public interface CallListener {

        /**
         * Receives the whole reply body as unparsed text. It is called at most once per request,
         * and only when a response arrives. When the request fails at the network level it is not
         * called, so a caller waiting on it must not assume it will fire.
         */
        void call(String str);
    }

    /**
     * 请求结束接口
     */
    public interface EndListener {
        /**
         * Receives a result string. end() is the separate completion signal with no arguments; the
         * shown code sets this listener but never calls it.
         */
        void call(String result);

        void end();
    }

    /**
     * 图片上传结束回调
     */
    public interface UpLoadImgListener {
        /**
         * Carries an integer result code together with a text description. The listener is stored
         * through setUpLoadImgListener and replaced each time that setter is called.
         */
        void upLoadImg(int result, String resultInfo);
    }
    //设置类型
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * 应用版本号
     */
    public String APPVERSION = "2.7";
    /**
     * Completion listener, replaced on each call to setEndListener.
     */
    private EndListener endListener;//结束回调

    /**
     * Upload listener, replaced on each call to setUpLoadImgListener.
     */
    private UpLoadImgListener upLoadImgListener;//上传图片监听
    /**
     * Shared reply target for the methods that take no CallListener argument. Those methods read
     * the field when the reply arrives, not when the request is sent. If setCallListener is called
     * again in between, the earlier reply goes to the newer listener, and two overlapping requests
     * on one instance both report to whichever listener is current. A method whose parameter is
     * named callListener shadows this field and never reads it.
     */
    private CallListener callListener;//请求返回数据回调
    /**
     * Order-id holder. The order methods here take their order id as an argument or read it from
     * preferences under ORDER_ID, so they never consult this field.
     */
    private String orders_id;//支付的订单号

    /**
     * Posts a comment on a goods item together with the stored user_id and request_token.
     * goods_agency_id goes next to goods_id, so the comment is tied to a specific agency entry as
     * well as to the goods item. The callListener parameter shadows the field of the same name, so
     * only the argument receives the reply, and a null argument drops it.
     */
    public void addCommentGoods(String goods_id, String goods_agency_id, String text, String pid,
                                String grade, String label_id, CallListener callListener) {
        // Each method hard-codes its full URL, and groups of methods use different hosts, so
        // moving the server means editing every affected method. The pattern used through most of
        // the class starts here: version and app_type first, then request_token and user_id read
        // from preferences at call time (not cached), then the endpoint's own fields.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Goods/addComment")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                /*其他参数*/
                .addParams("goods_id", goods_id)//商品ID
                .addParams("text", text)//评论内容
                .addParams("pid", pid)//所评论物品的人的id
                .addParams("grade", grade)//评级
                .addParams("label_id", label_id)//标签
                .addParams("goods_agency_id", goods_agency_id)//代卖关系表id
                .build();
        // execute(StringCallback) queues the call and returns at once, so this method returns
        // before any reply exists and gives the caller nothing to wait on.
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast saying network access failed is shown. The listener is
                // not called, so a screen showing a spinner until the reply arrives has to time
                // out on its own.
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // The null check lets a caller send the request without supplying any handler for
                // the reply.
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * Exchanges the caller's des_content value for a request token over https. It sends the stored
     * user_id but no request_token, unlike the authenticated calls. The reply fields match the
     * inner Entity type (error, msg, and data holding request_token and expires_in), so a caller
     * can parse the reply into that type and store the new token for later calls.
     */
    public void getRequestToken(String token, CallListener callListener) {
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("https://api.example/index.php?s=/Api/User/getRequestToken")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("des_content", token)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .build();
        // The reply text goes to the listener as is. Storing the new request_token under the
        // preferences key the other methods read is the caller's job, and until it does so, later
        // calls keep sending the old value.
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    /**
     * Fetches Poster/userTopCombo data for the stored user. Only the four common fields are sent.
     * userTopComboGoOn further down posts the same four fields to its sibling endpoint
     * userTopComboGoOn.
     */
    public void userTopCombo(CallListener callListener) {
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Poster/userTopCombo")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                /*必须的参数*/
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    /**
     * Starts a Pay/buyShopAlipay purchase and includes an explicit shop_id. The three-argument
     * overload just after it posts the same form without the shop_id key. Argument order is
     * combo_id, shop_id, exclusive_type_id; the Allinpay variant orders its arguments differently.
     */
    public void buyShopAlipay(String combo_id, String shop_id, String exclusive_type_id, CallListener callListener) {
        // app_source is a fixed literal. Every pay endpoint in this class sends the same value, so
        // the server sees one constant source tag whichever payment path is used.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Pay/buyShopAlipay")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                /*必须的参数*/
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                /*必须的参数*/
                .addParams("combo_id", combo_id)//支付的套餐ID
                /*可选的参数*/
                .addParams("shop_id", shop_id)//店铺ID
                .addParams("exclusive_type_id", exclusive_type_id)//独家代卖分类ID
                .addParams("app_source", "haojinhuo")//请求来源
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    //独家代卖支付宝
    public void buyShopAlipay(String combo_id, String exclusive_type_id, CallListener callListener) {
        // Same endpoint as the four-argument buyShopAlipay, but the shop_id key is left out
        // entirely rather than sent empty. The server therefore sees no shop_id field at all,
        // which it may treat differently from an empty one.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Pay/buyShopAlipay")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                /*必须的参数*/
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                /*必须的参数*/
                .addParams("combo_id", combo_id)
                /*可选的参数*/
                .addParams("exclusive_type_id", exclusive_type_id)//独家代卖分类ID
                .addParams("app_source", "haojinhuo")//请求来源
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //独家代卖现金汇卡支付
    public void tonlybuyShopAlipay(String combo_id, String exclusive_type_id, String shop_id, CallListener callListener) {
        // Posts to Pay/buyShopAllinpay despite its name, and includes shop_id. The arguments run
        // combo_id, exclusive_type_id, shop_id, which differs from buyShopAlipay's combo_id,
        // shop_id, exclusive_type_id. All three are Strings, so a caller switching between the two
        // methods must reorder the arguments or the ids will silently swap.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Pay/buyShopAllinpay")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                /*必须的参数*/
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                /*必须的参数*/
                .addParams("combo_id", combo_id)//支付的套餐ID
                /*可选的参数*/
                .addParams("exclusive_type_id", exclusive_type_id)//独家代卖分类ID
                .addParams("shop_id", shop_id)//店铺id
                .addParams("app_source", "haojinhuo")//请求来源
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //独家代卖现金汇卡支付
    public void tonlybuyShopAlipay(String combo_id, String exclusive_type_id, CallListener callListener) {
        // Three-argument form of the Allinpay purchase. It sends no shop_id key, matching the
        // three-argument buyShopAlipay in every field except the endpoint path.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Pay/buyShopAllinpay")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                /*必须的参数*/
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                /*必须的参数*/
                .addParams("combo_id", combo_id)//支付的套餐ID
                /*可选的参数*/
                .addParams("exclusive_type_id", exclusive_type_id)//独家代卖分类ID
                .addParams("app_source", "haojinhuo")//请求来源
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * Creates an article from nine fields plus the stored user_id and request_token. Every value
     * is sent as a form string, so numeric ids and the is_delete flag travel as text that the
     * server must parse. updateArticle further down posts this same set plus article_id to
     * Article/updateArticle.
     */
    public void addArticle(String title, String author, String intro, String content, String article_type_id, String shop_id, String image_id, String type_id, String is_delete, CallListener callListener) {
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Article/add")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                /*必须的参数*/
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("title", title)
                .addParams("author", author)
                .addParams("intro", intro)
                .addParams("content", content)
                .addParams("article_type_id", article_type_id)
                .addParams("shop_id", shop_id)
                .addParams("image_id", image_id)
                .addParams("type_id", type_id)
                .addParams("is_delete", is_delete)
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //获取发布文章的信息
    public void getInfoArticle(String article_id, CallListener callListener) {
        // Logs a separator line before the request; the line carries no request data.
        LogUtil.deBug("=======================");
        // Fetches one article by id. Besides article_id it sends only the version and app_type,
        // with no user_id or request_token.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Article/getInfo")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("article_id", article_id)
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    //修改文章的信息
    public void updateArticle(String article_id, String title, String author, String intro, String content, String article_type_id, String shop_id, String image_id,
                              String type_id, String is_delete, CallListener callListener) {
        // The builder sits in a variable only so the log line can run between creating it and
        // filling it in. Swapping those steps would not change the request that is sent.
        PostFormBuilder post = com.zhy.http.okhttp.OkHttpUtils.post();
        // Logs the passed shop_id next to the stored shop_id, and article_type_id next to the
        // stored user_id, so the two ids can be compared in the log. The request itself uses the
        // passed shop_id, not the stored one.
        LogUtil.d(shop_id + PreferencesUtils.getString(Global.mContext, "shop_id") + "====" + article_type_id + PreferencesUtils.getString(Global.mContext, "user_id"));

        // Same field set as addArticle with article_id added. is_delete rides along on the update,
        // so one call can both edit the article and change its is_delete flag.
        RequestCall build = post.
                url("http://api.example/index.php?s=/Api/Article/updateArticle")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                /*必须的参数*/
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("title", title)
                .addParams("author", author)
                .addParams("intro", intro)
                .addParams("content", content)
                .addParams("article_type_id", article_type_id)
                .addParams("article_id", article_id)
                .addParams("shop_id", shop_id)
                .addParams("image_id", image_id)
                .addParams("type_id", type_id)
                .addParams("is_delete", is_delete)
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //用户通讯录粉丝的删除
    public void deleteFriend(String kxnum, CallListener callListener) {
        // Removes the contact identified by kxnum from the stored user's list through
        // HXChat/deleteFriend. addFriend further down sends the same kxnum key, although its
        // parameter is named friend_phone.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/HXChat/deleteFriend")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                /*必须的参数*/
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("kxnum", kxnum)//好友的汇卡号
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //继续显示套餐页面
    public void userTopComboGoOn(CallListener callListener) {
        // Continuation call for the top-combo page. It sends exactly the same four common fields
        // as userTopCombo, and only the path differs.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Poster/userTopComboGoOn")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                /*必须的参数*/
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //获取用户的店铺评论列表
    public void commentListShop(String page_no, String page_num, CallListener callListener) {
        // Pages through the stored user's shop comments. page_no is the page number and page_num
        // the page size, both passed as strings. For example, "2" and "10" ask for page two with
        // ten entries per page, as those fields are labelled.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Shop/commentList")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                /*其他参数*/
                .addParams("page_no", page_no)//页码
                .addParams("page_num", page_num)//页面的数量
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //删除自己的评论
    public void getDeleteComment(String comment_id, CallListener callListener) {
        // Deletes one comment by comment_id along with the stored credentials. The server decides
        // whether this user may delete that comment; nothing is checked locally.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Goods/deleteComment")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //必须的参数
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                ///其他参数
                .addParams("comment_id", comment_id)//评论的id
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //版本的检查和更新
    public void checkVersion(String app_version, CallListener callListener) {
        // Unlike the other calls, it sends the caller's app_version argument instead of the
        // APPVERSION field, so any version string can be checked. No user fields go with it, so it
        // works the same whether or not anyone is logged in.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Version/checkVersion")
                .addParams("app_version", app_version)
                .addParams("app_type", "android")
                /*更新参数参数*/
                .addParams("app_source", "haojinhuo")//请求来源
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //用户的详情信息的修改上面的信息为固定的需要的属性,下边的为需要修改的属性
    public void updateShop(String is_free_mail, CallListener callListener) {
        // Posts to Shop/update with only is_free_mail beyond the stored user, token and shop ids.
        // getupdateShopLink and getUpdateSaveImg use the same endpoint and each sends one
        // different field, so every flag change is its own request.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Shop/update")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                /*我的店铺需要参数*/
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))

                /*更新参数参数*/
                .addParams("is_free_mail", is_free_mail)//是否包邮
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    //修改汇卡库分享的连接
    public void getupdateShopLink(String is_shore_url, CallListener callListener) {
        // Sends the caller's value under the key is_shore_url, together with the stored user,
        // token and shop ids, to the same Shop/update endpoint as updateShop.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Shop/update")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                /*我的店铺需要参数*/
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                /*更新参数参数*/
                .addParams("is_shore_url", is_shore_url)
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    //修改汇卡库详情是否显示图片
    public void getUpdateSaveImg(String is_save_img, CallListener callListener) {
        // Sends is_save_img alone to Shop/update with the stored user, token and shop ids; no
        // other shop field travels with it.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Shop/update")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                /*我的店铺需要参数*/
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                /*更新参数参数*/
                .addParams("is_save_img", is_save_img)
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //获取用户的余额账单
    public void balance(CallListener callListener) {
        // Fetches the stored user's balance data using only the four common fields. The reply is
        // passed on without being parsed.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/User/balance")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                /*交易记录需要的参数*/
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //获取用户的个人信息----用户
    public void personal(CallListener callListener) {
        // Calls User/baseInfo for the stored user. userfind just after it hits the same endpoint
        // for another account, naming that account by kxnum instead.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/User/baseInfo")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //获取粉丝的个人信息----用户
    public void userfind(String kxnum, CallListener callListener) {
        // Sends request_token and kxnum but no user_id, so the only account named in the request
        // is the one given by kxnum.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/User/baseInfo")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("kxnum", kxnum)//粉丝的汇卡号
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

                Global.showToast("访问网络失败");

            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //汇卡云的支付微信支付（海报中的）
    public void posterTimeWechat(String poster_id, String poster_time_id, CallListener callListener) {
        // Pays for a poster time slot through Pay/posterTimeWechat. shop_id is read from
        // preferences rather than passed in. posterTimeBalance further down is the balance-paid
        // form of the same purchase and adds a pay_token.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/Pay/posterTimeWechat")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                 .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                /*其他的选择参数*/
                .addParams("poster_id", poster_id)//海报ID
                .addParams("poster_time_id", poster_time_id)//具体时间
                .addParams("app_source", "haojinhuo")//请求来源
                .build();
        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //读取评论
    public void readComment(){
        // Takes no listener, so the reply goes to the callListener field. setCallListener must run
        // first, or the reply is dropped by the null check.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://server.example/index.php?s=/Api/User/readComment")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // The field is read here, when the reply arrives, so the listener set most
                // recently gets the reply, even if it was set after this request went out.
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }
    //上传图片
    public void uploadFile(File file, String user_avatar){
		// Builds a new OkHttpClient for each upload. It shares no connection pool, timeouts or
		// interceptors with the client behind the wrapper used elsewhere.
		OkHttpClient client = new OkHttpClient();
		// FORM makes this a multipart/form-data body, so the file and each text field travel as
		// separate parts.
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// The file goes in the part named img under its own file name and is always labelled
		// image/png, whatever its real format. RequestBody.create reads the file when the request
		// body is written, so the file must still exist and be readable after this method returns.
		builder.addFormDataPart("img", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
		// Read once and reused: the same stored id fills both belong_id and user_id.
		String id = PreferencesUtils.getString(Global.mContext, "user_id");
		String token = PreferencesUtils.getString(Global.mContext, "request_token");

		// addFormDataPart builds its part from the string value and throws if the value is null.
		// If the stored id or token is missing, the method fails here before any request is sent.
		builder.addFormDataPart("belong_id", id);
		// type_code takes the caller's user_avatar argument, which tags the purpose of the upload.
		builder.addFormDataPart("type_code", user_avatar);
		builder.addFormDataPart("user_id", id);
		builder.addFormDataPart("app_type", "android");
		builder.addFormDataPart("app_version", APPVERSION);
		builder.addFormDataPart("request_token", token);

		MultipartBody requestBody = builder.build();
		Request request = new Request.Builder()
				.url("http://server.example/index.php?s=/Api/File/addImage")
				.post(requestBody)
				.build();
		// enqueue returns immediately, and OkHttp runs onFailure or onResponse on its own
		// background thread, not the Android main thread. A listener that touches views must post
		// its work back to the main thread itself.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// Failures are only printed to standard output; no listener is told.
				System.out.println("上传失败:e.getLocalizedMessage() = " + e.toString());

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException  {

                // This overload has no listener parameter, so it reads the callListener field at
                // reply time.
                if (callListener!=null){
                    // onResponse fires for every HTTP status, so an error page body is passed on
                    // as if it were a normal reply. string() reads the whole body into memory and
                    // closes it.
                    callListener.call(response.body().string());
                }
			}
		});
    }
    //上传图片
    public void uploadFile(File file, String user_avatar, final CallListener callListener){
        // Same multipart upload as the two-argument overload. The reply goes to the final
        // callListener parameter, which shadows the field.
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file is again labelled image/png and read when the body is written, so it must
        // outlive this call.
        builder.addFormDataPart("img", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        String id = PreferencesUtils.getString(Global.mContext, "user_id");
        String token = PreferencesUtils.getString(Global.mContext, "request_token");

        builder.addFormDataPart("belong_id", id);
        builder.addFormDataPart("type_code", user_avatar);
        builder.addFormDataPart("user_id", id);
        builder.addFormDataPart("app_type", "android");
        builder.addFormDataPart("app_version", APPVERSION);
        builder.addFormDataPart("request_token", token);
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url("http://server.example/index.php?s=/Api/File/addImage")
                .post(requestBody)
                .build();
        // The callbacks run on an OkHttp worker thread, and that is also where the listener is
        // invoked.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException  {

                if (callListener!=null){
                    // Only the parameter is consulted; setCallListener has no effect on this
                    // overload.
                    callListener.call(response.body().string());
                }
            }
        });
    }

    //添加朋友
    public void addFriend(String friend_phone, final CallListener callListener) {
        // friend_phone is sent under the key kxnum, the same key deleteFriend and userfind use.
        // The server therefore treats the value as a kxnum, whatever the parameter name suggests.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://server.example/index.php?s=/Api/HXChat/addFriend")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("kxnum", friend_phone)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // A braceless if: only the next statement is guarded, so anything added after it
                // would run unconditionally.
                if (callListener != null)
                    callListener.call(response);
            }
        });
    }
    /**
     * Buys through Pay/buyShopWechat. wechat_id is passed through unchanged, and both shop_id and
     * exclusive_type_id go in the form. The arguments run wechat_id, combo_id, shop_id,
     * exclusive_type_id.
     */
    public void buyShopWechat(String wechat_id, String combo_id,String shop_id, String exclusive_type_id,final CallListener callListener){
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://server.example/index.php?s=/Api/Pay/buyShopWechat")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("wechat_id", wechat_id)
                .addParams("combo_id", combo_id)
                .addParams("shop_id", shop_id)
                .addParams("exclusive_type_id", exclusive_type_id)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_source", "haojinhuo")
                .build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener!=null){
                    callListener.call(response);
                }
            }
        });

    }
	//微信通道购买
	public void buyShopWechat(String wechat_id, String combo_id,String exclusive_type_id,final CallListener callListener){
		// Four-argument wechat purchase: the same fields and endpoint as the five-argument form
		// but with no shop_id key. Overload choice is by argument count only.
		RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
				.url("http://server.example/index.php?s=/Api/Pay/buyShopWechat")
				.addParams("app_version", APPVERSION)
				.addParams("app_type", "android")
				.addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
				.addParams("wechat_id", wechat_id)
				.addParams("combo_id", combo_id)
				.addParams("exclusive_type_id", exclusive_type_id)
				.addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
				.addParams("app_source", "haojinhuo")
				.build();

		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
                if(callListener!=null){
                    callListener.call(response);
                }
            }
        });

    }

	/**
	 * Posts only poster_id with the version fields and sends no credentials, so it can be called
	 * before login.
	 */
	public  void textPoster(String poster_id, final CallListener callListener){
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://server.example/index.php?s=/Api/Poster/text")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("poster_id", poster_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");

            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

	/**
	 * Deletes the express template named by tmp_id, with the stored user and token as context.
	 */
	public  void deleteExpressTmp(String tmp_id, final CallListener callListener){
		RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
				.url("http://server.example/index.php?s=/Api/Shop/deleteExpressTmp")
				.addParams("app_version", APPVERSION)
				.addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
				.addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
				.addParams("tmp_id", tmp_id)
				.build();
		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");

			}

			@Override
			public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * Takes user_id as an argument instead of reading the stored one, so the caller chooses which
     * account's agency entry is cancelled. shop_id, goods_id and goods_agency_id together identify
     * that entry.
     */
    public void cancelAgencyGoods(String user_id,String shop_id,String goods_id, String goods_agency_id, final CallListener callListener){
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://server.example/index.php?s=/Api/Goods/cancelAgencyGoods")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", user_id)
                .addParams("goods_agency_id", goods_agency_id)
				.addParams("shop_id", shop_id)
				.addParams("goods_id", goods_id)
                .build();
		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

	/**
	 * Sends goods_id and goods_agency_id with the stored credentials to Goods/turnImg. The reply
	 * is not parsed here.
	 */
	public  void  turnImg(String  goods_id, String goods_agency_id, final CallListener callListener){
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://server.example/index.php?s=/Api/Goods/turnImg")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
				.addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
				.addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("goods_id", goods_id)
                .addParams("goods_agency_id", goods_agency_id)
                .build();
		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

	/**
	 * Same field set as turnImg but aimed at Goods/indexHint, so the two calls can be swapped only
	 * by changing the path.
	 */
	public  void  indexHint(String  goods_id, String goods_agency_id, final CallListener callListener){
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://server.example/index.php?s=/Api/Goods/indexHint")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
				.addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
				.addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("goods_id", goods_id)
				.addParams("goods_agency_id", goods_agency_id)
                .build();
		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

			@Override
			public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

	/**
	 * Pays from balance, which needs a pay_token such as the one requested by getPayToken. The
	 * token string is passed through as given. The arguments run combo_id, pay_token, shop_id,
	 * exclusive_type_id.
	 */
	public void buyShopBalance(String combo_id, String pay_token, String shop_id, String exclusive_type_id, final CallListener callListener) {
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://server.example/index.php?s=/Api/Pay/buyShopBalance")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("combo_id", combo_id)
                .addParams("pay_token", pay_token)
                .addParams("exclusive_type_id", exclusive_type_id)
				.addParams("shop_id", shop_id)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_source", "haojinhuo")
                .build();
		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

	/**
	 * Balance purchase without shop_id. The remaining arguments keep their order relative to the
	 * five-argument form, with shop_id simply removed.
	 */
	public void  buyShopBalance(String combo_id, String pay_token,String exclusive_type_id, final CallListener callListener){
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://server.example/index.php?s=/Api/Pay/buyShopBalance")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("combo_id", combo_id)
                .addParams("pay_token", pay_token)
                .addParams("exclusive_type_id", exclusive_type_id)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_source", "haojinhuo")
                .build();
		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

	/**
	 * The arguments run page_num then page_no, the reverse of commentListShop. Both are Strings,
	 * so swapping them compiles and quietly requests a different page and size.
	 */
	public  void  cashTreeList(String page_num,String page_no,final CallListener callListener){
		RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
				.url("http://server.example/index.php?s=/Api/User/cashTreeList")
				.addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
				.addParams("app_version", APPVERSION)
				.addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("page_num", page_num)
				.addParams("page_no", page_no)
				.build();
		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
	}

	/**
	 * The user_id argument goes out as user_id, and the stored user id goes as click_user_id, so
	 * one request carries both the passed id and the caller's own id.
	 */
	public void   getInfoShop(String shop_id, String  user_id, final CallListener callListener){
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://server.example/index.php?s=/Api/Shop/getInfo")
                .addParams("user_id", user_id)
                .addParams("shop_id", shop_id)
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("click_user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .build();
		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

	/**
	 * Sends the article_id and the stored credentials to Article/agree. No state is kept locally
	 * about whether it was already sent.
	 */
	public  void agree(String article_id, final CallListener callListener){
		RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
				.url("http://server.example/index.php?s=/Api/Article/agree")
				.addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
				.addParams("app_version", APPVERSION)
				.addParams("app_type", "android")
				.addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
				.addParams("article_id", article_id)
				.build();
		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
	}

	/**
	 * A failure here is only logged, never toasted, so the user sees nothing when the request
	 * fails.
	 */
	public void goods_info_img(String goods_id, final CallListener callListener){
        // The builder is held in a variable so the log call can run before the URL is set.
        PostFormBuilder post = com.zhy.http.okhttp.OkHttpUtils.post();
        LogUtil.d("  http://test.examplegoods_info_img链接");
        RequestCall build = post.url("  http://test.examplegoods_info_img")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("goods_id", goods_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("网络错误");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

	/**
	 * Public article list: paging fields only, with no credentials. Five getListArticle overloads
	 * share the Article/getList path and differ only in the filter keys they add. Java picks the
	 * overload by argument count, so a caller gets exactly the filter set of the overload its
	 * arguments match.
	 */
	public void  getListArticle(String page_no, String page_num, final CallListener callListener){
		RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
				.url("http://server.example/index.php?s=/Api/Article/getList")
				.addParams("app_version", APPVERSION)
				.addParams("app_type", "android")
				.addParams("page_no", page_no)
				.addParams("page_num", page_num)
				.build();
		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

	/**
	 * Filters by shop_id, by user_id (passed in, not the stored one) and by type_module_id, and
	 * adds the token. No stored user_id is sent.
	 */
	public  void getListArticle(String page_no, String page_num, String shop_id, String user_id, String type_module_id, final CallListener callListener){
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://server.example/index.php?s=/Api/Article/getList")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("page_no", page_no)
                .addParams("page_num", page_num)
                .addParams("user_id", user_id)
				.addParams("shop_id", shop_id)
                .addParams("type_module_id", type_module_id)
				.addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

	/**
	 * Deletes one article by id using the stored user and token. The reply decides success;
	 * nothing is removed from any local list here.
	 */
	public  void  deleArticle(String article_id, final CallListener callListener){
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://server.example/index.php?s=/Api/Article/delArticle")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
				.addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext,"user_id"))
				.addParams("article_id", article_id)
                .build();
		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

	/**
	 * Adds is_seal and is_delete to the five-argument filter. The arguments run page_no, page_num,
	 * shop_id, user_id, type_module_id, is_seal, is_delete, all as Strings.
	 */
	public void getListArticle(String page_no, String page_num, String shop_id, String user_id, String type_module_id, String is_seal, String is_delete, final CallListener callListener) {
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://server.example/index.php?s=/Api/Article/getList")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("page_no", page_no)
                .addParams("page_num", page_num)
                .addParams("user_id", user_id)
                .addParams("shop_id", shop_id)
                .addParams("is_delete", is_delete)
                .addParams("is_seal", is_seal)
				.addParams("type_module_id", type_module_id)
				.addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();

		build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /**
     * 获取文章列表
     *
     * @param page_no
     * @param page_num
     * @param type_id
     */
    public void getListArticle(String page_no, String page_num, String type_id, final CallListener callListener) {
        // Filters by type_id alone and sends no credentials. It is told apart from the
        // two-argument overload only by the extra String.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Article/getList")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("page_no", page_no)
                .addParams("page_num", page_num)
                .addParams("type_id", type_id)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 获取文章列表
     *
     * @param page_no
     * @param page_num
     * @param type_id
     */
    public void getListArticle(String page_no, String page_num, String type_id, String type_module_id, String is_audit, String is_delete, final CallListener callListener) {
        // Adds type_module_id, is_audit and is_delete, plus the stored user_id and token. The
        // Javadoc lists only the first three parameters, but all six are sent.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Article/getList")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("page_no", page_no)
                .addParams("page_num", page_num)
                .addParams("type_id", type_id)
                .addParams("type_module_id", type_module_id)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("is_delete", is_delete)
                .addParams("is_audit", is_audit)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 获取文章列表
     *
     * @param page_no
     * @param page_num
     * @param type_id
     */
    public void getListArticles(String page_no, String page_num, String type_id, String type_module_id, final CallListener callListener) {
        // Plural name, same path: it sends type_id and type_module_id with the token but no
        // user_id. That makes it the one getList call that is authenticated without naming a user.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Article/getList")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("page_no", page_no)
                .addParams("page_num", page_num)
                .addParams("type_id", type_id)
                .addParams("type_module_id", type_module_id)
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /**
     * 微信商学院列表
     *
     * @param page_no
     * @param page_num
     */
    public void wxShopCollege(String page_no, String page_num, final CallListener callListener) {
        // Pages the Article/wxShopCollege list with the stored user and token. page_no and
        // page_num have the same meaning as in the other list calls.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Article/wxShopCollege")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("page_no", page_no)
                .addParams("page_num", page_num)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 获取文章详情
     *
     * @param article_id
     * @param callListener
     */
    public void wxArticle(String article_id, final CallListener callListener) {
        // Fetches one article through Article/wxArticle, with the stored credentials, so the
        // server knows which user is reading it.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Article/wxArticle")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("article_id", article_id)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /**
     * 好友列表
     *
     * @param callListener
     */
    public void friendList(final CallListener callListener) {
        // The builder is kept in a variable before the URL is set, though nothing runs in between.
        PostFormBuilder post = com.zhy.http.okhttp.OkHttpUtils.post();
        // Lists the stored user's friends through HXChat/friendList. The Char/ group calls further
        // down manage the grouping of these friends.
        RequestCall call = post.url("http://api.example/index.php?s=/Api/HXChat/friendList")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 好友分组列表
     */
    public void getGroupingList(final CallListener callListener) {
        // Fetches groups together with their friends in one reply through Char/groupAndFriendList.
        // getGroupingManagement fetches the groups alone.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Char/groupAndFriendList")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 好友分组管理列表
     *
     * @param callListener
     */
    public void getGroupingManagement(final CallListener callListener) {
        // Lists the groups without their members, for the management screen.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Char/groupList")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /**
     * 修改好友分组
     *
     * @param group_id
     * @param group_name
     */
    public void getUpdateGroup(String group_id, String group_name, final CallListener callListener) {
        // Renames the group given by group_id to group_name. No local copy of the group list is
        // updated.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Char/updateGroup")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("group_id", group_id)
                .addParams("group_name", group_name)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 添加好友分组
     *
     * @param group_name
     */
    public void getAddGroup(String group_name, final CallListener callListener) {
        // Creates a group named group_name. The new group's id comes only from the reply.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Char/addGroup")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("group_name", group_name)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 好友移动分组
     *
     * @param friend_id
     * @param group_id
     */
    public void getFriendAddGroup(String friend_id, String group_id, final CallListener callListener) {
        // The arguments run friend_id then group_id, and each is posted under its own key, so the
        // order matters only to the caller. The server moves the friend into the named group.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Char/friendAddGroup")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("group_id", group_id)
                .addParams("friend_id", friend_id)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 删除好友分组
     *
     * @param group_id
     */
    public void getDeleteGroup(String group_id, final CallListener callListener) {
        // Deletes the group given by group_id. What happens to the group's members is left to the
        // server.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Char/deleteGroup")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("group_id", group_id)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 好友分组排序
     *
     * @param bf_group_id
     * @param end_group_id
     */
    public void getSortGroup(String bf_group_id, String end_group_id, final CallListener callListener) {
        // Both group ids are sent as given and nothing is reordered locally, so a screen showing
        // the list must apply the new order itself or reload.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Char/sortGroup")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("bf_group_id", bf_group_id)
                .addParams("end_group_id", end_group_id)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 登录
     */
    public void login(String phone, String password, String ip, final CallListener callListener) {
        // Posts the phone and password as given over https, with the client ip. No stored user_id
        // or request_token is included.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("https://api.example/index.php?s=/Api/Login/index")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("ip", ip)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /**
     * 登录（附带微信号）
     *
     * @param phone
     * @param password
     * @param wechat_id
     */
    public void login(String phone, String password, String ip, String wechat_id, final CallListener callListener) {
        // The same login plus a wechat_id, so the account can be linked in the same request.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("https://api.example/index.php?s=/Api/Login/index")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("ip", ip)
                .addParams("wechat_id", wechat_id)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /**
     * 微信登录
     *
     * @param wechat_id
     * @param access_token
     * @param openid
     */
    public void wechatLogin(String wechat_id, String ip, String access_token, String openid, final CallListener callListener) {
        // Passes wechat_id, access_token and openid through unchanged together with the ip, and
        // sends no stored credentials.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Login/wechat")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("ip", ip)
                .addParams("wechat_id", wechat_id)
                .addParams("access_token", access_token)
                .addParams("openid", openid)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 订单余额支付
     *
     * @param pay_price
     * @param pay_token
     */
    public void ordersBalance(String pay_price, String pay_token, String trade_no, final CallListener callListener) {
        // pay_price, pay_token and trade_no are plain strings. The amount is neither validated nor
        // formatted here, so the exact text the caller built is what the server receives.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Pay/ordersBalance")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("pay_price", pay_price)
                .addParams("pay_token", pay_token)
                .addParams("trade_no", trade_no)
                .addParams("app_source", "haojinhuo")
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 购买套餐
     *
     * @param exclusive_type_id
     */
    public void buyCombo(String exclusive_type_id, final CallListener callListener) {
        // Sends only exclusive_type_id and the version fields, with no credentials.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Shop/buyCombo")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("exclusive_type_id", exclusive_type_id)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 获取商品列表
     *
     * @param state
     * @param goods_user_id
     * @param page_no
     * @param page_num
     */
    public void goodsList(String state, String goods_user_id, String page_no, String page_num, final CallListener callListener) {
        // Adds the stored shop_id and user_id automatically. goods_user_id and state narrow the
        // list, and page_no and page_num page it.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Goods/goodsList")
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("state", state)
                .addParams("goods_user_id", goods_user_id)
                .addParams("page_no", page_no)
                .addParams("page_num", page_num)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 关键词提示
     *
     * @param keyword
     */
    public void keywordHint(String keyword, String module, final CallListener callListener) {
        // Sends keyword and module with the stored credentials. Calling it on every keystroke
        // sends one request per call, with no debounce or cancellation here.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Search/keywordHint")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("keyword", keyword)
                .addParams("module", module)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 渠道设置
     *
     * @param one_percent
     * @param two_percent
     */
    public void channelSet(String one_percent, String two_percent, final CallListener callListener) {
        // Sets the channel percentages. one_percent and two_percent are sent as given, together
        // with the stored user and shop.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Shop/channelSet")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("one_percent", one_percent)
                .addParams("two_percent", two_percent)
                .addParams("three_percent", "three_percent")
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 修改头像
     *
     * @param avatar_id
     */
    public void updateAvatar(String avatar_id, final CallListener callListener) {
        // Points the stored user's avatar at avatar_id. Only the id is sent; this call carries no
        // image data.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/User/updateAvatar")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("avatar_id", avatar_id)
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 渠道统计
     */
    public void channelCount(final CallListener callListener) {
        // Fetches channel statistics for the stored user and shop.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Shop/channelCount")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 获取市场活动初始化
     */
    public void getInitActivity(final CallListener callListener) {
        // Fetches the initial activity data for the stored user and shop.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Activity/getInit")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

	/**
	 * 是否设置成渠道商
	 */
	public void channelSet(String is_channel, final CallListener callListener) {
		// From here to countPrice the form is built as a map and handed over with params() instead
		// of chained addParams calls; the result is the same kind of POST form.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Shop/channelSet");
		// A LinkedHashMap keeps insertion order, so the fields go out in the order they are put.
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"));
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		// put replaces any earlier value under the same key, so each key appears once in the map.
		params.put("is_channel", is_channel);

		// params() takes the whole map at once, so the map must be complete before this call.
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 是否设置成 总店审核
	 */
	public void channelSets(String is_channel_audit, final CallListener callListener) {
		// Same endpoint as channelSet, but it sends is_channel_audit instead of is_channel. The
		// trailing s is the only name difference, so check which flag you mean.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Shop/channelSet");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"));
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("is_channel_audit", is_channel_audit);

		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * Takes no listener, so the reply goes to the callListener field. data is an opaque string
	 * built by the caller, and user_id is the passed value, not the stored one.
	 */
	public void addCart(String user_id, String data) {
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Orders/addCart");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", user_id);
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("data", data);

		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * Register without a password, over http. The arguments run verify, phone, nickname,
	 * session_id, avatar_url, wechat_id.
	 */
	public void submitRegister(String verify,String phone, String nickname, String session_id,
							   String avatar_url,String wechat_id, final CallListener callListener) {
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Register/submit");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("verify", verify);
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("phone", phone);
		params.put("nickname", nickname);
		params.put("session_id", session_id);
		params.put("avatar_url", avatar_url);
		params.put("wechat_id", wechat_id);
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * Register with a password over https, plus the fixed app_source. Here password is the third
	 * argument, and every later argument shifts one place compared with the six-argument overload.
	 */
	public void submitRegister(String verify,String phone,String password, String nickname, String session_id,
							   String avatar_url,String wechat_id, final CallListener callListener) {
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("https://api.shop.example/index.php?s=/Api/Register/submit");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("verify", verify);
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("phone", phone);
		params.put("nickname", nickname);
		params.put("session_id", session_id);
		params.put("avatar_url", avatar_url);
		params.put("wechat_id", wechat_id);
		params.put("password", password);
		params.put("app_source","haojinhuo");
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 渠道商列表
	 */
	public void channelList(String order, String page_no, String page_num, final CallListener callListener) {
		// Lists channel partners. order sets the sort, and page_no and page_num page the list,
		// with the stored user and shop as context.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Shop/channelList");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"));
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("order", order);
		params.put("page_no", page_no);
		params.put("page_num", page_num);
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 总店审核操作
	 * apply_user_id 申请用户ID
	 * audit_state 审核状态
	 */
	public void channelAudit(String apply_user_id, String audit_state, final CallListener callListener) {
		// Sends the audit decision for apply_user_id. audit_state is passed as given, and its
		// meaning is up to the server.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/User/channelAudit");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"));
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("apply_user_id", apply_user_id);
		params.put("audit_state", audit_state);
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 总店审核列表
	 */
	public void channelList(String order, String audit_state, String page_no, String page_num, final CallListener callListener) {
		// Same path as the three-argument channelList with audit_state as an extra filter. The
		// arguments run order, audit_state, page_no, page_num, so a call written for the other
		// overload with one more argument will misplace values.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Shop/channelList");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"));
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("order", order);
		params.put("page_no", page_no);
		params.put("page_num", page_num);
		params.put("audit_state", audit_state);
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

    /**
     * 获取子代理/供货商
     */
	public void allAgency(String agency_or_supply, final CallListener callListener) {
		// Fetches agencies or suppliers according to agency_or_supply, for the stored user and
		// shop.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Shop/allAgency");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"));
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("agency_or_supply", agency_or_supply);
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 修改个人信息
	 */
	public void updateInfo(String nickname, String true_name, String password, String avatar_id, final CallListener callListener) {
		// Full profile update including password, over https. Every field is sent, so a caller
		// that wants to keep a value must pass the current one.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("https://api.shop.example/index.php?s=/Api/User/updateInfo");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("nickname", nickname);
		params.put("true_name", true_name);
		params.put("password", password);
		params.put("avatar_id", avatar_id);
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * Records the payment way for an order. orders_id comes from the argument; the field of the
	 * same name is not read.
	 */
	public void agAddPay(String orders_id, String pay_way, final CallListener callListener) {
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Orders/agAddPay");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("orders_id", orders_id);
		params.put("pay_way", pay_way);
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 获取未领取优惠券数量
	 */
	public void acquireCouponCount(String favorable_coupon_id, String type, final CallListener callListener) {
		// Posts to Favorable/acquireCouponCount. type is passed as given next to
		// favorable_coupon_id, with the stored shop.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Favorable/acquireCouponCount");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"));
		params.put("favorable_coupon_id", favorable_coupon_id);
		params.put("type", type);
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 修改个人信息，不含密码
	 */
	public void updateInfoUser(String nickname, String true_name,
			String avatar_id, String intro, String sex, final CallListener callListener) {
		// Profile update without a password. It sends nickname, true_name, avatar_id, intro and
		// sex, all as given.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/User/updateInfo");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("nickname", nickname);
		params.put("true_name", true_name);
		params.put("avatar_id", avatar_id);
		params.put("intro", intro);
		params.put("sex", sex);
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 修改密码
	 */
	public void updateInfoUser(String password, final CallListener callListener) {
		// Password-only update over https, to the same User/updateInfo path as the fuller
		// overloads.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("https://api.shop.example/index.php?s=/Api/User/updateInfo");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("password", password);
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 获取所有分类
	 */
	public void allTypeList(String shop_id, final CallListener callListener) {
		// Sends only the version fields and the passed shop_id, with no credentials.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Goods/allTypeList");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("app_version", APPVERSION);
		params.put("shop_id", shop_id);
		params.put("app_type", "android");
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 获取所有有货品的分类
	 */
	public void haveTypeList(String shop_id, final CallListener callListener) {
		// Same form as allTypeList, aimed at the Goods/haveTypeList path.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Goods/haveTypeList");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("app_version", APPVERSION);
		params.put("shop_id", shop_id);
		params.put("app_type", "android");
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 购物车列表
	 * @param user_id
	 */
	public void cardList( String user_id) {
		// Takes no listener, so the reply goes to the callListener field. user_id is the passed
		// value.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Orders/cartTreeList");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", user_id);
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
					Global.showToast("访问网络失败");
			}
			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 推广图记录
	 * @param poster_id
	 */
	public void comboRecordList(String poster_id,final CallListener callListener) {
		// Sends poster_id with the version fields only, with no credentials.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Poster/comboRecordList");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("poster_id", poster_id);
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 取消单个购物车数据
	 * @param cart_id
	 */
	public void deleteCart( String cart_id,final CallListener callListener){
		// A failure is only logged, with no toast, so a failed delete goes unnoticed on screen.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Orders/deleteCart");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("cart_id", cart_id);
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LogUtil.d("访问失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * Takes no listener, so the reply goes to the callListener field. data is an opaque batch
	 * string built by the caller.
	 */
	public void updateCart(String user_id, String data) {
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Orders/updateBatchCart");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", user_id);
		params.put("data",data);
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			// Fully qualified, but okhttp3.Call is the same type as the imported Call used
			// elsewhere.
			@Override
			public void onError(okhttp3.Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * Places an order from the cart entries in cart_id. The passed user_id, the coupon, the
	 * message and channel_user_id all go in one form, plus the fixed app_source.
	 */
	public void add(String user_id, String cart_id, String address_id, String pay_type, String share_shop_id,String favorable_coupon_id,
					String orders_message, String channel_user_id, final CallListener callListener) {
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Orders/add");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", user_id);
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("cart_id", cart_id);
		params.put("address_id", address_id);
		params.put("pay_type", pay_type);
		params.put("share_shop_id", share_shop_id);
		params.put("orders_message", orders_message);
		params.put("channel_user_id", channel_user_id);
		params.put("favorable_coupon_id",favorable_coupon_id);
		params.put("app_source","haojinhuo");
		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(okhttp3.Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * 判断产品是否存在
	 * @param cart_id
	 */
	public void cartTreeCheck( String cart_id,final CallListener callListener){
		// Sends cart_id for a check, and the reply carries the verdict.
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Orders/cartTreeCheck");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("cart_id", cart_id);

		url.params(params);
		RequestCall build = url.build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

	/**
	 * Takes no listener, so the reply goes to the callListener field. The form is built and sent
	 * in one chain with no intermediate variable.
	 */
	public void countPrice(String user_id, final String province_id, final String share_shop_id, String favorable_coupon_id, String cart_id) {
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Orders/countPrice");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", user_id);
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("cart_id", cart_id);
		params.put("province_id", province_id);
		params.put("share_shop_id", share_shop_id);
		params.put("favorable_coupon_id", favorable_coupon_id);
		url.params(params).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				Global.showToast("访问网络失败");
			}

			@Override
			public void onResponse(String response, int id) {
				if (callListener != null) {
					callListener.call(response);
				}
			}
		});
	}

    public void uploadFile(final List<String> imgs, final Context context, final ProgressDialog pd, final EndListener listener) {
    }

    /**
     * 支付
     */
    public void comboRecordWechat(String poster_id, String poster_combo_id, String combo_id, final CallListener listener) {
        // Pays for a poster combo through Pay/comboRecordWechat. The stored shop_id is added, and
        // the reply goes to the listener parameter.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Pay/comboRecordWechat")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("poster_id", poster_id)
                .addParams("poster_combo_id", poster_combo_id)
                .addParams("combo_id", combo_id)
                .addParams("app_source", "haojinhuo")
                .build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }

    /**
     * 套餐支付
     */
    public void comboRecordAlipay(String poster_id, String poster_combo_id, String combo_id, final CallListener listener) {
        // Same fields as comboRecordWechat, sent to comboRecordAlipay. Only the order in which
        // app_source is added differs, which does not change the result.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Pay/comboRecordAlipay")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("poster_id", poster_id)
                .addParams("poster_combo_id", poster_combo_id)
                .addParams("app_source", "haojinhuo")
                .addParams("combo_id", combo_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }

    /**
     * 套餐支付
     */
    public void comboRecordTonly(String poster_id, String poster_combo_id, String combo_id, final CallListener listener) {
        // Posts to Pay/comboRecordAllinpay despite the Tonly name, with the same fields as the
        // other combo payments.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Pay/comboRecordAllinpay")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("poster_id", poster_id)
                .addParams("poster_combo_id", poster_combo_id)
                .addParams("combo_id", combo_id)
                .addParams("app_source", "haojinhuo")
                .build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }


    /**
     * 会员充值
     */
    public void userRankWechat(String wechat_id, String rank_id, String combo_id, final CallListener listener) {
        // Member rank purchase through userRankWechat. It includes the stored shop_id and the
        // passed wechat_id.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Pay/userRankWechat")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("rank_id", rank_id)
                .addParams("wechat_id", wechat_id)
                .addParams("combo_id", combo_id)
                .addParams("app_source", "haojinhuo")
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }

    /**
     * 会员充值
     */
    public void userRankAlipay(String rank_id, String combo_id, final CallListener listener) {
        // Rank purchase through userRankAlipay. It sends no shop_id and no wechat_id, only rank_id
        // and combo_id with the credentials.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Pay/userRankAlipay")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("rank_id", rank_id)
                .addParams("combo_id", combo_id)
                .addParams("app_source", "haojinhuo")
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }


    /**
     * 会员充值
     */
    public void tonlyAllinpay(String rank_id, String combo_id, final CallListener listener) {
        // Posts to Pay/userRankAllinpay with the same fields as userRankAlipay.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Pay/userRankAllinpay")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("rank_id", rank_id)
                .addParams("combo_id", combo_id)
                .addParams("app_source", "haojinhuo")
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }

    /**
     * 购物车数量
     */
    public void getCartNum(String shop_id, final CallListener listener) {
        // Sends the passed shop_id with the stored user_id, so the count is for that shop as the
        // stored user sees it.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Orders/getCartNum")
                .addParams("shop_id", shop_id)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }

    /**
     * 上传图片
     */
    public void setUpLoadImgListener(UpLoadImgListener listener) {
        // Replaces any upload listener set before.
        upLoadImgListener = listener;
    }

    /**
     * 新增商品分类
     */
    public void newShopClassify(String name, String storeId) {
        // Raw OkHttp call with a new client. shop_id comes from the storeId argument and type_name
        // from name.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // FormBody.Builder.add does not accept a null value, so a null name, storeId or stored id
        // makes this throw before anything is sent.
        RequestBody formBody = new FormBody.Builder()
                .add("type_name", name)
                .add("app_type", "android")
                .add("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .add("app_version", APPVERSION)
                .add("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .add("shop_id", storeId)
                .build();
        Request post_request = new Request.Builder()
                .url("http://shop-api.example/index.php?s=/Api/Goods/addType")
                .post(formBody)
                .build();

        Call call = mOkHttpClient.newCall(post_request);

        // Callbacks run on OkHttp's background thread, so the field's listener is invoked off the
        // main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // string() buffers and closes the body, and can be called only once per response.
                String s = body.string();
                callListener.call(s);
            }
        });
    }

    /**
     * 用户最高价格
     */
    public void userTopPrice(final CallListener listener) {
        // Fetches Poster/userTopPrice for the stored user with the four common fields.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Poster/userTopPrice")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }

    /**
     * 使用余额支付
     */
    public void posterTimeBalance(String poster_id, String poster_time_id, String pay_token, final CallListener listener) {
        // Pays for a poster slot from balance. pay_token is passed as given, and no shop_id is
        // sent, unlike posterTimeWechat.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Pay/posterTimeBalance")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("poster_id", poster_id)
                .addParams("poster_time_id", poster_time_id)
                .addParams("pay_token", pay_token)
                .addParams("app_source", "haojinhuo")
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // This failure toast reads "network error" rather than the usual "network access
                // failed".
                Global.showToast("网络错误");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }


    /**
     * 套餐支付
     */
    public void comboRecordBalance(String poster_id, String poster_combo_id, String combo_id, String pay_token, final CallListener listener) {
        // Pays for a poster combo from balance, with the pay_token and the fixed app_source.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Pay/comboRecordBalance")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("poster_id", poster_id)
                .addParams("poster_combo_id", poster_combo_id)
                .addParams("combo_id", combo_id)
                .addParams("pay_token", pay_token)
                .addParams("app_source", "haojinhuo")
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }

    /**
     * 编辑商品
     */
    public void updateGoods(String logo_id, String goods_name, String description, String shop_type_id, String shop_id
            , String user_id, String goods_id, String is_free_mail, String attr_data, String slide_image_id
            , String info_image_id, String recommend_type_id, String express_tmp_id, String state,
                            String goods_name_coding, String intro_coding, String sale_base_num, String video_url, final CallListener listener) {
        // Edits a goods item. description is posted under the key intro, and user_id and shop_id
        // come from arguments, not preferences. attr_data and the image id strings are opaque and
        // passed through unchanged.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Goods/updateGoods")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("logo_id", logo_id)
                .addParams("goods_name", goods_name)
                .addParams("intro", description)
                .addParams("shop_type_id", shop_type_id)
                .addParams("shop_id", shop_id)
                .addParams("user_id", user_id)
                .addParams("goods_id", goods_id)
                .addParams("is_free_mail", is_free_mail)
                .addParams("info_image_id", info_image_id)
                .addParams("video_url", video_url)
                .addParams("slide_image_id", slide_image_id)
                .addParams("recommend_type_id", recommend_type_id)
                .addParams("express_tmp_id", express_tmp_id)
                .addParams("attr_data", attr_data)
                .addParams("state", state)
                .addParams("sale_base_num", sale_base_num)
                .addParams("intro_coding", intro_coding)
                .addParams("goods_name_coding", goods_name_coding)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }

    /**
     * 编辑邮费
     */
    public void allUpdateExpress(String tmp_id, String tmp_name, String express_list, final CallListener listener) {
        // Replaces a template's express list. express_list is an opaque string, sent with the
        // stored user and shop.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Shop/allUpdateExpress")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("tmp_id", tmp_id)
                .addParams("tmp_name", tmp_name)
                .addParams("express_list", express_list)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }


    /**
     * 我的积分
     */
    public void myIntegral(final CallListener listener) {
        // Fetches the stored user's points.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://shop-api.example/index.php?s=/Api/User/myIntegral")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }

    /**
     * 获取运费模板
     */
    public void expressTmpList(final CallListener listener) {
        // Lists the express templates for the stored user and shop.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Shop/expressTmpList")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }


    /**
     * 新增商品
     */
    public void newShop(String typeId, String storeId, String attr_data, String name, String logo_id, String slide_image_id, String info_image_id
            , String recommend_type_id, String is_free_mail, String intro, String is_show_goods_index, String express_tmp_id
            , String state, String goods_name_coding, String intro_coding, String sale_base_num, String video_url) {
        // Raw call to Goods/addGoods that reports to the callListener field. type_id is always the
        // literal 6, and shop_type_id carries the caller's typeId.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // FormBody.Builder.add does not accept null values, so every one of the sixteen string
        // arguments must be non-null, or the method throws before sending.
        RequestBody formBody = new FormBody.Builder()
                .add("type_id", "6")
                .add("app_type", "android")
                .add("shop_type_id", typeId)
                .add("shop_id", storeId)
                .add("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .add("app_version", APPVERSION)
                .add("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .add("attr_data", attr_data)
                .add("intro", intro)
                .add("goods_name", name)
                .add("goods_name_coding", goods_name_coding)
                .add("intro_coding", intro_coding)
                .add("state", state)
                .add("video_url", video_url)
                .add("logo_id", logo_id)
                .add("sale_base_num", sale_base_num)
                .add("is_free_mail", is_free_mail)
                .add("recommend_type_id", recommend_type_id)
                .add("slide_image_id", slide_image_id)
                .add("is_show_goods_index", is_show_goods_index)
                .add("express_tmp_id", express_tmp_id)
                .add("info_image_id", info_image_id)
                .build();
        Request post_request = new Request.Builder()
                .url("http://shop-api.example/index.php?s=/Api/Goods/addGoods")
                .post(formBody)
                .build();

        Call call = mOkHttpClient.newCall(post_request);

        call.enqueue(new Callback() {
            // Failures are dropped: nothing is logged and the listener is not called.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String s = body.string();
                // The field is read on OkHttp's thread when the reply arrives, so it must be set
                // before then.
                if (callListener != null) {
                    callListener.call(s);
                }
            }
        });
    }

    /**
     * 获取商品详情
     */
    public void getGoodsInfo(String goods_agency_id, String goods_id, final CallListener listener) {
        // Fetches goods details for the stored user. The arguments run goods_agency_id then
        // goods_id, the reverse of the two-argument overload further down.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://shop-api.example/index.php?s=/Api/Goods/goodsInfo")
                .addParams("goods_agency_id", goods_agency_id)
                .addParams("goods_id", goods_id)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }

    /**
     * 编辑商品
     */
    public void updateAgencyGoods(String recommend_type_id, String goods_agency_id, String goods_id, String shop_type_id
            , String intro, String attr_data, String is_free_mail, String goods_name, String express_tmp_id
            , String state, String goods_name_coding, String intro_coding, String sale_base_num, final CallListener listener) {
        // Edits an agency goods entry. It has no logo or image fields, and shop_id is taken from
        // preferences.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Goods/updateAgencyGoods")
                .addParams("goods_agency_id", goods_agency_id)
                .addParams("shop_type_id", shop_type_id)
                .addParams("goods_id", goods_id)
                .addParams("intro", intro)
                .addParams("app_type", "android")
                .addParams("attr_data", attr_data)
                .addParams("goods_name", goods_name)
                .addParams("recommend_type_id", recommend_type_id)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("app_version", APPVERSION)
                .addParams("state", state)                     //必传   商品状态
                .addParams("is_free_mail", is_free_mail)        //  邮费
                .addParams("intro_coding", intro_coding)
                .addParams("goods_name_coding", goods_name_coding)
                .addParams("sale_base_num", sale_base_num)
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    listener.call(response);
                }
            }
        });
    }

    //签到
    public void signIn(CallListener callListener) {
        // Daily sign-in for the stored user. The reply is passed on unparsed.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://mall-api.example/index.php?s=/Api/User/signIn")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("app_type", "android")
                .build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    // 积分兑换
    public void integralExchange(String integral_type_id, CallListener callListener) {
        // Exchanges points for the item named by integral_type_id.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://mall-api.example/index.php?s=/Api/User/integralExchange")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("app_type", "android")
                .addParams("integral_type_id", integral_type_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * Takes goods_id first, then goods_agency_id, unlike the three-argument overload. It reports
     * to the callListener field through a raw OkHttp call.
     */
    public void getGoodsInfo(String goods_id, String goods_agency_id) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // The stored ids go as click_user_id and preview_shop_id; no request_token is sent.
        RequestBody body = new FormBody.Builder()
                .add("goods_id", goods_id)
                .add("app_version", APPVERSION)
                .add("goods_agency_id", goods_agency_id)
                .add("app_type", "android")
                .add("click_user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .add("preview_shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .build();
        Request post_request = new Request.Builder().url("http://mall-api.example/index.php?s=/Api/Goods/goodsInfo")
                .post(body).build();
        okHttpClient.newCall(post_request).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                LogUtil.d(e.toString());
            }

            @Override
            public final void onResponse(Call call, final Response response) throws IOException {
                final ResponseBody body = response.body();
                final String json = body.string();
                if (callListener != null) {
                    callListener.call(json);
                }
            }
        });
    }

    //获取商品分类
    public void getClassifyList(String shopId, String typePid) {
        // Lists the categories under typePid for shopId, without credentials. Failures are dropped
        // silently.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("shop_id", shopId)
                .add("type_pid", typePid)
                .add("app_version", APPVERSION)
                .add("app_type", "android")
                .build();
        Request post_request = new Request.Builder().url("http://mall-api.example/index.php?s=/Api/Goods/typeList")
                .post(body).build();
        okHttpClient.newCall(post_request).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {

            }

            @Override
            public final void onResponse(Call call, final Response response) throws IOException {
                final ResponseBody body = response.body();
                final String json = body.string();
                if (callListener != null) {
                    callListener.call(json);
                }
            }
        });
    }

    //获取商品分类
    public void getClassifyList() {
        // Category list with no shop or parent filter, only the version fields.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("app_version", APPVERSION)
                .add("app_type", "android")
                .build();
        Request post_request = new Request.Builder().url("http://mall-api.example/index.php?s=/Api/Goods/typeList")
                .post(body).build();
        okHttpClient.newCall(post_request).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {

            }

            @Override
            public final void onResponse(Call call, final Response response) throws IOException {
                final ResponseBody body = response.body();
                final String json = body.string();
                if (callListener != null) {
                    callListener.call(json);
                }
            }
        });
    }

    //修改分类名字
    public void upDataClassifyName(String typeId, String typeName, String userId) {
        // Renames a category. userId is passed in, and the token is read from preferences.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("app_version", APPVERSION)
                .add("app_type", "android")
                .add("type_id", typeId)
                .add("type_name", typeName)
                .add("user_id", userId)
                .add("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        Request post_request = new Request.Builder().url("http://mall-api.example/index.php?s=/Api/Goods/updateType")
                .post(body).build();
        okHttpClient.newCall(post_request).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                LogUtil.d(e.toString());
            }

            @Override
            public final void onResponse(Call call, final Response response) throws IOException {
                final ResponseBody body = response.body();
                final String json = body.string();
                if (callListener != null) {
                    callListener.call(json);
                }
            }
        });
    }

    //修改分类名字
    public void upDataClassifyName(String typeId, String typeName, String userId, String sort) {
        // The same rename plus sort. sort is an integer sent as text.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("app_version", APPVERSION)
                .add("app_type", "android")
                .add("type_id", typeId)
                .add("type_name", typeName)
                .add("user_id", userId)
                .add("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .add("sort", sort)
                .build();
        Request post_request = new Request.Builder().url("http://mall-api.example/index.php?s=/Api/Goods/updateType")
                .post(body).build();
        okHttpClient.newCall(post_request).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                LogUtil.d(e.toString());
            }

            @Override
            public final void onResponse(Call call, final Response response) throws IOException {
                final ResponseBody body = response.body();
                final String json = body.string();
                if (callListener != null) {
                    callListener.call(json);
                }
            }
        });
    }

    //删除分类
    public void deleteType(String type_id, String user_id) {
        // Raw delete that reports to the callListener field. user_id is the passed value.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("app_version", APPVERSION)
                .add("app_type", "android")
                .add("type_id", type_id)
                .add("user_id", user_id)
                .add("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        Request post_request = new Request.Builder().url("http://mall-api.example/index.php?s=/Api/Goods/deleteType")
                .post(body).build();
        okHttpClient.newCall(post_request).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
            }

            @Override
            public final void onResponse(Call call, final Response response) throws IOException {
                final ResponseBody body = response.body();
                final String json = body.string();
                if (callListener != null) {
                    callListener.call(json);
                }
            }
        });
    }

    // synchronization 为 true 时异步入队请求，为 false 时在当前线程同步执行
    public void getGoodsList(String type, String shopId, String order, String type_id, String shop_type_id, String user_id, String page_no, boolean synchronization) {

        // Both branches post the same ten fields to the same path; only the delivery differs.
        if (synchronization) {
            OkHttpClient okHttpClient = new OkHttpClient();
            RequestBody body = new FormBody.Builder()
                    .add("type", type)
                    .add("shop_id", shopId)
                    .add("order", order)
                    .add("shop_type_id", shop_type_id)
                    .add("page_no", page_no)
                    .add("app_version", APPVERSION)
                    .add("app_type", "android")
                    .add("type_id", type_id)
                    .add("user_id", user_id)
                    .add("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                    .build();
            Request post_request = new Request.Builder().url("http://mall-api.example/index.php?s=/Api/Goods/goodsList")
                    .post(body).build();
            // The true branch queues the call and returns at once. The field's listener runs later
            // on OkHttp's thread.
            okHttpClient.newCall(post_request).enqueue(new Callback() {
                @Override
                public final void onFailure(Call call, IOException e) {

                }

                @Override
                public final void onResponse(Call call, final Response response) throws IOException {
                    final ResponseBody body = response.body();
                    final String json = body.string();
                    if (callListener != null) {
                        callListener.call(json);
                    }
                }
            });
        } else {
            // The false branch builds the same form through the wrapper and runs it synchronously.
            RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                    .url("http://mall-api.example/index.php?s=/Api/Goods/goodsList")
                    .addParams("type", type)
                    .addParams("shop_id", shopId)
                    .addParams("order", order)
                    .addParams("shop_type_id", shop_type_id)
                    .addParams("page_no", page_no)
                    .addParams("app_version", APPVERSION)
                    .addParams("app_type", "android")
                    .addParams("type_id", type_id)
                    .addParams("user_id", user_id)
                    .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                    .build();
            try {
                // execute() without a callback blocks the calling thread until the reply. Android
                // throws NetworkOnMainThreadException if this happens on the main thread, and
                // since that is not an IOException, the catch below does not handle it.
                Response execute = build.execute();
                // Only 2xx replies reach the listener; any other status is dropped without notice.
                if (execute.isSuccessful()) {
                    ResponseBody body = execute.body();
                    String string = body.string();
                    if (callListener != null) {
                        callListener.call(string);
                    }
                }
                // Closes the response in both the success and the non-2xx case, releasing its
                // connection.
                execute.close();
            } catch (IOException e) {
                e.printStackTrace();
                Global.showToast("访问网络失败");
            }
        }
    }

    /**
     * The eleven-argument form adds article_id, given just before callListener. Otherwise it
     * matches the ten-argument addShareLog, field for field.
     */
    public void addShareLog(String share_url, String module, String controller, String action, String share_type,
                            String goods_id, String activity_id, String integral_type_id, String shop_id, String article_id,
                            CallListener callListener) {
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://mall-api.example/index.php?s=/Api/User/addShareLogRel")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("share_url", share_url)
                .addParams("module", module)
                .addParams("controller", controller)
                .addParams("action", action)
                .addParams("share_type", share_type)
                .addParams("goods_id", goods_id)
                .addParams("article_id", article_id)
                .addParams("activity_id", activity_id)
                .addParams("integral_type_id", integral_type_id)
                .addParams("shop_id", shop_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");

            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * //最近使用记录
     */
    public void getLastUseType(CallListener callListener) {
        // Fetches the most recently used categories for the stored user and shop.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://mall-api.example/index.php?s=/Api/Goods/lastUseType")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");

            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    /**
     * 记录分享日志
     */

    public void addShareLog(String share_url, String module, String controller, String action, String share_type, String goods_id, String activity_id, String integral_type_id, String shop_id, CallListener callListener) {
        // Records a share event without article_id. Every other field matches the longer overload.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://mall-api.example/index.php?s=/Api/User/addShareLogRel")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("share_url", share_url)
                .addParams("module", module)
                .addParams("controller", controller)
                .addParams("action", action)
                .addParams("share_type", share_type)
                .addParams("goods_id", goods_id)
                .addParams("activity_id", activity_id)
                .addParams("integral_type_id", integral_type_id)
                .addParams("shop_id", shop_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * //分享回调
     */
    public void shoreCallback(String share_id, CallListener callListener) {
        // Reports a finished share by share_id.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://mall-api.example/index.php?s=/Api/User/shoreCallback")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("share_id", share_id)
                .build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");

            }

            @Override
            public void onResponse(String response, final int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * Paged goods list with a delivery switch. The true branch queues the call; the false branch
     * blocks and reports only 2xx replies.
     */
    public void getGoodsList(String type, String shopId, String order, String user_id, String page_no, String page_num, boolean synchronization) {

        if (synchronization) {
            OkHttpClient okHttpClient = new OkHttpClient();
            RequestBody body = new FormBody.Builder()
                    .add("type", type)
                    .add("shop_id", shopId)
                    .add("order", order)
                    .add("page_no", page_no)
                    .add("app_version", APPVERSION)
                    .add("page_num", page_num)
                    .add("app_type", "android")
                    .add("user_id", user_id)
                    .add("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                    .build();
            Request post_request = new Request.Builder().url("http://mall-api.example/index.php?s=/Api/Goods/goodsList")
                    .post(body).build();
            okHttpClient.newCall(post_request).enqueue(new Callback() {
                @Override
                public final void onFailure(Call call, IOException e) {

                }

                @Override
                public final void onResponse(Call call, final Response response) throws IOException {
                    final ResponseBody body = response.body();
                    final String json = body.string();
                    // Logs the raw reply before handing it on.
                    LogUtil.d(json + "推荐");
                    if (callListener != null) {
                        // Hands the listener call to Global.startThread instead of calling it
                        // directly on OkHttp's thread. json is final so the Runnable can capture
                        // it.
                        Global.startThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   callListener.call(json);

                                               }
                                           }
                        );
                    }
                }
            });
        } else {
            RequestCall build = com.zhy.http.okhttp.OkHttpUtils
                    .post()
                    .url("http://mall-api.example/index.php?s=/Api/Goods/goodsList")
                    .addParams("type", type)
                    .addParams("shop_id", shopId)
                    .addParams("order", order)
                    .addParams("page_no", page_no)// 页码
                    .addParams("app_version", APPVERSION)
                    .addParams("page_num", page_num)
                    .addParams("app_type", "android")
                    .addParams("user_id", user_id)
                    .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                    .build();
            try {
                // A blocking call with the same main-thread restriction as the other synchronous
                // branch.
                Response execute = build.execute();
                if (execute.isSuccessful()) {
                    ResponseBody body = execute.body();
                    String string = body.string();
                    if (callListener != null)
                        callListener.call(string);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    //    获取抽奖数据
    public void getListPrize(String page_no, String page_num, String type, CallListener callListener) {
        // Posts to Goods/goodsList despite its name. type selects the list, and the stored shop_id
        // is added.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://mall-api.example/index.php?s=/Api/Goods/goodsList")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("page_no", page_no)// 页码
                .addParams("page_num", page_num)
                .addParams("type", type)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");

            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * Reports to the callListener field. It differs from the boolean overload only in the type of
     * its last argument, which decides which method Java picks.
     */
    public void getGoodsList(String type, String shopId, String order, String user_id, String page_no, String page_num, String state) {
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://mall-api.example/index.php?s=/Api/Goods/goodsList")
                .addParams("type", type)
                .addParams("shop_id", shopId)
                .addParams("order", order)
                .addParams("app_version", APPVERSION)
                .addParams("page_no", page_no)// 页码
                .addParams("page_num", page_num)
                .addParams("app_type", "android")
                .addParams("state", state)
                .addParams("user_id", user_id)
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");

            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * Adds is_not_shop_type, and sends the stored user as preview_user_id next to the passed
     * user_id.
     */
    public void getGoodsList(String type, String shopId, String order, String user_id, String page_no, String page_num, String state, String is_not_shop_type) {
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://mall-api.example/index.php?s=/Api/Goods/goodsList")
                .addParams("type", type)
                .addParams("shop_id", shopId)
                .addParams("order", order)
                .addParams("app_version", APPVERSION)
                .addParams("page_no", page_no)// 页码
                .addParams("is_not_shop_type", is_not_shop_type)
                .addParams("page_num", page_num)
                .addParams("app_type", "android")
                .addParams("state", state)
                .addParams("user_id", user_id)
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("preview_user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");

            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * Full goods filter. Every filter key is sent even when a caller means to leave it unused, and
     * the stored ids fill user_id, preview_user_id and preview_shop_id.
     */
    public void getGoodsList(String type, String shop_id, String order, String type_id, String shop_type_id, String brand_id, String recommend_type_id, String label_id, String page_no,
                             String page_num, String search_key, String collect_user_id, String state, CallListener callListener) {
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://mall-api.example/index.php?s=/Api/Goods/goodsList")
                .addParams("type", type)
                .addParams("shop_id", shop_id)// 商店 id
                .addParams("type_id", type_id)
                .addParams("shop_type_id", shop_type_id)// 店铺商品分类
                .addParams("brand_id", brand_id)// 商品品牌
                .addParams("recommend_type_id", recommend_type_id)// 商品推荐类型
                .addParams("label_id", label_id)// 商品标签
                .addParams("search_key", search_key)// 查询关键字
                .addParams("collect_user_id", collect_user_id)// 收藏用户id
                .addParams("order", order)
                .addParams("app_version", APPVERSION)
                .addParams("page_no", page_no)// 页码
                .addParams("page_num", page_num)// 每页条数
                .addParams("app_type", "android")
                .addParams("state", state)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("preview_user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("preview_shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .build();
        build.execute(new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                  Global.showToast("访问网络失败");
              }

              @Override
              public void onResponse(String response, int id) {
                  if (callListener != null) {
                      callListener.call(response);
                  }
              }
          }
        );
    }

    /**
     * 用户确认收退货
     */
    public void returnConfirm(String orders_return_id, final CallListener callListener1) {
        // The parameter is named callListener1, so it does not shadow the field, and the reply
        // goes to this argument.
        com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Orders/returnConfirm")
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("orders_return_id", orders_return_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");

            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1!=null){
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 获取关注的店铺首页
     */
    public void focusShopList(String page_num, String page_no, final CallListener callListener1) {
        // Logs a fixed marker before the request.
        LogUtil.d("我去");
        // Pages the shops the stored user follows, with the page size first and the page number
        // second.
        com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/User/focusShopList")
                //基础参数
                .addParams("page_num", page_num)
                .addParams("page_no", page_no)
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");

            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1!=null){
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 获取分类列表
     *
     * @param type_pid   ID
     * @param is_asc     0 为降序 1 为升序
     * @param kx_type_id 分类 ID
     */
    public void typeList(String type_pid, String is_asc
            , String kx_type_id, final CallListener callListener1) {
        // Sends type_pid, is_asc and kx_type_id as given, with the stored user, token and shop.
        com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Goods/typeList")
                //注意：父分类 ID 为 0 时，返回所有主类下所有子分类
                .addParams("type_pid", type_pid)
                .addParams("is_asc", is_asc)
                .addParams("kx_type_id", kx_type_id)
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");

            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1!=null){
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 获取全部树形分类列表
     *
     * @param type_pid ID
     */
    public void typeTreeList(String type_pid, String type_module_id, final CallListener callListener1) {
        // The type_pid argument is posted under the key kx_type_id, so the server reads it as a
        // related-category id.
        com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Goods/allTypeList")
                //注意：父分类 ID 为 0 时，返回所有主类下所有子分类
                .addParams("kx_type_id", type_pid)
                //模块类型(获取商品列表时：1为普通商品，2为代理商品)
                .addParams("type_module_id", type_module_id)
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");

            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1!=null){
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 获取商品列表
     *
     * @param type 1 为普通商品 2 为 代理商品 3关注店铺
     */
    public void getGoodsList(String type, String shop_id, String order, String user_id, String page_no, String page_num
            , boolean is_synchronization, String state) {
        // The boolean comes seventh, before state. The true branch queues the call; the false
        // branch blocks.
        if (is_synchronization) {
            OkHttpClient okHttpClient = new OkHttpClient();
            final RequestBody body = new FormBody
                    .Builder()
                    .add("type", type)
                    .add("shop_id", shop_id)
                    .add("order", order)
                    .add("page_no", page_no)
                    //基础参数
                    .add("app_version", APPVERSION)
                    .add("page_num", page_num)
                    .add("app_type", "android")
                    //用户
                    .add("user_id", user_id)
                    .add("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                    .add("state", state).build();
            final Request post_request = new Request.Builder().url("http://api.mall.example/index.php?s=/Api/Goods/goodsList").post(body).build();
            okHttpClient.newCall(post_request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure is only logged, and no listener is told.
                    LogUtil.d("网络出错");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    final String json = body.string();
                    if (callListener!=null){
                        // The listener call is handed to Global.startThread rather than run on
                        // OkHttp's thread.
                        Global.startThread(new Runnable() {
                            @Override
                            public void run() {
                                callListener.call(json);
                            }
                        });
                    }
                }
            });
        } else {
            RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                    .url("http://api.mall.example/index.php?s=/Api/Goods/goodsList")
                    .addParams("type", type)
                    .addParams("shop_id", shop_id)
                    .addParams("order", order)
                    .addParams("page_no", page_no)
                    //基础参数
                    .addParams("app_version", APPVERSION)
                    .addParams("page_num", page_num)
                    .addParams("app_type", "android")
                    //用户
                    .addParams("user_id", user_id)
                    .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                    .addParams("state", state)
                    .build();
            try {
                // Blocking call, so it has the same main-thread restriction as the other
                // synchronous branches.
                Response execute = build.execute();
                if (execute.isSuccessful()) {
                    ResponseBody body = execute.body();
                    String string = body.string();
                    if (callListener!=null){
                        callListener.call(string);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * 修改 删除 商品, 套餐 状态
     *
     * @param state             0 =显示 1= 隐藏 2 =删除
     * @param goods_id          商品 ID
     * @param goods_agency_id   代理商品主键
     */
    public void updateGoodsState(String state, String user_id, String goods_id, String goods_agency_id) {
        // Raw call that reports to the callListener field. The Javadoc spells out the state
        // values, and user_id is the passed value.
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                //商品 ID
                .add("goods_id", goods_id)
                //基础参数
                .add("app_version", APPVERSION)
                .add("app_type", "android")
                //用户
                .add("user_id", user_id)
                .add("state", state)
                .add("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                //代理商品主键
                .add("goods_agency_id", goods_agency_id)
                .build();
        Request request = new Request.Builder().post(requestBody).url("http://api.mall.example/index.php?s=/Api/Goods/updateGoodsState").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                final String json = body.string();

                // The field is checked here before scheduling the Runnable.
                if (callListener!=null){
                    Global.startThread(new Runnable() {
                        @Override
                        public void run() {
                            // It is checked again inside the Runnable because the field can be
                            // cleared or replaced between scheduling and running.
                            if (callListener!=null){
                                callListener.call(json);
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * 获取地址列表
     */
    public void getAddressList() {
        // Takes no listener, so the reply goes to the callListener field.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Address/getList")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }
    /**
     * 修改地址
     */
    public void upDataAddres(City city, String details, String name, String phone, String address_id, final CallListener callListener1) {
        // city must be non-null: province, city and county are read from it before the request is
        // built. getDistrict() is sent under the key county.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Address/update")
                .addParams("province", city.getProvince())
                .addParams("city", city.getCity())
                .addParams("county", city.getDistrict())
                .addParams("details", details)
                .addParams("name", name)
                .addParams("phone", phone)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("address_id", address_id)
                //用户
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 添加地址
     */
    public void addAddress(City city, String details, String name, String phone, final CallListener callListener1) {
        // Same City reads as upDataAddres, so city must be non-null. No address_id is sent,
        // because a new address is created.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Address/add")
                //省份
                .addParams("province", city.getProvince())
                //城市
                .addParams("city", city.getCity())
                //区县
                .addParams("county", city.getDistrict())
                //详细地址
                .addParams("details", details)
                .addParams("name", name)
                .addParams("phone", phone)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }

    /**
     * 设置默认
     */
    public void setDefault(String address_id, final CallListener callListener1) {
        // Marks address_id as the default address for the stored user.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Address/setDefault")
                .addParams("address_id", address_id)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }

    /**
     * 删除
     */
    public void deleteAddress(String address_id, final CallListener callListener1) {
        // Deletes address_id for the stored user.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Address/delete")
                .addParams("address_id", address_id)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 获取中国所有省份
     *
     * @param callListener1
     */
    public void getProvance(final CallListener callListener1) {
        // Fetches the province list with the stored credentials.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Promote/provance")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        requestCall.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 获取中国所有运营商（移动，电信，联通）
     */
    public void getMobileType(final CallListener callListener1) {
        // Fetches the mobile carrier list with the stored credentials.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Promote/mobileType")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        requestCall.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 获取归属地及运营商详细信息
     *
     * @param prefix 手机号前三位
     */
    public void getPhoneHeader(String prefix, String area_code, final CallListener callListener1) {
        // Sends prefix and area_code as given. The Javadoc describes prefix as the first three
        // digits.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Promote/phoneHeader")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数 
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户 
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("prefix", prefix)
                //城市代码  
                .addParams("area_code", area_code)
                .build();
        requestCall.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 根据运营商（移动或联通或电信)获取所有手机号码
     * @param phone_header  手机号码头
     * @param number        生成数量
     */
    public void getRandPhoneAll(String phone_header, String number, final CallListener callListener1) {
        // number is the requested count, passed as text.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Promote/randPhoneAll")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("phone_header", phone_header)
                .addParams("number", number)
                .build();
        requestCall.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 上传手机号码清除相同手机号码
     */
    public void getClearPhone(final CallListener callListener1) {
        // Sends only the stored credentials. The clearing happens on the server.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Promote/clearPhone")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        requestCall.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 生成手机号码
     */
    public void getPhoneList(final CallListener callListener1) {
        // Fetches the generated phone list for the stored user.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Promote/phoneList")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        requestCall.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 增加分类
     */
    public void addType(String type_pid, String type_name, String sort, String kx_type_id, final CallListener callListener1) {
        // Adds a category under type_pid in the stored shop. sort is sent as an integer string.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Goods/addType")
                .addParams("type_pid", type_pid)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("request_token",  PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                //分类名字
                .addParams("type_name", type_name)
                //分类排序 整型数值
                .addParams("sort", sort)
                //关联分类id
                .addParams("kx_type_id", kx_type_id)
                .build();
        requestCall.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 获取店铺运营数据
     */
    public void runDataShop(final CallListener callListener1) {
        // shop_id is added twice with the same stored value, so either copy gives the server the
        // same id.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Shop/runData")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("request_token",  PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .build();
        requestCall.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 修改分类
     */
    public void updateType(String type_id, String type_pid, String type_name, String sort, String kx_type_id, final CallListener callListener1) {
        // Edits a category. It sends the same fields as addType plus type_id.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Goods/updateType")
                //分类ID
                .addParams("type_id", type_id)
                //父分类ID
                .addParams("type_pid", type_pid)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                //分类名字
                .addParams("type_name", type_name)
                //分类排序 整型数值
                .addParams("sort", sort)
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                //关联分类id
                .addParams("kx_type_id", kx_type_id)
                .build();
        requestCall.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }
    /**
     * 删除分类
     */
    public void deleteType(String type_id, final CallListener callListener1) {
        // Wrapper delete with a listener argument. It reads user_id from preferences, unlike the
        // raw two-argument deleteType.
        RequestCall requestCall = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Goods/deleteType")
                //分类ID
                .addParams("type_id", type_id)
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        requestCall.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener1 != null) {
                    callListener1.call(response);
                }
            }
        });
    }

    /**
     * 代理商品
     */
    public void agencyGoods(String goods_agency_id, String agency_shop_id, String goods_id, final CallListener callListener) {
        // Adds an agency entry with the stored shop and user and the three passed ids.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/Goods/agencyGoods")
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("goods_agency_id", goods_agency_id)
                .addParams("agency_shop_id", agency_shop_id)
                .addParams("goods_id", goods_id)
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 商品关注/取关
     */
    public void collect(String goods_id, String goods_agency_id, final CallListener callListener) {
        // One call serves both follow and unfollow. No flag is sent, only the two ids.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/Goods/collect")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("goods_id", goods_id)
                .addParams("goods_agency_id", goods_agency_id)
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /**
     * 获取用户信息
     */
    public void getInfoUser(final CallListener callListener) {
        // Logs the stored user_id before the request.
        LogUtil.d(PreferencesUtils.getString(Global.mContext, "user_id") + "我去");
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/User/getInfo")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 设置支付密码
     */
    public void setPayPassword(String verify, String oldPassword, String new_password, String session_id, String phone, final CallListener callListener) {
        // The oldPassword argument is posted under the key old_password, over https, with verify
        // and session_id.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("https://api.shop.example/index.php?s=/Api/User/setPayPassword")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("new_password", new_password)
                .addParams("session_id", session_id)
                .addParams("verify", verify)
                .addParams("old_password", oldPassword)
                .addParams("phone", phone)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /**
     * 专享活动列表
     */
    public void exclusiveList(final CallListener callListener) {
        // Fetches the exclusive activity list for the stored user.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/Shop/exclusiveList")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /**
     * 获取用户信息
     */
    public void getindexUser(String phone, final CallListener callListener) {
        // phone is sent under the key kxnum, and no credentials go with it.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/User/index")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("kxnum", phone)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getindexUser(String phone, String kxnum, final CallListener callListener) {
        // Sends both kxnum and phone, each under its own key.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/User/index")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("kxnum", kxnum)
                .addParams("phone", phone)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 新增商户信息（提交到商户修改接口），结果交给成员回调
     */
    public void addShop(String name, String description, String logo_id, String share_favorable_percent, String
            phone, String province, String city, String county, String details, String latitude, String longitude,
                        String shop_sign_id, String exclusive_type_id) {
        // Takes no listener, so the reply goes to the callListener field. It posts to Shop/update
        // with the stored shop_id, the same as the thirteen-argument updateShop.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/Shop/update")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("name", name)
                .addParams("description", description)
                .addParams("logo_id", logo_id)
                .addParams("share_favorable_percent", share_favorable_percent)
                .addParams("phone", phone)
                .addParams("province", province)
                .addParams("city", city)
                .addParams("county", county)
                .addParams("details", details)
                .addParams("latitude", latitude)
                .addParams("longitude", longitude)
                .addParams("shop_sign_id", shop_sign_id)
                .addParams("exclusive_type_id", exclusive_type_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 获取消息推送
     */
    public void msgPushList(String page_no, String page_num, final CallListener callListener) {
        // Pages the push messages for the stored user.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/Char/msgPushList")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("page_no", page_no)
                .addParams("page_num", page_num)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /**
     * 用户意见反馈
     */
    public void getAdvise(String text, String app_bazaar_version, String device, final CallListener callListener) {
        // Sends the feedback text with device and app_bazaar_version as given.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/User/advise")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("device", device)
                .addParams("app_type", "android")
                .addParams("text", text)
                .addParams("app_bazaar_version", app_bazaar_version)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /**
     * 修改商户信息，结果交给成员回调
     */
    public void updateShop(String name, String description, String logo_id, String share_favorable_percent, String
            phone, String province, String city, String county, String details, String latitude, String longitude,
                           String shop_sign_id, String exclusive_type_id) {
        // Same fields as addShop. It reports to the callListener field.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/Shop/update")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("name", name)
                .addParams("description", description)
                .addParams("logo_id", logo_id)
                .addParams("share_favorable_percent", share_favorable_percent)
                .addParams("phone", phone)
                .addParams("province", province)
                .addParams("city", city)
                .addParams("county", county)
                .addParams("details", details)
                .addParams("latitude", latitude)
                .addParams("longitude", longitude)
                .addParams("shop_sign_id", shop_sign_id)
                .addParams("exclusive_type_id", exclusive_type_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //商户基本信息修改
    public void updateShop(String name, String description, String logo_id, String share_favorable_percent, String
            phone, String province, String city, String county, String details, String latitude, String longitude,
                           String shop_sign_id, String exclusive_type_id, String orders_return_day, final CallListener callListener) {
        // Adds orders_return_day, and the reply goes to the listener parameter.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/Shop/update")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("name", name)
                .addParams("description", description)
                .addParams("logo_id", logo_id)
                .addParams("share_favorable_percent", share_favorable_percent)
                .addParams("phone", phone)
                .addParams("province", province)
                .addParams("city", city)
                .addParams("county", county)
                .addParams("details", details)
                .addParams("latitude", latitude)
                .addParams("longitude", longitude)
                .addParams("shop_sign_id", shop_sign_id)
                .addParams("exclusive_type_id", exclusive_type_id)
                .addParams("orders_return_day", orders_return_day)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 获取商户信息
     */
    public void shopGetInfo(String shop_id, final CallListener callListener) {
        // Sends the passed shop_id without credentials.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/Shop/getInfo")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("shop_id", shop_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 添加优惠卷
     */
    public void addCoupon(String favorable_price, String satisfy_price, String circulation, String start_time, String
            end_time, String everyone_acquire_num,
                          String is_open_acquire, final CallListener callListener) {
        // Creates a coupon for the stored shop. All amounts and times are sent as text,
        // unformatted.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/Favorable/addCoupon")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("favorable_price", favorable_price)
                .addParams("satisfy_price", satisfy_price)
                .addParams("circulation", circulation)
                .addParams("start_time", start_time)
                .addParams("end_time", end_time)
                .addParams("everyone_acquire_num", everyone_acquire_num)
                .addParams("is_open_acquire", is_open_acquire)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 优惠券列表
     */
    public void couponList(String state, String page_num, String page_no, final CallListener callListener) {
        // The arguments run state, page_num, page_no; the page size comes before the page number.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/Favorable/couponList")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("state", state)
                .addParams("page_num", page_num)
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("page_no", page_no)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 商铺抽奖活动添加
     */
    public void shopAdd(String type_id, String belong_id, String hit_rate, String start_time, String circulation,
                        String activity_id, String message, String end_time, final CallListener callListener) {
        // Adds a prize activity. hit_rate and the times are passed as given.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/Prize/shopAdd")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("type_id", type_id)
                .addParams("belong_id", belong_id)
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("hit_rate", hit_rate)
                .addParams("start_time", start_time)
                .addParams("circulation", circulation)
                .addParams("activity_id", activity_id)
                .addParams("message", message)
                .addParams("end_time", end_time)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 结束优惠券或者删除优惠券
     */
    public void endOrDeleteCoupon(String favorable_coupon_id, String type, final CallListener callListener) {
        // type selects whether the coupon is ended or deleted, as the Javadoc says.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/Favorable/endOrDeleteCoupon")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("favorable_coupon_id", favorable_coupon_id)
                .addParams("type", type)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /**
     * 修改优惠券
     */
    public void updateCoupon(String circulation, String favorable_coupon_id, String everyone_acquire_num, String
            is_open_acquire, final CallListener callListener) {
        // Changes a coupon's circulation, the per-user limit and is_open_acquire.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/Favorable/updateCoupon")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("circulation", circulation)
                .addParams("everyone_acquire_num", everyone_acquire_num)
                .addParams("is_open_acquire", is_open_acquire)
                .addParams("favorable_coupon_id", favorable_coupon_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /**
     * 获取已绑定银行卡
     */
    public void bankList(final CallListener callListener) {
        // Lists the bank cards bound to the stored user.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/User/bankList")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 银行卡信息录入
     */
    public void bankCardBind(String bank_name, String bank_num, String owner_city, String owner_name,
                             String owner_phone, String owner_bank_name,  final CallListener callListener) {
        // Binds a card. All owner fields are sent as given.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/User/bankCardBind")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("owner_city", owner_city)
                .addParams("app_type", "android")
                .addParams("owner_bank_name", owner_bank_name)
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("bank_name", bank_name)
                .addParams("bank_num", bank_num)
                .addParams("owner_name", owner_name)
                .addParams("owner_phone", owner_phone)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("访问网络失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }


    /*传入银行卡号*/
    public void getBankName(String bank_num, CallListener callListener) {
        // Sends the card number with the stored credentials.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/User/getBankName")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("bank_num", bank_num)

                .build();

        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }


    //选择内置银行
    public void getChooseBank(String bank_id, CallListener callListener) {
        // Sends the chosen bank_id with the stored credentials.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/User/chooseBank")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("bank_id", bank_id)

                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //商品置顶
    public void topIndex(String goods_id, String goods_agency_id, CallListener callListener) {
        // Sends goods_id and goods_agency_id to Goods/topIndex.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Goods/topIndex")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("goods_id", goods_id)
                .addParams("goods_agency_id", goods_agency_id)

                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    //置顶页面查询
    public void getGoodsTop(String goods_id, String goods_agency_id, CallListener callListener) {
        // Sends the same ids to Goods/placeTop.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Goods/placeTop")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("goods_id", goods_id)
                .addParams("goods_agency_id", goods_agency_id)

                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    //解绑银行卡
    public void cancelBankCardBind(String bank_card_id, CallListener callListener) {
        // Unbinds bank_card_id for the stored user.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/User/cancelBankCardBind")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("bank_card_id", bank_card_id)

                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    //提现
    public void applyCash(String bank_card_id, String apply_price, CallListener callListener) {
        // Two-argument cash withdrawal without a pay_token. The three-argument overload further
        // down adds one.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/User/applyCash")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("bank_card_id", bank_card_id)
                .addParams("apply_price", apply_price)


                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //登录
    public void indexLogin(String phone, String password, String ip, CallListener callListener) {
        // Sends the stored user_id and request_token together with the phone, password and ip.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("https://api.shop.example/index.php?s=/Api/Login/index")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("ip", ip)


                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //注册获取验证码
    public void sendVerify(String phone, String wechat_id, CallListener callListener) {
        // Requests a verification code for phone, with wechat_id and no credentials.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Register/sendVerify")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("phone", phone)
                .addParams("wechat_id", wechat_id)

                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //判断手机号是否存在
    public void getPhoneExit(String phone, CallListener callListener) {
        // Sends only phone and the version fields.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Register/phoneExit")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("phone", phone)

                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    //判断验证码是否正确
    public void getPhoneVerify(String phone, String session_id, String verify, CallListener callListener) {
        // session_id ties the verify code to the earlier sendVerify request.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Register/phoneVerify")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("phone", phone)
                .addParams("session_id", session_id)
                .addParams("verify", verify)

                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    //用户注册
    public void submit(String verify, String phone, String session_id, String password, String wechat_id, CallListener callListener) {
        // Registers with the verify code, session_id and password over https.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("https://api.shop.example/index.php?s=/Api/Register/submit")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("phone", phone)
                .addParams("verify", verify)
                .addParams("session_id", session_id)
                .addParams("password", password)
                .addParams("wechat_id", wechat_id)


                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    //活动广告查询
    public void slideList(String poster_id, CallListener callListener) {
        // Fetches the slides for poster_id.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Poster/slideList")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("poster_id", poster_id)


                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });


    }

    //请求全部商品列表
    public void goodsIndex(String page_no, String page_num, String search_key, CallListener callListener) {
        // The stored ids go as preview_user_id and preview_shop_id, and search_key is passed as
        // given.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Goods/index")
                .addParams("preview_user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("page_no", page_no)
                .addParams("page_num", page_num)
                .addParams("search_key", search_key)
                .addParams("preview_shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))

                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //查询业务人员信息
    public void getSalesUserInfo(CallListener callListener) {
        // Fetches sales user info for the stored user.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Goods/salesUserInfo")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //关注店铺
    public void focusShop(String focus_shop_id, CallListener callListener) {
        // Follows the shop given by focus_shop_id.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Shop/focus")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("focus_shop_id", focus_shop_id)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //商铺列表
    public void getListShop(String order, String page_no, String page_num, CallListener callListener) {
        // Pages shops in the given order.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Shop/getList")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("order", order)
                .addParams("page_no", page_no)
                .addParams("page_num", page_num)

                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });

    }

    //商铺置顶轮播图
    public void shopTopAdvanced(CallListener callListener) {
        // Fetches the shop top slides for the stored user.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Poster/shopTopAdvanced")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //置顶搜索
    public void userTop(String page_no, String page_num, CallListener callListener) {
        // Sends only the paging fields, with no credentials.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Poster/userTop")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("page_no", page_no)
                .addParams("page_num", page_num)

                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //等级余额支付
    public void userRankBalance(String rank_id, String combo_id, String pay_token, CallListener callListener) {
        // Pays for a rank from balance with pay_token.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Pay/userRankBalance")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("app_version", APPVERSION)  //app 版本号
                .addParams("app_type", "android")
                .addParams("rank_id", rank_id)
                .addParams("combo_id", combo_id)
                .addParams("pay_token", pay_token)
                .addParams("app_source", "haojinhuo")

                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Global.showToast("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //查询置顶轮播图
    public void userTopAdvanced(CallListener callListener) {
        // Sends no credentials. A failure is only logged.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Poster/userTopAdvanced")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //微信支付
    public void ordersWechat(String wechat_id, String trade_no, CallListener callListener) {
        // Sends wechat_id and trade_no without user_id or token.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Pay/ordersWechat")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("wechat_id", wechat_id)
                .addParams("trade_no", trade_no)
                .addParams("app_source", "haojinhuo")
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The try covers only the log call, and the listener is still not told of the
                // failure.
                try {
                    LogUtil.d(e.toString() + "=========");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);

                }
            }
        });

    }

    //支付宝支付
    public void orderAlipay(String trade_no, CallListener callListener) {
        // Same path as ordersAlipay but without user_id.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Pay/ordersAlipay")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("trade_no", trade_no)
                .addParams("app_source", "haojinhuo")
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                try {
                    LogUtil.d(e.toString() + "=========");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);

                }
            }
        });

    }

    //获取其他类型支付的token
    public void getOtherPayToken(String trade_no, String payway, CallListener callListener) {
        // Sends the payway string with trade_no.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/User/getOtherPayToken")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("payway", payway)
                .addParams("trade_no", trade_no)
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                try {
                    LogUtil.d(e.toString() + "=========");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //支付宝支付
    public void ordersAlipay(String trade_no, CallListener callListener) {
        // Same path as orderAlipay, plus the stored user_id.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Pay/ordersAlipay")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("trade_no", trade_no)
                .addParams("app_source", "haojinhuo")
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                try {
                    LogUtil.d(e.toString() + "=========");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }

    //Allinpay 支付
    public void ordersTonlyAlipay(String trade_no, CallListener callListener) {
        // Posts to Pay/ordersAllinpay despite its name.
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Pay/ordersAllinpay")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("trade_no", trade_no)
                .addParams("app_source", "haojinhuo")
                .build();
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                try {
                    LogUtil.d(e.toString() + "=========");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }




    /**
     * 单个商家信息
     * @param shop_id
     * @param user_id
     * @param callListener
     */
    public void shopGetInfo(String shop_id,String exclusive_type_id,String user_id,String click_user_id,final CallListener callListener) {
        // All ids are passed in; only the token is read from preferences.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Shop/getInfo")
                .addParams("user_id", user_id)
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("shop_id", shop_id)
                .addParams("exclusive_type_id", exclusive_type_id)
                .addParams("click_user_id", click_user_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }
    /**
     * 默认商家选择
     * @param shop_id
     * @param user_id
     * @param callListener
     */
    public void shopChangeDefaul(String shop_id,String user_id,final CallListener callListener) {
        // Sets shop_id as the passed user's default shop.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Shop/changeDefault")
                .addParams("user_id", user_id)
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("shop_id", shop_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 确认订单
     * @param buy_num
     * @param goods_id
     * @param goods_attr_id
     * @param goods_agency_id
     * @param callListener
     */
    public void directCheckOrders(String buy_num,String goods_id,String goods_attr_id,String goods_agency_id,final CallListener callListener) {
        // Checks a single-goods purchase, with buy_num as text.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/directTreeCheck")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("buy_num", buy_num)
                .addParams("goods_id", goods_id)
                .addParams("goods_attr_id", goods_attr_id)
                .addParams("goods_agency_id", goods_agency_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 计算价格
     * @param province_id
     * @param share_shop_id
     * @param favorable_coupon_id
     * @param buy_num
     * @param goods_id
     * @param goods_attr_id
     * @param goods_agency_id
     * @param callListener
     */
    public void countPriceOrders(String province_id,String share_shop_id,String favorable_coupon_id,String buy_num,String goods_id,String goods_attr_id,String goods_agency_id,final CallListener callListener) {
        // Direct-buy price check with the buy fields.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/countPrice")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("buy_num", buy_num)
                .addParams("goods_id", goods_id)
                .addParams("goods_attr_id", goods_attr_id)
                .addParams("goods_agency_id", goods_agency_id)
                .addParams("province_id", province_id)
                .addParams("share_shop_id", share_shop_id)
                .addParams("favorable_coupon_id", favorable_coupon_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 购买商品
     * @param address_id
     * @param pay_type
     * @param share_shop_id
     * @param favorable_coupon_id
     * @param buy_num
     * @param goods_id
     * @param goods_attr_id
     * @param goods_agency_id
     * @param orders_message
     * @param callListener
     */
    public void addOrders(String address_id,String pay_type,String share_shop_id,String favorable_coupon_id,String buy_num,String goods_id,String goods_attr_id,String goods_agency_id,String orders_message,String channel_user_id,final CallListener callListener) {
        // Direct-buy order; compare add for orders placed from the cart.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/add")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("buy_num", buy_num)
                .addParams("address_id", address_id)
                .addParams("pay_type", pay_type)
                .addParams("orders_message", orders_message)
                .addParams("channel_user_id", channel_user_id)
                .addParams("goods_id", goods_id)
                .addParams("goods_attr_id", goods_attr_id)
                .addParams("goods_agency_id", goods_agency_id)
                .addParams("share_shop_id", share_shop_id)
                .addParams("favorable_coupon_id", favorable_coupon_id)
                .addParams("app_source", "haojinhuo")
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     *
     * @param trade_no 订单编号
     * @param callListener
     */
    public void WXtradeUpdate(String trade_no,final CallListener callListener) {
        // Sends trade_no with the stored credentials.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/CHTests/WXtradeUpdate")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("trade_no", trade_no)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 获取订单列表
     * @param type
     * @param search_key
     * @param shop_id
     * @param page_num
     * @param page_no
     * @param is_seller
     * @param callListener
     */
    public void getListOrders(String type,String search_key,String shop_id,String page_num,String page_no,String is_seller,final CallListener callListener) {
        // Sends is_seller as given to choose the order list.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/getList")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("type", type)
                .addParams("search_key", search_key)
                .addParams("shop_id", shop_id)
                .addParams("page_num", page_num)
                .addParams("page_no", page_no)
                .addParams("is_seller", is_seller)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 退款退货
     * @param return_num
     * @param callListener
     */
    public void returnInfo(String return_num,final CallListener callListener) {
        // Looks up return info by return_num.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/returnInfo")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("return_num", return_num)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 修改价格
     * @param orders_id
     * @param count_price
     * @param mail_price
     * @param callListener
     */
    public void adjustPrice(String orders_id,String count_price,String mail_price,final CallListener callListener) {
        // Sends count_price and mail_price as given, with the stored shop_id.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/adjustPrice")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("orders_id", orders_id)
                .addParams("mail_price", mail_price)
                .addParams("count_price", count_price)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 获取订单详情
     * @param orders_id
     * @param shop_id
     * @param callListener
     */
    public void detailOrders(String orders_id,String shop_id,final CallListener callListener) {
        // Sends orders_id with the passed shop_id.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/detail")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("orders_id", orders_id)
                .addParams("shop_id", shop_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 确认退款
     * @param shop_id
     * @param orders_id
     * @param seller_message
     * @param return_data
     * @param actual_return_price
     * @param callListener
     */
    public void sellerReturnApply(String shop_id,String orders_id,String seller_message,String return_data,String actual_return_price,final CallListener callListener) {
        // return_data and actual_return_price are passed as given.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/sellerReturnApply")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("orders_id", orders_id)
                .addParams("shop_id", shop_id)
                .addParams("seller_message", seller_message)
                .addParams("return_data", return_data)
                .addParams("actual_return_price", actual_return_price)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 发货
     * @param express_company
     * @param express_num
     * @param callListener
     */
    public void sendExpress(String express_company,String express_num,final CallListener callListener) {
        // orders_id is read from preferences under the key ORDER_ID, so a caller must store the
        // order id there before calling.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/sendExpress")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("orders_id", PreferencesUtils.getString(Global.mContext, "ORDER_ID"))
                .addParams("express_company", express_company)
                .addParams("express_num", express_num)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 取消订单
     * @param orders_id
     * @param callListener
     */
    public void cancelOrders(String orders_id,final CallListener callListener) {
        // Cancels orders_id with the stored shop_id.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/cancel")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("orders_id", orders_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }
    /**
     * 延长收货
     * @param orders_id
     * @param delay_day
     * @param callListener
     */
    public void delayConfirmOrders(String orders_id,String delay_day,final CallListener callListener) {
        // Sends the same stored shop_id twice.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/delayConfirm")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"))
                .addParams("orders_id", orders_id)
                .addParams("delay_day", delay_day)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 延长收货
     * @param orders_id
     * @param delay_day
     * @param callListener
     */
    public void delayConfirmOrder(String orders_id,String delay_day,final CallListener callListener) {
        // Differs from delayConfirmOrders by one letter and sends no shop_id.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/delayConfirm")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("orders_id", orders_id)
                .addParams("delay_day", delay_day)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 提醒发货
     * @param orders_id
     * @param callListener
     */
    public void remindSellerSendExpress(String orders_id,final CallListener callListener) {
        // Sends orders_id with the stored credentials.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/remindSellerSendExpress")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("orders_id", orders_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 确认收货
     * @param orders_id
     * @param callListener
     */
    public void confirm(String orders_id,final CallListener callListener) {
        // Confirms receipt of orders_id.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/confirm")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("orders_id", orders_id)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 申请退款
     * @param orders_id
     * @param return_data
     * @param apply_type
     * @param reason
     * @param callListener
     */
    public void returnApply(String orders_id,String return_data,String apply_type,String reason,final CallListener callListener) {
        // Sends apply_type and reason as given.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/Orders/returnApply")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext,"request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("orders_id", orders_id)
                .addParams("return_data", return_data)
                .addParams("apply_type", apply_type)
                .addParams("reason", reason)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 获取支付令牌（支付密码以MD5发送）
     * @param des_content
     * @param pay_password
     * @param pay_price
     * @param callListener
     */
    public void getPayToken(String des_content,String pay_password,String pay_price,final CallListener callListener) {
        // The password is passed through MD5Utils.MD5 first, and only the result goes in the form.
        String s = MD5Utils.MD5(pay_password);
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("https://mall.example/index.php?s=/Api/User/getPayToken")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("des_content", des_content)
                .addParams("pay_password", s)
                .addParams("pay_price", pay_price)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 提现
     * @param bank_card_id
     * @param apply_price
     * @param pay_token
     * @param callListener
     */
    public void applyCash(String bank_card_id,String apply_price,String pay_token,final CallListener callListener) {
        // Adds pay_token, which the two-argument applyCash does not send.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/User/applyCash")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("bank_card_id", bank_card_id)
                .addParams("apply_price", apply_price)
                .addParams("pay_token", pay_token)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * 排行榜
     * @param is_show_charge
     * @param callListener
     */
    public void rankList(String is_show_charge,final CallListener callListener) {
        // Sends is_show_charge as given.
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/User/rankList")
                .addParams("user_id", PreferencesUtils.getString(Global.mContext, "user_id"))
                .addParams("request_token", PreferencesUtils.getString(Global.mContext, "request_token"))
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("is_show_charge", is_show_charge)
                .build();
        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d(e + "-=======");
            }

            @Override
            public void onResponse(String response, int id) {
                if(callListener != null){
                    callListener.call(response);
                }
            }
        });
    }

    /**
     * Affects only the methods that take no listener argument. It also redirects replies still in
     * flight.
     */
    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    /**
     * Stores the end listener, replacing any earlier one.
     */
    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    /**
     * 请求令牌返回实体
     */
    class Entity {
        /**
         * Entity and DataBean are non-static inner classes, so creating them needs an enclosing
         * instance.
         */
        private DataBean data;
        /**
         * Error code as the server sends it; its meaning is not interpreted here.
         */
        private int error;
        private String msg;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public class DataBean {
            /**
             * expires_in is held as a String, so callers must parse it themselves.
             */
            private String expires_in;
            private String request_token;

            public void setExpires_in(String expires_in) {
                this.expires_in = expires_in;
            }

            public String getRequest_token() {
                return request_token;
            }

            public void setRequest_token(String request_token) {
                this.request_token = request_token;
            }

            public String getExpires_in() {
                return expires_in;
            }
        }
    }
}
