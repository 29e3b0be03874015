package com.syvovan.haojinhuo.wdl.utils;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class OkHttpUtils {
    private CallListener callListener;//请求返回数据回调
    private EndListener endListener;//结束回调

    public String APPVERSION = "2.7";




    /**
     * 单个商家信息
     * @param shop_id
     * @param user_id
     * @param callListener
     */
    public void shopGetInfo(String shop_id,String exclusive_type_id,String user_id,String click_user_id,final CallListener callListener) {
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
        String s = MD5Utils.MD5(pay_password);
        RequestCall build = com.zhy.http.okhttp.OkHttpUtils.post().url("http://mall.example/index.php?s=/Api/User/getPayToken")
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

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    /**
     * 请求结束接口
     */
    public interface EndListener {
        void end();
        void call(String response);
    }

    /**
     * 网络请求回调
     */
    public interface CallListener {
        void call(String ret);
    }

    /**
     * 图片上传结束回调
     */
    public interface UpLoadImgListener {
        void upLoadImg(int code,String response);
    }

    /**
     * 请求令牌返回实体
     */
    class Entity {
        private DataBean data;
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
