package com.syvovan.haojinhuo.wdl.utils;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtils {
    public String APPVERSION = "2.7";
    private CallListener callListener;

    public interface CallListener {
        void call(String response);
    }

    //签到
    public void signIn(CallListener callListener) {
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

    public void getGoodsInfo(String goods_id, String goods_agency_id) {
        OkHttpClient okHttpClient = new OkHttpClient();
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
                Response execute = build.execute();
                if (execute.isSuccessful()) {
                    ResponseBody body = execute.body();
                    String string = body.string();
                    if (callListener != null) {
                        callListener.call(string);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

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
                    LogUtil.d(json + "推荐");
                    if (callListener != null) {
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
}
