/*
 * Builds the account screen: it asks the server for the user's rank, shows the name, member number
 * and avatar cached in preferences, and fills a fixed menu list and order shortcuts that open
 * other screens. initNet runs the network request first and then initData, which also prepares an
 * image folder on external storage through init, openDir and isFolderExists. A receiver registered
 * in initViews and unregistered in onDestroy reruns initData whenever a "change_photo" broadcast
 * arrives. The avatar dialog helpers share the dialog, origUri, cropUri and mImageDir fields, so
 * getCameraTempFile needs init to have set mImageDir first.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beanbean;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.ImgLogoEntity;
import com.syvovan.haojinhuo.wdl.bean.PersonalEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.BillActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ManageAddressActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MoneyManageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MyCollectActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MyIntegralActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MyOrderActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PictureBrowsingActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RichActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SettingActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopcartActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MysBaseAdapter;
import com.syvovan.haojinhuo.wdl.ui.hodler.ViewHodle;
import com.syvovan.haojinhuo.wdl.ui.view.PublicListView;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeFragment<T> extends BaseFragment {
    /**
     * Holds the menu entries last built by getData; each call replaces it with a new list.
     */
    private java.util.ArrayList<Beanbean> list;
    private Beanbean bean;
    private List<Integer> meListIv = new ArrayList<>();
    private LinearLayout listview_me, llallorder, llwaitsh, llwaitshipments, llwaitpay, lladdshop;
    /**
     * Adapter of the most recent list added by addListView.
     */
    private baseAdapter<T> adapter;
    private TextView tvname, tvcencle, tvphoto, tvnative;
    public TextView tvmelevel;
    private AutoRelativeLayout llmesetting;
    private Dialog dialog;
    private ImageView civhead, ivJuhua;
    private TextView tvNum, tv_exchange, tvPhone;
    private ImgLogoEntity imgLogoEntity;
    /**
     * Request code for the gallery pick started from the avatar dialog.
     */
    public static final int SELECT_PIC = 10;
    /**
     * Request code for the crop screen started by startActionCrop.
     */
    private static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 3;
    /**
     * Set together by getCameraTempFile: origUri is the camera output file and cropUri is the crop
     * output that startActionCrop writes to.
     */
    private Uri cropUri, origUri;
    private PersonalEntity personalEntity;
    private boolean isIm;
    private ImageView ivLevel;
    private MyReceiver myReceiver;
    private Resources resources;
    private File file, mImageDir;
    private String pathLogo;
    String photoTool = "photoTools";
    /**
     * Root folder on external storage, ending with a separator so that init can append
     * IMAGE_FILE_DIR directly.
     */
    private String paths = Environment.getExternalStorageDirectory() + File.separator
            + this.photoTool + File.separator;
    String FILENAMEDIR = "photoTool";
    String IMAGE_FILE_DIR = "image";
    /**
     * Request code for the camera capture started from the avatar dialog.
     */
    private static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 4;
    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_mes, container,false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initNet() {
        // The request is only started here and its callback comes later, so initData fills the
        // cached fields straight away without waiting for it.
        initNetwork();
        initData();
    }

    @Override
    protected void initNetwork() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        mActivity.showProgressDialog("");
        okHttpUtils.getInfoUser(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // The body is parsed once as Beans only to read the error code; the full
                // PersonalEntity is parsed only after that code is 0.
                Beans beans = gson.fromJson(body,Beans.class);
                // Fields are read only when error is 0. The progress dialog shown before the
                // request is dismissed for every response.
                if (beans.getError() == 0){
                    PersonalEntity personalEntity = gson.fromJson(body,PersonalEntity.class);
                    // The rank icon and rank name are saved to preferences and then read back, so
                    // the displayed values are the stored ones.
                    String user_rank_icon = personalEntity.getData().getUser_rank_icon();
                    PreferencesUtils.putString(Global.mContext,"rankid",personalEntity.getData().getUser_rank_id());
                    PreferencesUtils.putString(Global.mContext, "user_rank_icon", user_rank_icon);
                    PreferencesUtils.putString(Global.mContext, "rank_name", personalEntity.getData().getUser_rank_name());
                    MyImageLoader.getInstance().displayImage(Global.mContext, PreferencesUtils.getString(Global.mContext, "user_rank_icon"), ivLevel);
                    tvmelevel.setText(PreferencesUtils.getString(Global.mContext, "rank_name"));
                    // Only when the rank id is the string "7" does the approval flag override the
                    // icon and label just set: "0" swaps in a fixed placeholder image and fixed
                    // text, and any other value keeps the icon and only changes the text.
                    if(personalEntity.getData().getUser_rank_id().equals("7")){
                        if (personalEntity.getData().getIs_approve().equals("0")){
                            MyImageLoader.getInstance().displayImage(getActivity(), "http://images.example/notFound.png", ivLevel);
                            tvmelevel.setText("未认证");
                        }else{
                            tvmelevel.setText("已认证");
                        }
                    }
                }
                mActivity.dismissProgressDialog();
            }
        });
    }

    @Override
    protected void initViews(View view) {
        resources = getResources();
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        listview_me = (LinearLayout) view.findViewById(R.id.listview_me);
        lladdshop = (LinearLayout) view.findViewById(R.id.ll_add_shop);
        llwaitsh = (LinearLayout) view.findViewById(R.id.ll_wait_sh);
        llwaitshipments = (LinearLayout) view.findViewById(R.id.ll_wait_shipments);
        llwaitpay = (LinearLayout) view.findViewById(R.id.ll_wait_pay);
        llallorder = (LinearLayout) view.findViewById(R.id.ll_all_order);
        llmesetting = (AutoRelativeLayout) view.findViewById(R.id.ll_me_setting);
        tvmelevel = (TextView) view.findViewById(R.id.tv_me_level);
        tvname = (TextView) view.findViewById(R.id.tv_name);
        civhead = (ImageView) view.findViewById(R.id.civ_head);
        tv_exchange = (TextView) view.findViewById(R.id.tv_exchange);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        ivJuhua = (ImageView) view.findViewById(R.id.iv_juhua);
        civhead.setScaleType(ImageView.ScaleType.FIT_XY);
        ivLevel = (ImageView) view.findViewById(R.id.iv_level);
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in result: a nonzero error shows the server's message, and zero shows a
                // fixed success toast.
                okHttpUtils.signIn(new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        Beans beans = gson.fromJson(body,Beans.class);
                        if (beans.getError() != 0){
                            Global.showToast(beans.getMsg());
                        }else{
                            Global.showToast("签到成功");
                        }
                    }
                });
            }
        });
        llmesetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both settings entries open SettingActivity; only the "key" extra differs between
                // them.
                Intent intent = new Intent(Global.mContext, SettingActivity.class);
                intent.putExtra("key", "个人设置");
                startActivity(intent);
            }
        });
        ivJuhua.setVisibility(View.VISIBLE);
        ivJuhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, SettingActivity.class);
                intent.putExtra("key", "系统设置");
                startActivity(intent);
            }
        });
        // Listeners are attached before the receiver is registered and before the menu list is
        // added; none of these steps depends on server data.
        initListener();
        try {
            myReceiver = new MyReceiver();
            // Registered on the shared Global context rather than on the fragment's activity, so
            // onDestroy must unregister it on that same context.
            IntentFilter intentFilter = new IntentFilter("change_photo");
            Global.mContext.registerReceiver(myReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        addFirstListView();
    }

    private void addFirstListView() {
        ListView listView = addListView(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order in which getData(1) adds entries: 0 points, 1
                // follows, 2 bills, 3 wallet, 4 addresses, 5 cart, 6 upgrade, 7 feedback, 8
                // hotline. Reordering that list without changing these cases sends taps to the
                // wrong screen.
                switch (position) {
                    case 0:
                        setIntent(MyIntegralActivity.class);
                        break;
                    case 1:
                        setIntent(MyCollectActivity.class);
                        break;
                    case 2:
                        setIntent(BillActivity.class);
                        break;
                    case 3:
                        Intent intent = new Intent(mActivity,MoneyManageActivity.class);
                        intent.putExtra("key","我的钱包");
                        startActivity(intent);
                        break;
                    case 4:
                        setIntent(ManageAddressActivity.class);
                        break;
                    case 5:
                        setIntent(ShopcartActivity.class);
                        break;
                    case 6:
                        setIntent(RichActivity.class);
                        break;
                    case 7:
                        Intent intent1 = new Intent(Global.mContext, PublicWebActivity.class);
                        intent1.putExtra("type", "平台建议");
                        startActivity(intent1);
                        break;
                    case 8:
                        Intent intentTel = new Intent();
                        // Uses the dial action, so the number only opens in the dialer and the
                        // user still has to place the call.
                        intentTel.setAction("android.intent.action.DIAL");
                        intentTel.setData(Uri.parse("tel:4000001234"));
                        startActivity(intentTel);
                        break;
                }
            }
        });
    }

    private void initData() {
        // Everything shown here comes from preferences, so it reflects whatever was stored last.
        tvname.setText(PreferencesUtils.getString(Global.mContext, "nick"));
        tvNum.setText("进货号：" + PreferencesUtils.getString(Global.mContext, "kxnum"));
        String url = PreferencesUtils.getString(Global.mContext, "AVATAR_URL");
        // Only null is skipped; an empty URL still gets the size suffix appended and is passed to
        // the loader.
        if (url != null) {
            MyImageLoader.getInstance().displayImage(Global.mContext, url + ConstUtils.imgUrl(90, 90), civhead);
        }
        // Preparing the image folder here means each broadcast-triggered refresh also checks it
        // again.
        init();
    }

    /**
     * Adds a list to the container with its height fixed to fit every row, so it shows all entries
     * without scrolling. The first row is measured and the height is that row height times the
     * item count plus one pixel for each gap: nine rows of 100 px give 900 + 8 = 908 px.
     */
    private ListView addListView(int type) {
        ListView listView = new ListView(Global.mContext);
        listview_me.addView(listView);
        // getData is called three times in this method, and each call builds a new list; the
        // adapter keeps the first one and the other two are used only for their size.
        adapter = new baseAdapter<>(Global.mContext, getData(type), R.layout.me_item);
        listView.setAdapter(adapter);
        // Measuring with UNSPECIFIED lets the row take its natural height; the method assumes all
        // rows are as tall as row 0.
        View view = listView.getAdapter().getView(0, null, listView);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int dividerHeight = getData(type).size() - 1;
        int height = view.getMeasuredHeight() * getData(type).size() + dividerHeight;
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // Leaves an 8-pixel gap below the list.
        ll.setMargins(0, 0, 0, 8);
        listView.setLayoutParams(ll);
        listView.setBackgroundColor(resources.getColor(R.color.white));
        PublicListView publicListView = new PublicListView(listView,resources);
        return listView;
    }

    /**
     * Only type 1 builds a list. Any other type returns the list from an earlier call unchanged,
     * or null if none was built yet.
     */
    private List<Beanbean> getData(int type) {
        switch (type) {
            case 1:
                list = new java.util.ArrayList<Beanbean>();
                bean = new Beanbean(R.drawable.my_icon_integral, "我的积分");
                list.add(bean);
                bean = new Beanbean(R.drawable.my_icon_collect, "我的关注");
                list.add(bean);
                bean = new Beanbean(R.drawable.my_icon_list, "我的账单");
                list.add(bean);
                bean = new Beanbean(R.drawable.my_icon_bag, "我的钱包");
                list.add(bean);
                bean = new Beanbean(R.drawable.my_icon_address, "收货地址");
                list.add(bean);
                bean = new Beanbean(R.drawable.my_icon_cart, "购物车");
                list.add(bean);
                bean = new Beanbean(R.drawable.my_icon_bank, "会员升级");
                list.add(bean);
                bean = new Beanbean(R.drawable.opinion, "意见反馈");
                list.add(bean);
                bean = new Beanbean(R.drawable.customer_service, "客服热线:400-000-1234");
                list.add(bean);
                break;
        }
        return list;
    }

    /**
     * Binds each menu entry to R.layout.me_item, putting its icon to the left of its label in the
     * same text view.
     */
    class baseAdapter<T> extends MysBaseAdapter<Beanbean> {

        public baseAdapter(Context context, List<Beanbean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHodle hodle, List<Beanbean> list, int position) {
            hodle.setTextLeftDrawable(R.id.name, list.get(position).getContentint1());
            hodle.setText(R.id.name, list.get(position).getContent1());
        }
    }

    private void initListener() {
        // The order shortcuts all open MyOrderActivity: "all orders" passes no extra, and the
        // others pass a "position" extra of 1 (pay), 2 (shipments), 3 and 4.
        llallorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, MyOrderActivity.class);
                startActivity(intent);
            }
        });
        llwaitsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntent(MyOrderActivity.class, "position", 3);
            }
        });
        llwaitshipments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntent(MyOrderActivity.class, "position", 2);
            }
        });
        lladdshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntent(MyOrderActivity.class, "position", 4);
            }
        });
        lladdshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntent(MyOrderActivity.class, "position", 4);
            }
        });
        civhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        llwaitpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntent(MyOrderActivity.class, "position", 1);
            }
        });
    }

    /**
     * Opens PictureBrowsingActivity with a flag that marks the request as coming from the user
     * photo.
     */
    private void initPhoto() {
        Intent intent = new Intent(getActivity(), PictureBrowsingActivity.class);
        intent.putExtra("flag", "From_UserPhoto");
        getActivity().startActivity(intent);
    }

    private void setIMG() {
        // Inflated without a parent because the view goes into a dialog; initHead wires its
        // buttons before the dialog is shown, and those listeners close it through the shared
        // dialog field.
        View view = inflater.inflate(R.layout.dialog_log, null);
        dialog = Global.showDialog(mActivity, view);
        initHead(view);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set to null after unregistering so that a later onDestroy does not try to unregister it
        // a second time; failures are only printed.
        if (myReceiver != null) {
            try {
                Global.mContext.unregisterReceiver(myReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            myReceiver = null;
        }
    }

    /**
     * 我的头像设置
     *
     * @param view
     */
    private void initHead(View view) {
        tvcencle = (TextView) view.findViewById(R.id.tv_cencle);
        tvphoto = (TextView) view.findViewById(R.id.tv_photo);
        tvnative = (TextView) view.findViewById(R.id.tv_native);
        tvcencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Gallery option: asks for an openable image with crop extras for a 1:1 frame scaled to
        // 450 by 450, and expects the result under SELECT_PIC. The dialog is closed right after
        // the picker is launched.
        tvnative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                intent.putExtra("return-data", true);
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 450);
                intent.putExtra("outputY", 450);
                startActivityForResult(intent, SELECT_PIC);
                dialog.dismiss();
            }
        });
        // Camera option: the photo is written to the file from getCameraTempFile, and the result
        // comes back under REQUEST_CODE_GETIMAGE_BYCAMERA.
        tvphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
                startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYCAMERA);
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns null when external storage is not mounted, and then neither URI field is changed.
     * Otherwise it creates mImageDir if needed, so mImageDir must already be set by init.
     */
    private Uri getCameraTempFile() {
        Uri origUri = null;
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            if (!mImageDir.exists()) {
                mImageDir.mkdirs();
            }
            // The file name is the current time as 14 digits, year down to second, with no
            // extension; two captures within the same second get the same name and the second one
            // overwrites the first.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String origFileName = format.format(new Date());
            this.origUri = Uri.fromFile(new File(mImageDir, origFileName));
            // The crop file shares the timestamp with a "crop_" prefix and a .jpg extension, so
            // each crop output can be matched to its original.
            this.cropUri = Uri.fromFile(new File(mImageDir, "crop_"
                    + origFileName + ".jpg"));
            origUri = this.origUri;
        }
        return origUri;
    }


    /**
     * Handles the "change_photo" broadcast by rereading name, number and avatar from preferences
     * through initData.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String path = intent.getStringExtra("imgpath");
            initData();
        }
    }

    /**
     * Does nothing unless external storage is mounted and the root folder exists or can be
     * created; the .nomedia file tells the Android media scanner to skip the image folder.
     */
    private void init() {
        if (existSDCard()) {
            if (isFolderExists(this.paths)) {
                String imagePath = this.paths + this.IMAGE_FILE_DIR;
                // openDir keeps the previous mImageDir when the image folder can't be created, so
                // on a first failure it stays null.
                this.mImageDir = openDir(this.mImageDir, imagePath);
                File file = new File(mImageDir, ".nomedia");// 判断该目录下是否有该文件 没有就新建一个
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns a File for the path only when that folder exists or is created; otherwise it returns
     * the dir it was given.
     */
    private File openDir(File dir, String path) {
        if (isFolderExists(path)) {
            dir = new File(path);
        }
        return dir;
    }

    private boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);
        // mkdir creates only the last level of the path, so this returns false when a parent
        // folder is missing.
        if (!file.exists() && !file.mkdir()) return false;
        return true;
    }

    public boolean existSDCard() {
        return Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Both size helpers report the raw pixel size from the display metrics of the given context.
     */
    public int getDeviceWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        return width;
    }

    public int getDeviceHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        return height;
    }

    /**
     * Sends the image at data to the system crop action with a 1:1.5 frame and output sized to the
     * screen in pixels. The result is written to cropUri, so getCameraTempFile must have run
     * first, and it comes back under REQUEST_CODE_GETIMAGE_BYSDCARD.
     */
    private void startActionCrop(Uri data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        // Passed as a double, unlike aspectX, which is an int.
        intent.putExtra("aspectY", 1.5);
        intent.putExtra("outputX", getDeviceWidth(mActivity));// 输出图片大小
        intent.putExtra("outputY", getDeviceHeight(mActivity));
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);// 输出路径
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 输出格式
        intent.putExtra("scaleUpIfNeeded", true);// 需要时放大
        // Asks the crop screen not to return the bitmap in the result, because the output goes to
        // the cropUri file instead.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);// 无人脸识别
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYSDCARD);
    }

}
