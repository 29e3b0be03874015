package com.syvovan.haojinhuo.wdl.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtils {

    private UpLoadImgListener upLoadImgListener;                //上传图片监听
    private CallListener callListener;
    public String APPVERSION = "2.7";

    public interface CallListener {
        void call(String response);
    }

    public interface UpLoadImgListener {
        void upLoadImg(int pos, String id);
    }

    public interface EndListener {
        void call(String id);

        void end();
    }

    public void uploadFile(final List<String> imgs, final Context context, final ProgressDialog pd, final EndListener listener) {
    }

    /**
     * 支付
     */
    public void comboRecordWechat(String poster_id, String poster_combo_id, String combo_id, final CallListener listener) {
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
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://shop-api.example/index.php?s=/Api/Orders/getCartNum")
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
        upLoadImgListener = listener;
    }

    /**
     * 新增商品分类
     */
    public void newShopClassify(String name, String storeId) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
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

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String s = body.string();
                callListener.call(s);
            }
        });
    }

    /**
     * 用户最高价格
     */
    public void userTopPrice(final CallListener listener) {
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
        OkHttpClient mOkHttpClient = new OkHttpClient();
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
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String s = body.string();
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
                .addParams("state", "sale")                     //必传   商品状态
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
}
