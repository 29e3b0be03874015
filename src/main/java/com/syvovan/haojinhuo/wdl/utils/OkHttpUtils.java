package com.syvovan.haojinhuo.wdl.utils;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Request helpers for the server API: each method posts its parameters and
 * passes the response text to the given callback.
 */
public class OkHttpUtils {
    /**
     * 每一个方法中都要传参,需要接受返回值的方法中需要进行初始化,在请求结束之后接口回调
     */
    public interface CallListener {

        void call(String str);
    }

    public interface EndListener {
        void call(String result);

        void end();
    }

    public interface UpLoadImgListener {
        void upLoadImg(int result, String resultInfo);
    }
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    public String APPVERSION = "2.7";
    private EndListener endListener;

    private UpLoadImgListener upLoadImgListener;
    private CallListener callListener;
    private String orders_id;//支付的订单号

    public void addCommentGoods(String goods_id, String goods_agency_id, String text, String pid,
                                String grade, String label_id, CallListener callListener) {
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

    public void getRequestToken(String token, CallListener callListener) {
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().
                url("http://api.example/index.php?s=/Api/User/getRequestToken")
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                .addParams("des_content", token)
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

    public void buyShopAlipay(String combo_id, String shop_id, String exclusive_type_id, CallListener callListener) {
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
        LogUtil.deBug("=======================");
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
        PostFormBuilder post = com.zhy.http.okhttp.OkHttpUtils.post();
        LogUtil.d(shop_id + PreferencesUtils.getString(Global.mContext, "shop_id") + "====" + article_type_id + PreferencesUtils.getString(Global.mContext, "user_id"));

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
}
