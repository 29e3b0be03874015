package com.syvovan.haojinhuo.wdl.utils;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.City;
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
    private CallListener callListener;
    public String APPVERSION = "2.7";

    public interface CallListener {
        void call(String response);
    }

    /**
     * 用户确认收退货
     */
    public void returnConfirm(String orders_return_id, final CallListener callListener1) {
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
        LogUtil.d("我去");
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
        com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.mall.example/index.php?s=/Api/Goods/typeList")
                //注意：父分类 ID 为 0 时，返回所有主类下所有子分类
                .addParams("kx_type_id", type_pid)
                .addParams("is_asc", is_asc)
                .addParams("kx_type_id", kx_type_id)
                //基础参数
                .addParams("app_version", APPVERSION)
                .addParams("app_type", "android")
                //用户
                .addParams("user_id", "13")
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
                .addParams("user_id", "13")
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
                    LogUtil.d("网络出错");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    final String json = body.string();
                    if (callListener!=null){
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
                    .build();
            try {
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

                if (callListener!=null){
                    Global.startThread(new Runnable() {
                        @Override
                        public void run() {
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

}
