/*
 * Shop settings screen: after permissions are requested on view creation, initViews binds the
 * widgets, initNetWork fetches the shop details and setData fills in the name, phone, intro, logo,
 * signboard and two toggle icons. Name and phone edits through MDEditDialog change only the text
 * views. The two toggles are sent to the server at once and then reload the details. Logo and
 * signboard images go through showDiaLog, TakePhoto and the upload in takeSuccess, which store the
 * returned image ids. The finish button sends the text, intro and ids together through addShop.
 * Callers must set current and currentIV before showDiaLog, because the upload uses them to choose
 * the type code and the target view.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.ImgLogoEntity;
import com.syvovan.haojinhuo.wdl.bean.ShopDetailEntity;
import com.syvovan.haojinhuo.wdl.runtimepermissions.PermissionsManager;
import com.syvovan.haojinhuo.wdl.runtimepermissions.PermissionsResultAction;
import com.syvovan.haojinhuo.wdl.ui.activity.ADStoreActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.AfterSalesServiceActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.StoreDesActivity;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.wevey.selector.dialog.MDEditDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Request;

public class SetShopFragment extends BaseFragment {
	private static final int TAKE_PHOTO = 1;
	private static final int PICTURE_CAPTURE = 2;
	private TakePhoto takePhoto;
	private Uri imageUri;
	private CropOptions cropOption;
	private CompressConfig compressConfig;
	public static final int SELECT_PIC = 9;
	private static final int ZOOM_AFTER_TAKE_PHOTO = 3;
	private static final int ZOOM_AFTER_PICTURE_CAPTURE = 4;
	/**
	 * Holds the external storage state read in onCreateFragmentView; nothing else in this class
	 * reads it.
	 */
	private String state;
	static String photoTool = "photoTools";
	private String paths = Environment.getExternalStorageDirectory()
			+ File.separator + photoTool + File.separator;// 设置默认文件路径

	private ImageView ivstorelogo;
	private RelativeLayout rlstorename;
	private TextView tvstorename;
	private TextView tvname;
	private TextView tvsetcontact;
	private RelativeLayout rlcontact;
	private LinearLayout lleditstorename;
	private LinearLayout lleditcontact;
	private EditText etstorename;
	private EditText etcontact;
	private TextView tvcontact;
	private MDEditDialog dialogName;
	private MDEditDialog dialogPhone;
	/**
	 * Either "shop_logo" or "shop_sign", set by the row that opened the picker. takeSuccess sends
	 * it as type_code and uses it to choose which id field gets the uploaded image id.
	 */
	private String current="";
	/**
	 * Intro text: filled from the fetched details, replaced by the StoreDesActivity result, passed
	 * back to that screen as its starting text and sent by addShop.
	 */
	private String des ="";
	/**
	 * Stays empty until a logo upload succeeds, so addShop sends an empty logo id unless the user
	 * uploaded a new logo in this session; shopSignId works the same way for the signboard.
	 */
	private String shopLogoId="";
	private String shopSignId="";
	private LinearLayout lldes;
	private TextView tvdes;
	private LinearLayout lladvertisement;
	private TextView tvadvertisement;
	/**
	 * request_ad and result_ad are both 0, so the ad branch in onActivityResult matches request
	 * code 0 with result code 0.
	 */
	public static final int request_ad = 0;
	public static final int result_ad = 0;
	/**
	 * The description screen's result is accepted only when its result code is also 1024.
	 */
	public static final int request_des = 1024;
	private LinearLayout llaftersale;
	private TextView tvaftersale;
	private LinearLayout llfreight;
	private TextView tvfreight;
	private Dialog dialog;
	private TextView tvcencle;
	private TextView tvphoto;
	private TextView tvnative;
	/**
	 * Last successful upload response, kept so the finish handler can read its first image id.
	 */
	private ImgLogoEntity imgLogoEntity;
	/**
	 * Mirrors the store-link toggle as "1" or "0"; it is assigned only in setData and the click
	 * handler, so it stays null until the first detail fetch returns.
	 */
	private String is_shore_url;
	private ImageView iv_freight;
	private LinearLayout store_link;
	private LinearLayout download;
	private ImageView download_freight;
	/**
	 * Mirrors the save-image toggle as "1" or "0", with the same lifecycle as is_shore_url.
	 */
	private String is_save_img;
	private ImageView ivsignboard;
	private TextView textView8;


	@Override
	protected void initNet() {
	}

	@Override
	protected View initSubSuccee() {
		return null;
	}

	@Override
	public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_set_shop, container, false);
		state = Environment.getExternalStorageState();
		// Permissions are requested each time the view is created, not once per fragment.
		_requestPermissions();
		return view;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// Passes the grant results to PermissionsManager so the pending PermissionsResultAction
		// from _requestPermissions is called.
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

	private void _requestPermissions() {
		PermissionsManager pm = PermissionsManager.getInstance();
			// Asks for every permission the manifest declares that is not yet granted. Both
			// callbacks are empty, so granting or denying does not change what this screen does.
			pm.requestAllManifestPermissionsIfNecessary(getActivity(), new PermissionsResultAction() {
				@Override
				public void onGranted() {
				}

				@Override
				public void onDenied(String permission) {
				}

			});
		}

	@Override
	protected void initViews(View v) {
		// The fetch starts before the lookups below. setData, run from its callback, writes to
		// these views, so they must be bound by the time the response is handled.
		initNetWork();

		store_link = (LinearLayout) v.findViewById(R.id.store_link);
		download = (LinearLayout) v.findViewById(R.id.download);
		download_freight = (ImageView) v.findViewById(R.id.download_freight);
		llaftersale = (LinearLayout) v.findViewById(R.id.ll_after_sale);
		tvaftersale = (TextView) v.findViewById(R.id.tv_after_sale);
		llfreight = (LinearLayout) v.findViewById(R.id.ll_freight);
		tvfreight = (TextView) v.findViewById(R.id.tv_freight);
		btn = (Button) v.findViewById(R.id.btn);
		iv_freight = (ImageView) v.findViewById(R.id.iv_freight);
		lladvertisement = (LinearLayout) v.findViewById(R.id.ll_advertisement);
		tvadvertisement = (TextView) v.findViewById(R.id.tv_advertisement);
		lldes = (LinearLayout) v.findViewById(R.id.ll_des);
		tvdes = (TextView) v.findViewById(R.id.tv_des);
		rlcontact = (RelativeLayout) v.findViewById(R.id.rl_contact);
		tvsetcontact = (TextView) v.findViewById(R.id.tv_set_contact);
		lleditcontact = (LinearLayout) v.findViewById(R.id.ll_edit_contact);
		etcontact = (EditText) v.findViewById(R.id.et_contact);
		tvcontact = (TextView) v.findViewById(R.id.tv_contact);
		llstoresign = (LinearLayout) v.findViewById(R.id.ll_store_sign);
		tvstoresign = (TextView) v.findViewById(R.id.tv_store_sign);
		textView = (TextView) v.findViewById(R.id.textView);
		llstorelogo = (LinearLayout) v.findViewById(R.id.ll_store_logo);
		ivstorelogo = (ImageView) v.findViewById(R.id.iv_store_logo);
		rlstorename = (RelativeLayout) v.findViewById(R.id.rl_store_name);
		tvstorename = (TextView) v.findViewById(R.id.tv_store_name);
		tvname = (TextView) v.findViewById(R.id.tv_name);
		tvTitle = (TextView) v.findViewById(R.id.tv_title);
		ivBack = (LinearLayout) v.findViewById(R.id.iv_back);
		ivSignboard = (ImageView) v.findViewById(R.id.iv_signboard);

		tvTitle.setText("店铺设置");
		initListener();
		// FIT_XY stretches both images to their view bounds; the upload path sets it again after
		// Glide loads a new image.
		ivstorelogo.setScaleType(ImageView.ScaleType.FIT_XY);
		ivSignboard.setScaleType(ImageView.ScaleType.FIT_XY);

	}

	/**
	 * Requires shopDetailEntity and its data to be present, which holds only after initNetWork's
	 * callback has parsed a response.
	 */
	private void setData() {
		tvstorename.setText(shopDetailEntity.getData().getShop_name());

		if(!TextUtils.isEmpty(shopDetailEntity.getData().getLogo_url())){
			// The string from ConstUtils.imgUrl(50,50) is appended to the logo URL; empty URLs are
			// skipped, so the view keeps its layout image.
			MyImageLoader.getInstance().displayImage(
					Global.mContext,shopDetailEntity.getData().getLogo_url()+ ConstUtils.imgUrl(50,50),ivstorelogo);
		}
		if(!TextUtils.isEmpty(shopDetailEntity.getData().getShop_sign_url())){
			MyImageLoader.getInstance().displayImage(
					Global.mContext,shopDetailEntity.getData().getShop_sign_url()+ ConstUtils.imgUrl(50,50),ivSignboard);

		}
		//设置店铺客服热线
		tvsetcontact.setText(shopDetailEntity.getData().getPhone());
		des = shopDetailEntity.getData().getIntro();
		tvdes.setText(des);
		// The free-mail flag is stored in preferences for other screens to read, not shown here.
		PreferencesUtils.putString(Global.mContext,"is_free_mail",shopDetailEntity.getData().getIs_free_mail());

		// Any value other than "1" counts as off. For example, "0" or "2" both show the tjsp_6
		// icon and set is_shore_url to "0".
		if(shopDetailEntity.getData().getIs_shore_url().equals("1")){
			iv_freight.setImageResource(R.drawable.tjsp_6_pre);
			is_shore_url = "1";
		}else{
			iv_freight.setImageResource(R.drawable.tjsp_6);
			is_shore_url = "0";
		}
		if(shopDetailEntity.getData().getIs_save_img().equals("1")){
			download_freight.setImageResource(R.drawable.tjsp_6_pre);
			is_save_img = "1";
		}else{
			download_freight.setImageResource(R.drawable.tjsp_6);
			is_save_img = "0";
		}

	}

	private void initListener() {
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mActivity.finish();
			}
		});
		rlstorename.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setShopName();
			}
		});
		rlcontact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setShopPhone();
			}
		});
		llstorelogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current = "shop_logo";
				currentIV = ivstorelogo;
				showDiaLog();
			}
		});

		store_link.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon and flag flip before the request. Both success and failure then call
				// initNetWork, so setData redraws the toggle from the server value. After a failed
				// change from "0", the icon shows on, then goes back to off if the server still
				// returns "0".
				if (is_shore_url.equals("0")){
					iv_freight.setImageResource(R.drawable.tjsp_6_pre);
					is_shore_url = "1";
				}else{
					iv_freight.setImageResource(R.drawable.tjsp_6);
					is_shore_url = "0";
				}

				okHttpUtils.getupdateShopLink(is_shore_url, new OkHttpUtils.CallListener() {
					@Override
					public void call(String body) {

						Beans beans = gson.fromJson(body,Beans.class);
						if(beans.getError() == 0){

							showToast("设置成功");
							initNetWork();

						}else {
							showToast("设置失败");
							initNetWork();
						}
					}
				});
			}
		});


		download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same flip, send and reload pattern as the store-link toggle, but through
				// getUpdateSaveImg and the is_save_img flag.
				if (is_save_img.equals("0")){
					download_freight.setImageResource(R.drawable.tjsp_6_pre);
					is_save_img = "1";
				}else{
					download_freight.setImageResource(R.drawable.tjsp_6);
					is_save_img = "0";
				}


				okHttpUtils.getUpdateSaveImg(is_save_img, new OkHttpUtils.CallListener() {
					@Override
					public void call(String body) {

						Beans beans = gson.fromJson(body,Beans.class);
						if(beans.getError() == 0){

							showToast("设置成功");
							initNetWork();

						}else {
							showToast("设置失败");
							initNetWork();
						}
					}
				});
			}
		});
		lldes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current intro goes in as the "des" extra. The edited text comes back to
				// onActivityResult under request_des.
				Intent intent = new Intent(Global.mContext, StoreDesActivity.class);
				intent.putExtra("des",des);
				startActivityForResult(intent,request_des);
			}
		});
		lladvertisement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Global.mContext, ADStoreActivity.class);
				// This is started through the host activity rather than this fragment, so the
				// result goes to the activity's onActivityResult.
				mActivity.startActivityForResult(intent, request_ad);
			}
		});
		// The ad row is hidden whatever listener was attached above.
		lladvertisement.setVisibility(View.GONE);
		btn.setText("完成");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Name and phone come from the text views, so values changed in the edit dialogs
				// are saved only here. The intro comes from des, and the images from the ids set
				// by uploads.
				OkHttpUtils okHttpUtils = new OkHttpUtils();
				String id = "";
				if(imgLogoEntity != null){
					id = imgLogoEntity.getData().get(0).getImage_id()+"";
				}
				okHttpUtils.addShop(tvstorename.getText().toString().trim(), des,shopLogoId,"",
						tvsetcontact.getText().toString().trim(), "","","","","","",shopSignId,"0");
				// The response handler is attached to the same instance that addShop was called
				// on.
				okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
					@Override
					public void call(String body) {
						Beans beans = gson.fromJson(body,Beans.class);
						// A nonzero error shows the server's message and keeps the screen open.
						// Zero closes the activity and caches the intro in preferences.
						if(beans.getError() != 0){
							showToast(beans.getMsg());
						}else {
							showToast("修改成功");
							mActivity.finish();
							PreferencesUtils.putString(Global.mContext,"intro",des);
						}
					}
				});
			}
		});
		llstoresign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current="shop_sign";
				currentIV = ivSignboard;
				showDiaLog();
			}
		});
		llaftersale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Global.mContext, AfterSalesServiceActivity.class);
				startActivity(intent);
			}
		});
		llfreight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Global.mContext,PublicWebActivity.class);
				intent.putExtra("type","运费");
				startActivity(intent);
			}
		});
	}

	private void initNetWork() {
		// The progress dialog is dismissed only inside the callback after setData, so a failed
		// fetch or a parse error leaves it showing.
		mActivity.showProgressDialog("加载");
		OkHttpUtils okHttpUtils = new OkHttpUtils();
		// The shop is looked up by the shop_id stored in preferences. orders_return_day is cached
		// before setData runs.
		okHttpUtils.shopGetInfo(PreferencesUtils.getString(Global.mContext,"shop_id"),new OkHttpUtils.CallListener() {
			@Override
			public void call(String body) {
				shopDetailEntity = gson.fromJson(body, ShopDetailEntity.class);
				 String orders_return_day = shopDetailEntity.getData().getOrders_return_day();
				PreferencesUtils.putString(Global.mContext,"orders_return_day",orders_return_day);
				setData();
				mActivity.dismissProgressDialog();
			}
		});
	}

	private ImageView ivSignboard;
	private TextView tvstoresign;
	private LinearLayout llstoresign;
	/**
	 * The image view that the next upload result is loaded into, set together with current by the
	 * logo and signboard rows.
	 */
	private ImageView currentIV;
	private TextView textView;
	private ShopDetailEntity shopDetailEntity;
	private LinearLayout llstorelogo;
	private String ad;
	private Button btn;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The description result is used only when data is present and both codes are 1024. The
		// text view and des are updated together so addShop sends what is shown.
		if(data !=null&&requestCode == request_des && resultCode == 1024){
			tvdes.setText(data.getStringExtra("des"));
			des = data.getStringExtra("des");
		}
		// The ad screen hands its text back with result_ad when the user leaves it.
		if(data !=null&&requestCode == request_ad && resultCode == result_ad){
			ad = data.getStringExtra("ad");
			tvadvertisement.setText(ad);
		}
	}

	/**
	 * The dialog opens with the shown phone and caps input at 15 characters. Confirming only sets
	 * tvsetcontact; nothing is sent until the finish button.
	 */
	private void setShopPhone() {
		String phone = tvsetcontact.getText().toString().trim();
		if(TextUtils.isEmpty(phone)){
			phone ="";
		}
		dialogPhone = new MDEditDialog.Builder(mActivity)
				.setTitleVisible(true)//是否显示标题
				.setTitleText("请输入联系方式")//标题内容
				.setTitleTextSize(20)//标题字体大小
				.setTitleTextColor(R.color.const_text)//标题字体颜色
				.setMaxLength(15)//输入字符长度
				.setHintText("15位字符")//设置提示语
				.setContentText(phone)//设置已有的内容
				.setMaxLines(1)//最大显示行数
				.setContentTextColor(R.color.colorPrimary)//输入内容字体颜色
				.setButtonTextSize(14)//按钮文本字体大小
				.setLeftButtonTextColor(R.color.const_pt_text)
				.setLeftButtonText("取消")
				.setRightButtonTextColor(R.color.const_color)
				.setRightButtonText("确定")
				.setLineColor(R.color.colorPrimary)//底部两个按钮的分割线线条颜色
				//设置两个按钮的点击事件
				.setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
					@Override
					public void clickLeftButton(View view, String editText) {
						dialogPhone.dismiss();
					}

					@Override
					public void clickRightButton(View view, String editText) {
						tvsetcontact.setText(editText);
						dialogPhone.dismiss();
					}
				})
				.setMinHeight(0.3f)//对话框最小高度比例
				.setWidth(0.8f)//设置dialog宽度比例
				.build();
		dialogPhone.show();
	}

	/**
	 * The dialog opens with the shown name and caps input at 10 characters. Confirming only sets
	 * tvstorename, which addShop later reads.
	 */
	private void setShopName() {
		String name = tvstorename.getText().toString().trim();
		if(TextUtils.isEmpty(name)){
			name = "";
		}

		dialogName = new MDEditDialog.Builder(mActivity)
				.setTitleVisible(true)//是否显示标题
				.setTitleText("请输入店铺名字")//标题内容
				.setTitleTextSize(20)//标题字体大小
				.setTitleTextColor(R.color.const_text)//标题字体颜色
				.setMaxLength(10)//输入字符长度
				.setHintText("10位字符")//设置提示语
				.setContentText(name)//设置已有的内容
				.setMaxLines(1)//最大显示行数
				.setContentTextColor(R.color.colorPrimary)//输入内容字体颜色
				.setButtonTextSize(14)//按钮文本字体大小
				.setLeftButtonTextColor(R.color.const_pt_text)
				.setLeftButtonText("取消")
				.setRightButtonTextColor(R.color.const_color)
				.setRightButtonText("确定")
				.setLineColor(R.color.colorPrimary)//底部两个按钮的分割线线条颜色
				//设置两个按钮的点击事件
				.setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
					@Override
					public void clickLeftButton(View view, String editText) {
						dialogName.dismiss();
					}

					@Override
					public void clickRightButton(View view, String editText) {
						tvstorename.setText(editText);
						dialogName.dismiss();
					}
				})
				.setMinHeight(0.3f)
				.setWidth(0.8f)
				.build();
		dialogName.show();

	}


	/**
	 * Lets the user take a photo or pick one from the gallery. takePhoto is fetched once and
	 * reused. Crop and compression options are rebuilt on each call.
	 */
	private void showDiaLog() {
		if(takePhoto==null)
		{
			takePhoto=getTakePhoto();
		}
		 // Crops to a 1:1 aspect with the library's own cropper; only the camera path below passes
		 // these options.
		 cropOption = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
		 // Compression targets at most 50*1024 = 51200 bytes and 800 pixels, and only the gallery
		 // path enables it.
		 compressConfig = new CompressConfig.Builder().
				 			      setMaxSize(50*1024).
				 			      setMaxPixel(800).
				 			      create();
		View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_log, null);
		tvcencle = (TextView) view.findViewById(R.id.tv_cencle);
		tvphoto = (TextView) view.findViewById(R.id.tv_photo);
		tvnative = (TextView) view.findViewById(R.id.tv_native);
		dialog = Global.showDialog(mActivity, view);

		dialog.show();
		tvphoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The capture file sits under external storage in /temp and is named by the
				// current millisecond time, so each capture writes a new file. The parent folder
				// is created first if it is missing.
				File file = new File(Environment.getExternalStorageDirectory(),
						"/temp/" + System.currentTimeMillis() + ".jpg");
				if (!file.getParentFile().exists()) {
					// 如果目标目录不存在，则创建
					file.getParentFile().mkdirs();
				}
				Uri imageUri = Uri.fromFile(file);
				takePhoto.onPickFromCaptureWithCrop(imageUri, cropOption);
				dialog.dismiss();
			}
		});
		tvnative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePhoto.onEnableCompress(compressConfig,true).onPickFromGallery();
				dialog.dismiss();
			}
		});
		tvcencle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	@Override
	public void takeFail(String msg) {
		super.takeFail(msg);
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void takeSuccess(String imagePath) {
		try {
			super.takeSuccess(imagePath);
			final File nativeFile = new File(imagePath);
			String id = PreferencesUtils.getString(Global.mContext,"user_id");
			String token = PreferencesUtils.getString(Global.mContext,"request_token");
			// A random UUID is 36 characters; removing its 4 hyphens leaves 32 hex characters for
			// the upload file name.
			String imgename = UUID.randomUUID().toString().replaceAll("-", "");
			com.zhy.http.okhttp.OkHttpUtils.post()
					.addFile("image", imgename+".jpg", nativeFile)
					.url("https://shop-upload.example/index.php?s=/Api/File/addImage")

					.addParams("belong_id",PreferencesUtils.getString(Global.mContext,"shop_id"))
					.addParams("type_code",current)
					.addParams("user_id",id)
					.addParams("app_type","android")
					.addParams("app_version","1")
					.addParams("request_token",token)
					.build()
					.execute(new StringCallback() {
						@Override
						public void onBefore(Request request, int id) {
							super.onBefore(request, id);
							mActivity.showProgressDialog("正在上传..");
						}

						@Override
						public void onError(Call call, Exception e, int id) {
							showToast("上传失败");
							mActivity.dismissProgressDialog();
						}

						@Override
						public void onResponse(String response, int id) {
							ImgLogoEntity entity = gson.fromJson(response, ImgLogoEntity.class);
							// Missing or empty data counts as a failure, which keeps get(0) below
							// from running on an empty list.
							if (entity == null || entity.getData() == null || entity.getData().isEmpty()) {
								showToast("上传失败");
								mActivity.dismissProgressDialog();
								return;
							}
							imgLogoEntity = entity;
							String url = imgLogoEntity.getData().get(0).getUrl();
							// Any value other than "shop_logo" stores the id as the signboard id.
							if(current.equals("shop_logo")){
								shopLogoId = (imgLogoEntity.getData().get(0).getImage_id())+"";
							}else{
								shopSignId = (imgLogoEntity.getData().get(0).getImage_id())+"";
							}
								// The returned URL is loaded into currentIV, with the placeholder
								// drawable shown if loading fails.
								Glide.with(SetShopFragment.this.getActivity())
										.load(url)
										.error(R.drawable.goods_datil_placeholder_pic)
										.into(currentIV);
							currentIV.setScaleType(ImageView.ScaleType.FIT_XY);
							mActivity.dismissProgressDialog();
						}
					});
		} catch (Exception e) {
			// An exception while building or sending the request is only printed; no toast or
			// dialog change follows.
			e.printStackTrace();
		}
	}


}
