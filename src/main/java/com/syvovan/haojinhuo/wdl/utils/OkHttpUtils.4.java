package com.syvovan.haojinhuo.wdl.utils;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public class OkHttpUtils {
	private CallListener callListener;
	public String APPVERSION = "2.7";

	public interface CallListener {
		void call(String returns);
	}

	/**
	 * 是否设置成渠道商
	 */
	public void channelSet(String is_channel, final CallListener callListener) {
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/Shop/channelSet");
		Map<String, String> params = new LinkedHashMap<>();
		params.put("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
		params.put("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"));
		params.put("app_version", APPVERSION);
		params.put("app_type", "android");
		params.put("request_token", PreferencesUtils.getString(Global.mContext, "request_token"));
		params.put("is_channel", is_channel);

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

	public void submitRegister(String verify,String phone,String password, String nickname, String session_id,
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
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/User/updateInfo");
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
		PostFormBuilder url = com.zhy.http.okhttp.OkHttpUtils.post().url("http://api.shop.example/index.php?s=/Api/User/updateInfo");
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

}
