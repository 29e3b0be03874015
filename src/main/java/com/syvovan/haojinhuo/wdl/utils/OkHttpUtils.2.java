package com.syvovan.haojinhuo.wdl.utils;

import com.syvovan.haojinhuo.wdl.base.Global;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
	//设置类型
	private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private  CallListener callListener;
    public String APPVERSION = "2.7";
    public interface CallListener {
        void call(String s);
    }
    //读取评论
    public void readComment(){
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
                if (callListener != null) {
                    callListener.call(response);
                }
            }
        });
    }
    //上传图片
    public void uploadFile(File file, String user_avatar){
		OkHttpClient client = new OkHttpClient();
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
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
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				System.out.println("上传失败:e.getLocalizedMessage() = " + e.toString());

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException  {

                if (callListener!=null){
                    callListener.call(response.body().string());
                }
			}
		});
    }
    //上传图片
    public void uploadFile(File file, String user_avatar, final CallListener callListener){
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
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
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("上传失败:e.getLocalizedMessage() = " + e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException  {

                if (callListener!=null){
                    callListener.call(response.body().string());
                }
            }
        });
    }

    //添加朋友
    public void addFriend(String friend_phone, final CallListener callListener) {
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
                if (callListener != null)
                    callListener.call(response);
            }
        });
    }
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

	public void goods_info_img(String goods_id, final CallListener callListener){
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
}
