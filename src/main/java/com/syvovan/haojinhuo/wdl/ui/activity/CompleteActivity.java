/*
 * Shows the result screen after a product is added (type 1) or taken on as an agent (any other
 * type), and offers follow-up actions on it. onCreate binds the views, reads all inputs from the
 * launching Intent and only then calls initView, which sets the texts and attaches the click
 * listeners that drive everything else. Sharing opens the ShareAction panel after a share-log
 * request, and umShareListener reports a successful share. Forwarding fetches the product's data
 * from the server, then hands local or freshly downloaded images, or a downloaded video, to apps
 * in the com.tencent.mm package.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.OSSClient;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Const;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.IntegralEntity;
import com.syvovan.haojinhuo.wdl.bean.TrunImgEntity;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.ImgComparator;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CompleteActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    LinearLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.ll_top)
    LinearLayout llTop;
    @Bind(R.id.tv_succeed)
    TextView tvSucceed;
    @Bind(R.id.ll_transmit)
    LinearLayout llTransmit;
    @Bind(R.id.textView17)
    TextView textView17;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.ll_continue)
    LinearLayout llContinue;
    @Bind(R.id.ll_preview)
    LinearLayout llPreview;
    @Bind(R.id.ll_manage)
    LinearLayout llManage;
    @Bind(R.id.tv_context)
    TextView tvContext;
    /**
     * Serves as the download progress indicator for the agency image forward. It is made visible
     * and animated when a batch starts, and hidden and reset when the batch completes or an image
     * fails.
     */
    @Bind(R.id.btn_arrs)
    ArrowDownloadButton arrowDownloadButton;
    @Bind(R.id.tv_agency)
    TextView tvAgency;
    /**
     * Uris of the image files handed to the share screen as EXTRA_STREAM. The list is rebuilt on
     * every forward, either from path or from the downloaded files once the whole batch is in.
     */
    private ArrayList<Uri> imageUris;
    /**
     * Local image paths from the launching Intent. Only the type 1 forward reads them, turning
     * each path into a file Uri in the order given.
     */
    private ArrayList<String> path;
    private String good_id;
    /**
     * 1 means the product was just added. Every other value is handled as an agency result,
     * including the default 0 when the extra is missing.
     */
    private int type;
    private String goods_agency_id;
    private MDSelectionDialog selectDialog;
    /**
     * Images downloaded in the current batch. It is replaced with a new list before each batch,
     * and its size is compared with the slide count to tell when every download has arrived.
     */
    private List<File> files = new ArrayList<File>();
    private String logo_url;
    /**
     * Product text used as the link title, description and share text. It is URL-decoded in place
     * the first time the share-log request answers.
     */
    private String intro;
    private String share_url;
    /**
     * Guards intro against a second decode. Decoding already-decoded text again would turn a
     * literal plus into a space, and a stray percent sign would throw.
     */
    private boolean introDecoded;

    /**
     * Labels of the current selection dialog. A label's index is the position onItemClick
     * receives, so the order of the adds decides which branch runs.
     */
    private ArrayList<String> aList;
    /**
     * Chooses the dialog the forward button opens: an empty or missing value gives the two-entry
     * dialog, and anything else adds the video entry. The video itself is downloaded from the URL
     * in the server reply, not from this field.
     */
    private String video_url;
    private ArrayList<String> url;
    /**
     * Built in onCreate, only while still null, with a fixed endpoint and
     * Const.credentialProvider.
     */
    private OSSClient oss;
    /**
     * Holds the share-log reply, whose share id umShareListener reports. The share button opens
     * the panel only inside that reply's callback, so this field is set before a share can finish.
     */
    private IntegralEntity integralEntity;
    /**
     * 分享
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // Reports a finished share to the server with the share id from integralEntity, and the
        // reply is ignored. Start, error and cancel do nothing, so only a successful share gets
        // reported.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            okHttpUtils.shoreCallback(integralEntity.getData().getShare_id(), new OkHttpUtils.CallListener() {
                @Override
                public void call(String json) {

                }
            });

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Order matters here. The layout must be set before ButterKnife.bind can find the views, and
     * initView runs last because it reads both the bound views and the extras read here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_complete);
        ButterKnife.bind(this);

        if (oss == null) {
            oss = new OSSClient(Global.mContext.getApplicationContext(), "http://oss-cn-shenzen.aliyuncs.com", Const.credentialProvider);
        }

        // Every input comes from the launching Intent. A missing string or list extra becomes null
        // and a missing type becomes 0. Nothing is checked here, so the later click handlers rely
        // on the caller supplying the values they use.
        path = this.getIntent().getStringArrayListExtra("path");
        good_id = getIntent().getStringExtra("good_id");
        type = getIntent().getIntExtra("type", 0);
        goods_agency_id = getIntent().getStringExtra("goods_agency_id");
        url = getIntent().getStringArrayListExtra("url");
        logo_url = getIntent().getStringExtra("logo_url");
        intro = getIntent().getStringExtra("intro");
        share_url = getIntent().getStringExtra("share_url");
        video_url = getIntent().getStringExtra("video_url");
        initView();
    }

    /**
     * Closes any progress dialog still open when the user comes back, such as the one shown before
     * handing pictures or a video to another app. The type 1 forward paths rely on this to clear
     * their dialog after a successful hand-off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dismissProgressDialog();
    }

    /**
     * Left empty: in the shown code every server request starts from a click handler set up in
     * initView.
     */
    @Override
    protected void initNet() {

    }

    /**
     * Sets the texts for the add or agency case and registers the click handlers. It only
     * registers them; each network request starts when its button is tapped.
     */
    private void initView() {
        if (type == 1) {
            tvTitle.setText("添加商品");
            tvSucceed.setText("商品添加成功");
            tvContext.setText("继续添加");
            tvAgency.setText("（继续添加商品）");
        } else {
            tvTitle.setText("代理商品");
            tvSucceed.setText("商品代理成功");
            tvContext.setText("继续代理");
            tvAgency.setText("（继续去代理商品）");
        }
        //返回键
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The confirm text behaves like back and just closes this screen.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //商品预览
        llPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the product id under the goods_id key, together with goods_agency_id.
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_agency_id", goods_agency_id);
                intent.putExtra("goods_id", good_id);
                startActivity(intent);


            }
        });
        //管理 商品
        llManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both cases open the same management screen; the only difference is that the
                // agency case adds key 1.
                if (type == 1) {
                    Intent intent = new Intent(Global.mContext, ShopManageActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Global.mContext, ShopManageActivity.class);
                    intent.putExtra("key", 1);
                    startActivity(intent);
                }
            }
        });

        //分享得积分
        llShare.setOnClickListener(new View.OnClickListener() {
            // The share panel opens only after the share-log request answers, so integralEntity is
            // set before umShareListener can report a result. The fixed arguments to addShareLog
            // are passed as they stand.
            @Override
            public void onClick(View v) {
//                分享积分判断
                okHttpUtils.addShareLog("kxnum"
                        , "integral", "controller"
                        , "action", "2", "", "", "3", ""
                        , new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String json) {
                                integralEntity = gson.fromJson(json, IntegralEntity.class);
                                try {
                                    // This overwrites the field once; later shares reuse the
                                    // decoded text. If decoding throws, the previous value is kept.
                                    if (!introDecoded) {
                                        intro = URLDecoder.decode(intro, "utf-8");
                                        introDecoded = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Both branches build the same web link and offer the same five
                                // targets. The link has intro as title, description and text, plus
                                // the logo thumbnail, and the branches differ only in the order of
                                // the builder calls.
                                if (type == 1) {
                                    UMWeb web = new UMWeb(share_url);
                                    web.setTitle(intro);
                                    // The thumbnail address is logo_url with the text from
                                    // imageViewBreviary(100, 100) appended directly.
                                    web.setThumb(new UMImage(Global.mContext, logo_url + ConstUtils.imageViewBreviary(100, 100)));
                                    web.setDescription(intro);
                                    new ShareAction(CompleteActivity.this)
                                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                                            .withText(intro)
                                            .setCallback(umShareListener)
                                            .withMedia(web)
                                            .open();
                                } else {
                                    UMWeb web = new UMWeb(share_url);
                                    web.setTitle(intro);
                                    web.setThumb(new UMImage(Global.mContext, logo_url + ConstUtils.imageViewBreviary(100, 100)));
                                    web.setDescription(intro);
                                    new ShareAction(CompleteActivity.this)
                                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                                            .setCallback(umShareListener)
                                            .withText(intro)
                                            .withMedia(web)
                                            .open();

                                }

                            }
                        });

            }
        });

        //继续 按钮
        llContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an added product, the base class's setIntent is called with AddShopActivity
                // before this screen closes. For an agency result, closing is enough.
                if (type == 1) {
                    setIntent(AddShopActivity.class);
                    finish();
                } else {
                    finish();
                }


            }
        });

        //转发图片
        llTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //图片资料
                okHttpUtils.turnImg(good_id, "", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String json) {
                        Beans beans = gson.fromJson(json, Beans.class);
                        // A non-zero error shows the server's message, and no dialog appears.
                        if (beans.getError() != 0) {
                            showToast(beans.getMsg());
                        } else {

                            // Without a video the dialog has two entries, plain and QR-code
                            // forward, and with one a third video entry is added. Each dialog's
                            // listener is created inside this reply so it can read json.
                            if (TextUtils.isEmpty(video_url)) {

                                selectDialog = new MDSelectionDialog.Builder(CompleteActivity.this)
                                        .setCanceledOnTouchOutside(true)
                                        .setItemTextColor(R.color.black_light)
                                        .setItemHeight(50)
                                        .setItemWidth(0.8f)
                                        .setItemTextSize(15)
                                        .setCanceledOnTouchOutside(true)
                                        .setOnItemListener(new DialogOnItemClickListener() {
                                            @Override
                                            public void onItemClick(Button button, int position) {

                                                // Position 0 is the plain forward. For an added
                                                // product the pictures already exist locally in
                                                // path; for an agency result they are first
                                                // downloaded from the slide image URLs.
                                                if (position == 0) {
                                                    if (type == 1) {
                                                        // Here the Uris come from path, not from the
                                                        // server's slides. The server data only supplies the
                                                        // caption and the flags.
                                                        imageUris = new ArrayList<Uri>();
                                                        for (String s : path) {
                                                            File f = new File(s);
                                                            imageUris.add(Uri.fromFile(f));

                                                        }
                                                        // The progress dialog stays up while the share
                                                        // screen is open. onResume closes it when the user
                                                        // returns, and the fallback closes it when the
                                                        // target app is missing.
                                                        showProgressDialog("");
                                                        final TrunImgEntity trunImgEntity = gson.fromJson(json, TrunImgEntity.class);
                                                        List<TrunImgEntity.DataBean.SlideImageBean> slide_image = trunImgEntity.getData().getSlide_image();
                                                        final int size = slide_image.size();
                                                        String coding = "";

                                                            // Builds the caption from the decoded intro_coding,
                                                            // then five spaces, then the order link only when
                                                            // is_shore_url is "1". For example, intro_coding
                                                            // "a%20b" with share_url "u" gives "a b
                                                            // 点击立即下单:u". If decoding throws, coding stays empty
                                                            // and the fallback builds the caption from that
                                                            // empty text.
                                                            try {
                                                                coding = TextUtils.isEmpty(trunImgEntity.getData().getIntro_coding()) ? ""
                                                                        : URLDecoder.decode(trunImgEntity.getData().getIntro_coding(), "utf-8");

                                                                Intent intent = new Intent();
                                                                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                                intent.setComponent(comp);
                                                                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                                                intent.setType("image/*");
                                                                if (trunImgEntity.getData().getIs_shore_url().equals("1")) {
                                                                    coding += "     点击立即下单:" + trunImgEntity.getData().getShare_url();
                                                                } else {
                                                                    coding += "     ";
                                                                }
                                                                // When is_save_img is "1", a background thread also
                                                                // downloads every slide image and saves it to the
                                                                // gallery, alongside the share. The first exception
                                                                // stops the remaining images and only shows a toast.
                                                                if (trunImgEntity.getData().getIs_save_img().equals("1")) {
                                                                    new Thread(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            try {
//将图片保存到本地
                                                                                for (int i = 0; i < size; i++) {
                                                                                    Bitmap bitmap = ConstUtils.getImageFromNet(trunImgEntity.getData().getSlide_image().get(i).getImage_url());
                                                                                    ConstUtils.saveImageToGallery(Global.mContext, bitmap);
                                                                                }
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                                Global.showToast("图片保存失败");
                                                                            }
                                                                        }
                                                                    }).start();
                                                                }

                                                                // Kdescription carries the caption to the target
                                                                // screen together with the image Uris.
                                                                intent.putExtra("Kdescription", coding);
                                                                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                                                                // The start goes through Global.mContext rather than
                                                                // this Activity, so the flag puts the target in its
                                                                // own task.
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                Global.mContext.startActivity(intent);

                                                            } catch (Exception e) {
                                                                e.printStackTrace();

                                                                // Rebuilds the same intent, but checks the flags
                                                                // with "1".equals, so a flag missing from the reply
                                                                // counts as off. A missing target app is caught here
                                                                // and reported rather than thrown on.
                                                                Intent intent = new Intent();
                                                                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                                intent.setComponent(comp);
                                                                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                                                intent.setType("image/*");
                                                                if ("1".equals(trunImgEntity.getData().getIs_shore_url())) {
                                                                    coding += "     点击立即下单:" + trunImgEntity.getData().getShare_url();
                                                                } else {
                                                                    coding += "     ";
                                                                }
                                                                if ("1".equals(trunImgEntity.getData().getIs_save_img())) {
                                                                    new Thread(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            try {
//将图片保存到本地
                                                                                for (int i = 0; i < size; i++) {
                                                                                    Bitmap bitmap = ConstUtils.getImageFromNet(trunImgEntity.getData().getSlide_image().get(i).getImage_url());
                                                                                    ConstUtils.saveImageToGallery(Global.mContext, bitmap);
                                                                                }
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                                Global.showToast("图片保存失败");
                                                                            }
                                                                        }
                                                                    }).start();
                                                                }
                                                                intent.putExtra("Kdescription", coding);
                                                                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                try {
                                                                    Global.mContext.startActivity(intent);
                                                                } catch (ActivityNotFoundException a) {
                                                                    // No other screen opened, so onResume will not run
                                                                    // to close the progress dialog, and it is closed
                                                                    // here.
                                                                    dismissProgressDialog();
                                                                    showToast("检查到您手机没有安装微信，请安装后使用该功能");
                                                                }
                                                            }
                                                    } else {
                                                        // Starts the agency forward with fresh lists for
                                                        // this batch, and shows the arrow button animating
                                                        // as the progress indicator.
                                                        files = new ArrayList<File>();
                                                        imageUris = new ArrayList<Uri>();
                                                        arrowDownloadButton.setVisibility(View.VISIBLE);
                                                        arrowDownloadButton.startAnimating();

                                                        final TrunImgEntity trunImgEntity = gson.fromJson(json, TrunImgEntity.class);
                                                        final List<TrunImgEntity.DataBean.SlideImageBean> slide_image = trunImgEntity.getData().getSlide_image();
                                                        final int size = slide_image.size();
                                                        // Progress step per image. An empty list is counted
                                                        // as one image, so the divisor is never zero. For
                                                        // example, 3 images
                                                        // give 33 and 7 give 14. The steps never add up to
                                                        // exactly 100, which is why 100 is set explicitly
                                                        // once all files are in.
                                                        final int j = 100 / Math.max(size, 1);

                                                        // The one-element array lets the anonymous callbacks
                                                        // count completed downloads, because captured locals
                                                        // must be effectively final.
                                                        final int[] x = {0};
                                                        // Requests are issued from a worker thread, one
                                                        // every 100 ms. Each download finishes through its
                                                        // own callback, so responses can arrive in any
                                                        // order.
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                for (int i = 0; i < size; i++) {
                                                                    SystemClock.sleep(100);
                                                                    com.zhy.http.okhttp.OkHttpUtils
                                                                            .get()
                                                                            .url(slide_image.get(i).getImage_url() + "?imageMogr2/format/webp")
                                                                            .build()
                                                                            .execute(new FileCallBack(Global.mContext.getExternalCacheDir().getPath(), System.currentTimeMillis() + ".png")
                                                                            {
                                                                                @Override
                                                                                public void onError(Call call, Exception e, int id) {
                                                                                    showToast("网络访问错误，请重试");
                                                                                    arrowDownloadButton.setVisibility(View.GONE);
                                                                                    arrowDownloadButton.reset();
                                                                                }

                                                                                @Override
                                                                                public void onResponse(final File response, int id) {

                                                                                    files.add(response);

                                                                                    // Progress is the completed count times the step j.
                                                                                    // With 6 images, j is 16, so the button shows 16, 32
                                                                                    // … 96 before the final 100.
                                                                                    x[0]++;
                                                                                    arrowDownloadButton.setProgress(x[0] * j);
                                                                                    // Completion is detected by the list size rather
                                                                                    // than by x. When the last file arrives, files are
                                                                                    // sorted with ImgComparator, so the Uri order does
                                                                                    // not depend on which download finished first.
                                                                                    if (size == files.size()) {
                                                                                        Comparator<File> ascComparator = new ImgComparator();
                                                                                        Collections.sort(files, ascComparator);
                                                                                        for (File f : files) {
                                                                                            imageUris.add(Uri.fromFile(f));
                                                                                        }
                                                                                        arrowDownloadButton.setProgress(100);
                                                                                        // Posts the intent building and the button reset
                                                                                        // with runOnUiThread, so they run on the UI thread
                                                                                        // whatever thread delivered this response.
                                                                                        runOnUiThread(new Runnable() {
                                                                                            @Override
                                                                                            public void run() {
                                                                                                {
                                                                                                    // An empty intro_coding is sent as an empty caption;
                                                                                                    // the button is hidden and reset below.
                                                                                                        try {

                                                                                                            String coding = trunImgEntity.getData().getIntro_coding();
                                                                                                            coding = TextUtils.isEmpty(coding) ? "" : URLDecoder.decode(coding, "utf-8");
                                                                                                            Intent intent = new Intent();
                                                                                                            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                                                                            intent.setComponent(comp);
                                                                                                            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                                                                                            intent.setType("image/*");
                                                                                                            // Unlike the type 1 path, this caption always ends
                                                                                                            // with the order link built from the share_url
                                                                                                            // extra. Neither is_shore_url nor the reply's
                                                                                                            // share_url is read here.
                                                                                                            intent.putExtra("Kdescription", coding + "     点击立即下单:" + share_url);
                                                                                                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                                                                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                                                            Global.mContext.startActivity(intent);

                                                                                                        } catch (Exception e) {
                                                                                                            e.printStackTrace();
                                                                                                            // The fallback caption uses the reply's raw intro
                                                                                                            // instead of the decoded intro_coding. It also
                                                                                                            // starts the gallery-save thread when is_save_img is
                                                                                                            // "1", which the main path here does not.
                                                                                                            Intent intent = new Intent();
                                                                                                            ComponentName comp = new ComponentName("com.tencent.mm",
                                                                                                                    "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                                                                            intent.setComponent(comp);
                                                                                                            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                                                                                            intent.setType("image/*");
                                                                                                            intent.putExtra("Kdescription",
                                                                                                                    trunImgEntity.getData().getIntro() + "     点击立即下单:" + share_url);
                                                                                                            if (trunImgEntity.getData().getIs_save_img()
                                                                                                                    .equals("1")) {
                                                                                                                new Thread(new Runnable() {
                                                                                                                    @Override
                                                                                                                    public void run() {

                                                                                                                        try {
//将图片保存到本地
                                                                                                                            for (int i = 0; i < size; i++) {
                                                                                                                                Bitmap bitmap = ConstUtils
                                                                                                                                        .getImageFromNet(trunImgEntity
                                                                                                                                                .getData().getSlide_image()
                                                                                                                                                .get(i).getImage_url());
                                                                                                                                ConstUtils.saveImageToGallery(
                                                                                                                                        Global.mContext, bitmap);
                                                                                                                            }
                                                                                                                        } catch (Exception e) {
                                                                                                                            e.printStackTrace();
                                                                                                                            Global.showToast("图片保存失败");
                                                                                                                        }
                                                                                                                    }
                                                                                                                }).start();
                                                                                                            }

                                                                                                            intent.putParcelableArrayListExtra(
                                                                                                                    Intent.EXTRA_STREAM, imageUris);
                                                                                                            intent.setFlags(
                                                                                                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                                                            try {
                                                                                                                Global.mContext.startActivity(intent);
                                                                                                            } catch (ActivityNotFoundException a) {
                                                                                                                showToast("检查到您手机没有安装微信，请安装后使用该功能");
                                                                                                            }

                                                                                                        }
                                                                                                }
                                                                                                // After the send attempt, the button is hidden, set
                                                                                                // to 100 and reset, ready for the next batch.
                                                                                                arrowDownloadButton.setVisibility(View.GONE);
                                                                                                arrowDownloadButton.setProgress(100);
                                                                                                arrowDownloadButton.reset();
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                }
                                                                            });
                                                                }

                                                            }
                                                        }).start();

                                                    }

                                                } else {
//二维码转图片
                                                    Intent intent = new Intent(CompleteActivity.this, PublicWebActivity.class);
                                                    // Any position other than 0 opens the QR-code web
                                                    // screen. It passes the literal type label together
                                                    // with the product and agency ids.
                                                    intent.putExtra("type", "二维码");
                                                    intent.putExtra("goods_id", good_id);
                                                    intent.putExtra("goods_agency_id", goods_agency_id);
                                                    startActivity(intent);


                                                }

                                                // Dismissed after every choice. Downloads and shares
                                                // already started carry on without the dialog.
                                                selectDialog.dismiss();
                                            }
                                        }).build();
                                // Entry 0 is the plain forward and entry 1 the QR-code forward,
                                // matching the positions handled above.
                                aList = new ArrayList<>();
                                aList.add("普通转图");
                                aList.add("加二维码转图");

                                selectDialog.setDataList(aList);
                                selectDialog.show();
                            } else {

                                // Uses the same builder settings as the two-entry dialog. Its
                                // listener differs in the type 1 caption, the save handling and a
                                // third position.
                                selectDialog = new MDSelectionDialog.Builder(CompleteActivity.this)
                                        .setCanceledOnTouchOutside(true)
                                        .setItemTextColor(R.color.black_light)
                                        .setItemHeight(50)
                                        .setItemWidth(0.8f)
                                        .setItemTextSize(15)
                                        .setCanceledOnTouchOutside(true)
                                        .setOnItemListener(new DialogOnItemClickListener() {


                                            @Override
                                            public void onItemClick(Button button, int position) {

                                                if (position == 0) {
                                                    if (type == 1) {
                                                        imageUris = new ArrayList<Uri>();
                                                        for (String s : path) {
                                                            File f = new File(s);
                                                            imageUris.add(Uri.fromFile(f));

                                                        }
                                                        showProgressDialog("");
                                                        final TrunImgEntity trunImgEntity = gson.fromJson(json, TrunImgEntity.class);
                                                        List<TrunImgEntity.DataBean.SlideImageBean> slide_image = trunImgEntity.getData().getSlide_image();
                                                        final int size = slide_image.size();
                                                        // An empty intro_coding gives an empty caption, and
                                                        // the caption always ends with the share_url extra.
                                                        String coding = trunImgEntity.getData().getIntro_coding();


                                                            // A decoding failure or a failed start both land in
                                                            // the fallback, which switches the caption to the
                                                            // reply's raw intro.
                                                            try {
                                                                coding = TextUtils.isEmpty(coding) ? "" : URLDecoder.decode(coding, "utf-8");
                                                                Intent intent = new Intent();
                                                                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                                intent.setComponent(comp);
                                                                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                                                intent.setType("image/*");
                                                                intent.putExtra("Kdescription", coding + "     点击立即下单:" + share_url);
                                                                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                                                Global.mContext.startActivity(intent);

                                                            } catch (Exception e) {
                                                                e.printStackTrace();

                                                                Intent intent = new Intent();
                                                                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                                intent.setComponent(comp);
                                                                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                                                intent.setType("image/*");
                                                                intent.putExtra("Kdescription",
                                                                        trunImgEntity.getData().getIntro() + "     点击立即下单:" + share_url);
                                                                // Only this fallback checks is_save_img and starts
                                                                // the gallery-save thread; the main path above never
                                                                // saves the slides.
                                                                if (trunImgEntity.getData().getIs_save_img().equals("1")) {
                                                                    new Thread(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            try {
//将图片保存到本地
                                                                                for (int i = 0; i < size; i++) {
                                                                                    Bitmap bitmap = ConstUtils.getImageFromNet(trunImgEntity.getData().getSlide_image().get(i).getImage_url());
                                                                                    ConstUtils.saveImageToGallery(Global.mContext, bitmap);
                                                                                }
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                                Global.showToast("图片保存失败");
                                                                            }
                                                                        }
                                                                    }).start();
                                                                }

                                                                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                try {
                                                                    Global.mContext.startActivity(intent);
                                                                } catch (ActivityNotFoundException a) {
                                                                    showToast("检查到您手机没有安装微信，请安装后使用该功能");
                                                                }
                                                            }
                                                    } else {
                                                        // This download batch works like the one in the
                                                        // two-entry dialog, with the same ordering, caption
                                                        // and button reset. Its fallback never starts the
                                                        // gallery-save thread.
                                                        files = new ArrayList<File>();
                                                        imageUris = new ArrayList<Uri>();
                                                        arrowDownloadButton.setVisibility(View.VISIBLE);
                                                        arrowDownloadButton.startAnimating();

                                                        final TrunImgEntity trunImgEntity = gson.fromJson(json, TrunImgEntity.class);
                                                        final List<TrunImgEntity.DataBean.SlideImageBean> slide_image = trunImgEntity.getData().getSlide_image();
                                                        final int size = slide_image.size();
                                                        // This uses the same step rule as the two-entry
                                                        // dialog; an empty slide list is counted as one
                                                        // image.
                                                        final int j = 100 / Math.max(size, 1);

                                                        final int[] x = {0};
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                for (int i = 0; i < size; i++) {
                                                                    SystemClock.sleep(100);
                                                                    com.zhy.http.okhttp.OkHttpUtils
                                                                            .get()
                                                                            .url(slide_image.get(i).getImage_url() + "?imageMogr2/format/webp")
                                                                            .build()
                                                                            .execute(new FileCallBack(Global.mContext.getExternalCacheDir().getPath(), System.currentTimeMillis() + ".png")
                                                                            {
                                                                                @Override
                                                                                public void onError(Call call, Exception e, int id) {
                                                                                    showToast("网络访问错误，请重试");
                                                                                    arrowDownloadButton.setVisibility(View.GONE);
                                                                                    arrowDownloadButton.reset();
                                                                                }

                                                                                @Override
                                                                                public void onResponse(final File response, int id) {

                                                                                    files.add(response);

                                                                                    x[0]++;
                                                                                    arrowDownloadButton.setProgress(x[0] * j);
                                                                                    if (size == files.size()) {
                                                                                        Comparator<File> ascComparator = new ImgComparator();
                                                                                        Collections.sort(files, ascComparator);
                                                                                        for (File f : files) {
                                                                                            imageUris.add(Uri.fromFile(f));
                                                                                        }
                                                                                        arrowDownloadButton.setProgress(100);
                                                                                        runOnUiThread(new Runnable() {
                                                                                            @Override
                                                                                            public void run() {
                                                                                                {

                                                                                                        try {
                                                                                                            String coding = trunImgEntity.getData()
                                                                                                                    .getIntro_coding();
                                                                                                            coding = TextUtils.isEmpty(coding) ? "" : URLDecoder.decode(coding, "utf-8");
                                                                                                            Intent intent = new Intent();
                                                                                                            ComponentName comp = new ComponentName("com.tencent.mm",
                                                                                                                    "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                                                                            intent.setComponent(comp);
                                                                                                            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                                                                                            intent.setType("image/*");
                                                                                                            intent.putExtra("Kdescription", coding + "     点击立即下单:" + share_url);
                                                                                                            intent.putParcelableArrayListExtra(
                                                                                                                    Intent.EXTRA_STREAM, imageUris);
                                                                                                            intent.setFlags(
                                                                                                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                                                            Global.mContext.startActivity(intent);

                                                                                                        } catch (Exception e) {
                                                                                                            e.printStackTrace();
                                                                                                            Intent intent = new Intent();
                                                                                                            ComponentName comp = new ComponentName("com.tencent.mm",
                                                                                                                    "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                                                                            intent.setComponent(comp);
                                                                                                            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                                                                                            intent.setType("image/*");
                                                                                                            intent.putExtra("Kdescription",
                                                                                                                    trunImgEntity.getData().getIntro() + "     点击立即下单:" + share_url);

                                                                                                            intent.putParcelableArrayListExtra(
                                                                                                                    Intent.EXTRA_STREAM, imageUris);
                                                                                                            intent.setFlags(
                                                                                                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                                                            try {
                                                                                                                Global.mContext.startActivity(intent);
                                                                                                            } catch (ActivityNotFoundException a) {
                                                                                                                showToast("检查到您手机没有安装微信，请安装后使用该功能");
                                                                                                            }

                                                                                                        }
                                                                                                }
                                                                                                arrowDownloadButton.setVisibility(View.GONE);
                                                                                                arrowDownloadButton.setProgress(100);
                                                                                                arrowDownloadButton.reset();
                                                                                            }
                                                                                        });
                                                                                    }
                                                                                }
                                                                            });
                                                                }

                                                            }
                                                        }).start();
                                                    }
                                                } else if (position == 1) {
//二维码转图片
                                                    Intent intent = new Intent(CompleteActivity.this, PublicWebActivity.class);
                                                    intent.putExtra("type", "二维码");
                                                    intent.putExtra("goods_id", good_id);
                                                    intent.putExtra("goods_agency_id", goods_agency_id);
                                                    startActivity(intent);
                                                } else {
//转发视频
                                                    okHttpUtils.turnImg(good_id, goods_agency_id, new OkHttpUtils.CallListener() {
                                                        @Override
                                                        public void call(String json) {
                                                            selectDialog.dismiss();
                                                            trunVideo(json);
                                                        }
                                                    });
                                                }

                                                // Runs right after the choice, before any video
                                                // reply arrives.
                                                selectDialog.dismiss();
                                            }
                                        }).build();
                                // Entry 2, the video forward, exists only in this dialog, which
                                // appears only when video_url is non-empty.
                                aList = new ArrayList<>();
                                aList.add("普通转图");
                                aList.add("加二维码转图");
                                aList.add("转发视频");
                                selectDialog.setDataList(aList);
                                selectDialog.show();
                            }
                        }
                    }
                });

            }
        });

    }

    /**
     * Handles the video reply. On a zero error it copies the product text to the clipboard, shows
     * a progress dialog and starts downloading the reply's video_url. A non-zero error only shows
     * the server's message.
     */
    private void trunVideo(String json) {
        Beans beans = gson.fromJson(json, Beans.class);
        if (beans.getError() != 0) {
            showToast(beans.getMsg());
        } else {
            final TrunImgEntity trunImgEntity = gson.fromJson(json, TrunImgEntity.class);
            showProgressDialog("正在下载视频");
            selectDialog.dismiss();
            String[] split = trunImgEntity.getData().getVideo_url().split("/");
            // setText replaces the clipboard content with coding. coding is empty when the reply
            // has no intro_coding, decoded otherwise, and raw when decoding throws: "a%20b"
            // becomes "a b", while "100%" throws and is copied as "100%".
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            String coding = "";
            if (!TextUtils.isEmpty(trunImgEntity.getData().getIntro_coding())) {
                try {
                    coding = URLDecoder.decode(trunImgEntity.getData().getIntro_coding(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    coding = trunImgEntity.getData().getIntro_coding();
                }
            }
            cm.setText(coding);
            // The download runs asynchronously, and the progress dialog shown above is closed once
            // the server responds.
            downAsynFile(trunImgEntity.getData().getVideo_url());
        }


    }

    //采用okhttp下载文件
    private OkHttpClient mOkHttpClient;

    /**
     * Downloads url with OkHttp's enqueue, so both callbacks run off the UI thread, and writes the
     * body to a timestamp-named .mp4 under DCIM on external storage. It then has the media scanner
     * index the file and opens the launcher screen of com.tencent.mm. A new client is created for
     * each call and stored in mOkHttpClient.
     */
    private void downAsynFile(String url) {

        // The name is the current time in milliseconds, so downloads started at different
        // milliseconds write to different files instead of overwriting one another.
        String fileName = System.currentTimeMillis() + ".mp4";
        final String path = Environment.getExternalStorageDirectory() + "/DCIM/vkx" + fileName;
        mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // A network failure shows a toast, and no file is created.
                showToast("下载失败");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closes the progress dialog as soon as any response arrives, before the body is
                // read.
                dismissProgressDialog();
                InputStream is = response.body().byteStream();
                FileOutputStream fos = null;
                boolean saved = false;
                try {
                    fos = new FileOutputStream(new File(path));
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream, so the
                    // whole video never sits in memory at once.
                    byte[] buf = new byte[1024 * 8];
                    int len = -1;

                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // saved turns true only after the full copy and flush. Any IOException in the
                    // loop therefore leads to the failure toast below instead of the scan and
                    // launch.
                    saved = true;
                } catch (IOException e) {
                    Log.i("CompleteActivity", "IOException");
                    e.printStackTrace();
                } finally {
                    // The finally block closes the file and the response body in both outcomes
                    // before deciding what to report.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    response.body().close();
                    if (!saved) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                showToast("下载失败");
                            }
                        });
                    } else {
                        //发送广播，通知图库更新
                        Uri data = Uri.parse("file://" + path);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));

                        try {
                            dismissProgressDialog();
                            // Opens the launcher activity of com.tencent.mm in a new task, and the
                            // success toast follows. If that package is not installed,
                            // startActivity throws ActivityNotFoundException.
                            Intent it = new Intent(Intent.ACTION_MAIN);
                            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            it.addCategory(Intent.CATEGORY_LAUNCHER);
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            it.setComponent(comp);
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(it);
                            showToast("小视频已保存到手机vkx文件夹，登入微信发布即可");
                        } catch (ActivityNotFoundException a) {
                            // The notice is posted to the UI thread because this callback runs on
                            // an OkHttp worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Global.mContext, "检查到您手机没有安装微信，请安装后使用该功能", android.widget.Toast.LENGTH_LONG).show();
                                }
                            });
                            dismissProgressDialog();
                        }
                    }
                }
            }
        });


    }


}
