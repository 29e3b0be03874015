package com.syvovan.haojinhuo.wdl.utils;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class OkHttpUtils {

    public String APPVERSION = "2.7";

    public interface CallListener {
        void call(String json);
    }


    /**
     * 获取文章列表
     *
     * @param page_no
     * @param page_num
     * @param type_id
     */
    public void getListArticle(String page_no, String page_num, String type_id, final CallListener callListener) {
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
        PostFormBuilder post = com.zhy.http.okhttp.OkHttpUtils.post();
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
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Login/index")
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
        RequestCall call = com.zhy.http.okhttp.OkHttpUtils.post()
                .url("http://api.example/index.php?s=/Api/Login/index")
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


}
