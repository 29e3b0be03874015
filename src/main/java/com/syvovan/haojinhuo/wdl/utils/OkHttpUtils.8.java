package com.syvovan.haojinhuo.wdl.utils;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class OkHttpUtils {
    /**
     * 应用版本号
     */
    public String APPVERSION = "2.7";
    /**
     * 回调工具类接口
     */
    private CallListener callListener;

    /**
     * 代理商品
     */
    public void agencyGoods(String goods_agency_id, String agency_shop_id, String goods_id, final CallListener callListener) {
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
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.shop.example/index.php?s=/Api/User/setPayPassword")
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

    /**
     * 定义回调工具类的接口
     */
    public interface CallListener {
        /**
         * @param response 返回值，自己处理，传回去就行了
         */
        public void call(String response);
    }
}
