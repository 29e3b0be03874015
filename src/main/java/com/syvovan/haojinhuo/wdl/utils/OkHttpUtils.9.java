package com.syvovan.haojinhuo.wdl.utils;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class OkHttpUtils {
    private CallListener callListener;
    public String APPVERSION = "2.7";

    public interface CallListener {
        void call(String result);
    }


    /*传入银行卡号*/
    public void getBankName(String bank_num, CallListener callListener) {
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
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Login/index")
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
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url("http://api.shop.example/index.php?s=/Api/Register/submit")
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
}
