/*
 * Shows and edits the signed-in user's profile screen: avatar, nickname, sex, intro, region and a
 * shareable QR code. On network init it fetches the user info, parses it into personalEntity and
 * fills the labels; the nickname, intro and region editors return early until that first response
 * has arrived. Tapping a profile row opens its dialog, and confirmed nickname, intro and sex
 * choices update the label at once and send that one field through updateInfoUser. The avatar row
 * goes through TakePhoto (camera with crop, or gallery with compression), and takeSuccess uploads
 * the resulting file, stores and broadcasts the returned URL, then refetches the profile.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.ImgLogoEntity;
import com.syvovan.haojinhuo.wdl.bean.PersonalEntity;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PictureUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.haojinhuo.wdl.utils.QRCodeUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDEditDialog;
import com.wevey.selector.dialog.MDSelectionDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Uses mActivity, okHttpUtils, gson, inflater, ivBack, tvTitle, showToast and getTakePhoto without
 * declaring them, so they come from BaseFragment; mActivity must already be attached before any
 * listener here runs.
 */
public class PersonageSetFragment extends BaseFragment {
    private static final boolean DEBUG_LIFECYCLE = false;
    private static final int TAKE_PHOTO = 1;
    private static final int PICTURE_CAPTURE = 2;
    private static final int ZOOM_AFTER_TAKE_PHOTO = 3;
    private static final int ZOOM_AFTER_PICTURE_CAPTURE = 4;
    private LinearLayout llqr,
            lldes,                            //简介
            llsex, llname,                    //姓名
            lllocation,                       //地区
            llhead;                      //头像
    //简介
    private TextView tvdes;
    //性别
    private TextView tvsex;
    //名称
    private TextView tvname;
    //地区
    private TextView tvlocation;
    //头像
    private ImageView tvhead;
    /**
     * Null until the first getInfoUser response is parsed; showDes, showLocation and showName
     * check it so their dialogs can prefill from its data.
     */
    private PersonalEntity personalEntity;
    /**
     * Held in fields because each dialog's own click listener, created inside the builder chain,
     * calls dismiss on it; the field is assigned by build() before any click can arrive.
     */
    private MDEditDialog des, location, mdEditDialog;
    private Dialog dialog;
    private TextView tvcencle, tvphoto, tvnative;
    /**
     * Rebuilt on every showDiaLog call together with cropOption, so the camera and gallery
     * handlers always see the current settings.
     */
    private CompressConfig compressConfig;
    //剪切默认参数
    private CropOptions cropOption;
    private Uri imageUri;
    private String state;
    /**
     * Tag for which image is being picked; the avatar row sets it to "user_avatar", the same value
     * sent as type_code with the upload.
     */
    private String current = "";
    private ImgLogoEntity imgLogoEntity;
    private String shopLogoId = "";
    /**
     * Same numeric values as the Android Activity result codes: -1 for success, 0 for cancel and 1
     * for the first user-defined code.
     */
    public static final int RESULT_OK = -1;
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_FIRST_USER = 1;
    /**
     * Fetched lazily from getTakePhoto on the first avatar tap and reused afterwards, so every
     * pick goes through the same instance that later calls takeSuccess.
     */
    private TakePhoto takePhoto;
    private String filePath;
    MDSelectionDialog sex;
    /**
     * Last QR bitmap built by showCode; showSaveQr writes this field to the gallery, so it always
     * saves the code from the most recent open.
     */
    private Bitmap qrImage;

    public PersonageSetFragment(){}

    /**
     * Returns null, so the screen's view comes only from onCreateFragmentView.
     */
    @Override
    protected View initSubSuccee() { return null; }

    /**
     * Inflates the profile layout without attaching it to the container, leaving attachment to the
     * fragment machinery.
     */
    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_personage, container, false);
        state = Environment.getExternalStorageState();
        return view;
    }

    @Override
    protected void initNet() {
        initNetwork();
    }

    /**
     * Dismisses any progress dialog before the request, including the one left open after an
     * avatar upload calls back into this method.
     */
    @Override
    protected void initNetwork() {
        mActivity.dismissProgressDialog();
        okHttpUtils.getInfoUser(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // Assigning personalEntity here is what unlocks the nickname, intro and region
                // editors.
                personalEntity = gson.fromJson(body, PersonalEntity.class);
                // The avatar URL gets the ConstUtils.imgUrl(90, 90) suffix appended, requesting a
                // sized variant for the header image.
                MyImageLoader.getInstance().displayImage(
                        Global.mContext,
                                personalEntity.getData().getAvatar_url()+ ConstUtils.imgUrl(90, 90),
                                tvhead);
                tvhead.setScaleType(ImageView.ScaleType.FIT_XY);
                // Maps the server code to a label: "1" shows the male label, "2" the female label,
                // and any other value, such as "0", the unspecified label.
                String sex = "";
                if (personalEntity.getData().getSex().equals("1")){
                    sex = "男";
                }else if (personalEntity.getData().getSex().equals("2")) {
                    sex = "女";
                }else {
                    sex = "未指定";
                }
                tvname.setText(personalEntity.getData().getNickname());
                tvsex.setText(sex);
                tvdes.setText(personalEntity.getData().getIntro());
            }
        });
    }

    /**
     * Views must be bound before initListener runs, because each listener is attached to a field
     * assigned above it.
     */
    @Override
    protected void initViews(View view) {
        ivBack = (LinearLayout) view.findViewById(R.id.iv_back);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText("个人信息");
        llqr = (LinearLayout) view.findViewById(R.id.ll_qr);
        lldes = (LinearLayout) view.findViewById(R.id.ll_des);
        tvdes = (TextView) view.findViewById(R.id.des);
        llsex = (LinearLayout) view.findViewById(R.id.ll_sex);
        tvsex = (TextView) view.findViewById(R.id.tv_sex);
        lllocation = (LinearLayout) view.findViewById(R.id.ll_location);
        tvlocation = (TextView) view.findViewById(R.id.tv_location);
        llname = (LinearLayout) view.findViewById(R.id.ll_name);
        tvname = (TextView) view.findViewById(R.id.tv_name);
        llhead = (LinearLayout) view.findViewById(R.id.ll_head);
        tvhead = (ImageView) view.findViewById(R.id.tv_head);
        tvhead.setScaleType(ImageView.ScaleType.FIT_XY);

        initData();
        initListener();
    }

    private void initData() {
    }

    private void initListener() {
        llhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the pick as an avatar before opening the camera/gallery chooser.
                current = "user_avatar";
                showDiaLog();
            }
        });
        llname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showName();
            }
        });
        lllocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLocation();
            }
        });
        llsex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSex();
            }
        });
        lldes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDes();
            }
        });
        llqr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCode();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        //标题
        tvTitle.setText("个人信息");
    }

    /**
     * Builds a fresh dialog on each open; the local dialog and tvcencle shadow the fields of the
     * same name, so the avatar chooser's references are untouched.
     */
    private void showCode() {
        View dialogview = LayoutInflater.from(mActivity).inflate(R.layout.dialog_two_code, null);
        final Dialog dialog = Global.showDialogPT(mActivity, dialogview);
        TextView tvcencle = (TextView) dialogview.findViewById(R.id.tv_cencle);
        ImageView ivCode = (ImageView) dialogview.findViewById(R.id.iv_code);
        // Path is placed under getFileRoot, with the current millisecond time in the name to keep
        // successive files distinct.
        filePath = getFileRoot(mActivity)+File.separator+"qr_"+System.currentTimeMillis()+".jpg";
        // The QR payload is built from the stored shop_id, user_id and kxnum preferences, so it
        // reflects whatever those values are at the moment the dialog opens.
        String url = "http://portal.example/index.php?s=/Wap/Shop/index/appscan/q1/shop_id/"+PreferencesUtils.getString(Global.mContext,"shop_id")+"/user_id/"+
        PreferencesUtils.getString(Global.mContext,"user_id")+"/kxnum/"+PreferencesUtils.getString(Global.mContext,"kxnum");
        // Renders an 800 by 800 bitmap and keeps it in qrImage for a later save.
        qrImage = QRCodeUtil.createQRImage(url, 800,
                800);
        ivCode.setImageBitmap(qrImage);
        dialog.show();
        tvcencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A long press on the code opens the save prompt, which reads qrImage rather than the
        // view.
        ivCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveQr();
                return false;
            }
        });
    }

    /**
     * Reuses a confirm-style layout and relabels its action text to a save label.
     */
    private void showSaveQr() {
        View inflate = inflater.inflate(R.layout.dialog_deleta, null);
        final Dialog savedialog = Global.showDialog(mActivity, inflate);
        TextView saveQr = (TextView) inflate.findViewById(R.id.tv_delete_bank_card);
        TextView tvCancle = (TextView) inflate.findViewById(R.id.tv_cencle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedialog.dismiss();
            }
        });
        saveQr.setText("保存图片");
        saveQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery write runs on a new thread, and the prompt is dismissed right after
                // start without waiting for it to finish.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ConstUtils.saveImageToGallery(Global.mContext,qrImage);
                            Global.showToast("保存成功");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Global.showToast("保存失败");
                        }
                    }
                }).start();
                savedialog.dismiss();
            }
        });
        savedialog.show();
    }

    /**
     * Opens a one-line editor, capped at 20 characters, prefilled with the current intro.
     */
    private void showDes() {
        if (personalEntity == null) return;

        des = new MDEditDialog.Builder(mActivity)
                .setTitleVisible(true)
                .setTitleText("设置简介")
                .setTitleTextSize(20)
                .setTitleTextColor(R.color.black_light)
                .setMaxLength(20)
                .setHintText("20位字符")
                .setMaxLines(1)
                .setContentText(personalEntity.getData().getIntro())
                .setContentTextColor(R.color.colorPrimary)
                .setButtonTextSize(14)
                .setContentTextSize(11)
                .setLeftButtonTextColor(R.color.colorPrimary)
                .setLeftButtonText("取消")
                .setRightButtonTextColor(R.color.colorPrimary)
                .setRightButtonText("确定")
                .setLineColor(R.color.colorPrimary)
                .setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
                    @Override
                    public void clickLeftButton(View view, String text) {
                        des.dismiss();

                    }

                    @Override
                    public void clickRightButton(View view, String text) {
                        // Empty input only shows a prompt and keeps the dialog open; the label and
                        // server stay unchanged.
                        if (TextUtils.isEmpty(text)) {
                            showToast("请填写简介");
                        } else {

                            tvdes.setText(text);
                            // Only the fourth argument carries the text; the other slots are
                            // passed as empty strings. The label is updated before the server
                            // replies, and the reply's message is shown whatever its error code.
                            okHttpUtils.updateInfoUser("","","",text,"",
                                    new OkHttpUtils.CallListener() {
                                        @Override
                                        public void call(String body) {
                                            Beans beans = gson.fromJson(body, Beans.class);
                                            if (beans.getError() != 0){
                                                showToast(beans.getMsg());
                                            }else {
                                                showToast(beans.getMsg());
                                            }
                                        }
                                    });
                            des.dismiss();
                        }
                    }
                }).setMinHeight(0.3f)
                .setWidth(0.8f)
                .build();
        des.show();
    }

    /**
     * Built on each tap; the item listener reads datas at click time, so the items added after
     * build() are in place when it runs.
     */
    private void showSex() {

        final ArrayList<String> datas = new ArrayList<>();
        sex = new MDSelectionDialog.Builder(mActivity)
                .setCanceledOnTouchOutside(true)
                .setItemTextColor(R.color.black_light)
                .setItemHeight(50)
                .setItemWidth(0.8f)
                .setItemTextSize(15)
                .setCanceledOnTouchOutside(true)
                .setOnItemListener(new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        // Position 0 is the male label and 1 the female label, in the order added
                        // below.
                        String s = datas.get(position);
                        tvsex.setText(s);
                        // The male label becomes "1" and anything else "2", matching the codes
                        // that initNetwork decodes.
                        if (s.equals("男")){
                            s = "1";
                        }else {
                            s = "2";
                        }
                        // The sex code goes in the fifth argument, with the other slots empty.
                        okHttpUtils.updateInfoUser("","","","",s,
                                new OkHttpUtils.CallListener() {
                                    @Override
                                    public void call(String body) {
                                        Beans beans = gson.fromJson(body, Beans.class);
                                        if (beans.getError() != 0){
                                            showToast(beans.getMsg());
                                        }else {
                                            showToast(beans.getMsg());
                                        }
                                    }
                                });
                        sex.dismiss();
                    }
                }).build();

        // Exactly two choices, so no item can map to the unspecified state.
        datas.add("男");
        datas.add("女");
        sex.setDataList(datas);
        sex.show();
    }

    /**
     * Confirming sets the region label and closes the dialog; no request is sent from this
     * handler.
     */
    private void showLocation() {
        if (personalEntity == null) return;
        location = new MDEditDialog.Builder(mActivity)
                .setTitleVisible(true)
                .setTitleText("设置地区")
                .setTitleTextSize(20)
                .setTitleTextColor(R.color.black_light)
                .setMaxLength(7)
                .setHintText("7位字符")
                .setContentText(personalEntity.getData().getNickname())
                .setMaxLines(1)
                .setContentTextColor(R.color.colorPrimary)
                .setButtonTextSize(14)
                .setLeftButtonTextColor(R.color.colorPrimary)
                .setLeftButtonText("取消")
                .setRightButtonTextColor(R.color.colorPrimary)
                .setRightButtonText("确定")
                .setLineColor(R.color.colorPrimary)
                .setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
                    @Override
                    public void clickLeftButton(View view, String text) {
                        location.dismiss();

                    }

                    @Override
                    public void clickRightButton(View view, String text) {
                        if (TextUtils.isEmpty(text)) {
                            showToast("请填写地区");
                        } else {
                            tvlocation.setText(text);
                            location.dismiss();
                        }
                    }
                }).setMinHeight(0.3f)
                .setWidth(0.8f)
                .build();
        location.show();
    }

    /**
     * Opens a one-line editor capped at 7 characters, prefilled with the current nickname.
     */
    private void showName() {
        if (personalEntity == null) return;
        mdEditDialog = new MDEditDialog.Builder(mActivity)
                .setTitleVisible(true)
                .setTitleText("设置昵称")
                .setTitleTextSize(20)
                .setTitleTextColor(R.color.black_light)
                .setMaxLength(7)
                .setHintText("昵称")
                .setMaxLines(1)
                .setContentText(personalEntity.getData().getNickname())
                .setContentTextColor(R.color.colorPrimary)
                .setButtonTextSize(14)
                .setLeftButtonTextColor(R.color.colorPrimary)
                .setLeftButtonText("取消")
                .setRightButtonTextColor(R.color.colorPrimary)
                .setRightButtonText("确定")
                .setLineColor(R.color.colorPrimary)
                .setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
                    @Override
                    public void clickLeftButton(View view, String text) {
                        mdEditDialog.dismiss();

                    }

                    @Override
                    public void clickRightButton(View view, final String text) {
                        if (TextUtils.isEmpty(text)) {
                            showToast("请填写昵称");
                        } else {
                            tvname.setText(text);
                            // The nickname goes in the first argument, with the other slots empty.
                            okHttpUtils.updateInfoUser(text,"","","","",new OkHttpUtils.CallListener() {
                                @Override
                                public void call(String body) {
                                    Beans beans = gson.fromJson(body, Beans.class);
                                    if (beans.getError() != 0){
                                        showToast(beans.getMsg());
                                    }else {
                                        showToast(beans.getMsg());
                                        // The cached nick preference changes only when the server
                                        // reports error 0, while the label above was already set
                                        // before the reply.
                                        PreferencesUtils.putString(Global.mContext,"nick",text);
                                    }
                                }
                            });
                            mdEditDialog.dismiss();
                        }
                    }
                }).setMinHeight(0.3f)
                .setWidth(0.8f)
                .build();
        mdEditDialog.show();
    }

    /**
     * Offers camera or gallery for the avatar; both results arrive later in takeSuccess through
     * the shared takePhoto instance.
     */
    private void showDiaLog() {
        if (takePhoto == null) {
            takePhoto = getTakePhoto();
        }
        // Forces a square crop (aspect 1:1) using the library's own crop screen instead of a
        // system crop app.
        cropOption = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        // Compression targets at most 50 * 1024 = 51200 bytes and at most 800 pixels on the longer
        // side.
        compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        final View view1 = LayoutInflater.from(mActivity).inflate(R.layout.dialog_log, null);
        tvcencle = (TextView) view1.findViewById(R.id.tv_cencle);
        tvphoto = (TextView) view1.findViewById(R.id.tv_photo);
        tvnative = (TextView) view1.findViewById(R.id.tv_native);
        dialog = Global.showDialog(mActivity, view1);
        dialog.show();

        tvcencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opened here stays up until takeSuccess dismisses it.
                mActivity.showProgressDialog("");
                //获取SD卡根目录
                File file = new File(
                        Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                // Creates the temp folder on first use so the camera has a place to write the
                // capture.
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                // The captured photo is written to the temp file and then cropped with cropOption
                // before being returned.
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOption);
                dialog.dismiss();
            }
        });

        tvnative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery picks are compressed with compressConfig; unlike the camera path, no
                // crop is applied.
                takePhoto.onEnableCompress(compressConfig, true).onPickFromGallery();
                dialog.dismiss();
            }
        });
    }

    /**
     * Receives the final local path of the cropped or compressed image and uploads it as the new
     * avatar.
     */
    @Override
    public void takeSuccess(String imagePath) {
        try {
            // The superclass is called first, before this override's dismiss and upload steps.
            super.takeSuccess(imagePath);
            mActivity.dismissProgressDialog();
            // The stored user_id is sent both as belong_id and as user_id, together with the
            // stored request_token.
            final String id = PreferencesUtils.getString(Global.mContext, "user_id");
            String token = PreferencesUtils.getString(Global.mContext, "request_token");
            File file = new File(imagePath);
            // Rotation is corrected on the file in place, so the uploaded bytes match how the
            // picture should be displayed.
            PictureUtils.amendRotatePhoto(file.getAbsolutePath());
            // A random UUID with its four dashes removed gives a 32-character hex file name, for
            // example 36 characters minus 4.
            final String imgename = UUID.randomUUID().toString().replaceAll("-", "");
            // Multipart upload with the image under the "image" field and the avatar type code;
            // callbacks drive the progress dialog.
            com.zhy.http.okhttp.OkHttpUtils.post()
                    .addFile("image", imgename + ".jpg", file)
                    .url("https://upload.example/index.php?s=/Api/File/addImage")
                    .addParams("belong_id", id)
                    .addParams("type_code", "user_avatar")
                    .addParams("user_id", id)
                    .addParams("app_type", "android")
                    .addParams("app_version", "1")
                    .addParams("request_token", token)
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
                            mActivity.dismissProgressDialog();
                            ImgLogoEntity imgLogoEntity = gson.fromJson(response, ImgLogoEntity.class);
                            // A null body, missing data list or empty list all count as a failed
                            // upload and stop here.
                            if (imgLogoEntity == null || imgLogoEntity.getData() == null
                                    || imgLogoEntity.getData().isEmpty()) {
                                showToast("上传失败");
                                return;
                            }
                            // Only the first returned entry is used as the new avatar URL.
                            final String url = imgLogoEntity.getData().get(0).getUrl();
                            // Cached under AVATAR_URL so other screens can read the new avatar
                            // without refetching.
                            PreferencesUtils.putString(Global.mContext,"AVATAR_URL", url);
                            // Shows the new image right away at the imgUrl(25, 25) size suffix,
                            // falling back to a placeholder drawable if loading fails.
                            Glide.with(getActivity()).load(url + ConstUtils.imgUrl(25, 25))
                                    .error(R.drawable.goods_datil_placeholder_pic).into(tvhead);
                            try {
                                // Broadcasts "change_photo", limited to this app's package,
                                // carrying the new URL as "imgpath" for any listening screen; a
                                // failure here is logged and does not stop the refresh below.
                                Intent intent = new Intent();
                                intent.setAction("change_photo");
                                intent.setPackage(getActivity().getPackageName());
                                intent.putExtra("imgpath",url);
                                getActivity().sendBroadcast(intent);
                                mActivity.dismissProgressDialog();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Refetches the profile so personalEntity and all labels reflect the
                            // server after the change.
                            initNetwork();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the app's external files directory when storage is mounted and it is available,
     * otherwise falls back to internal app storage, so a path is always returned.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }

        return context.getFilesDir().getAbsolutePath();
    }
}
