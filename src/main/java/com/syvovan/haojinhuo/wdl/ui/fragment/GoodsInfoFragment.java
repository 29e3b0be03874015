/*
 * Shows one product's detail page. On view creation it requests the goods info for the goods_id
 * and goods_agency_id passed as arguments and parses it into detailEntity, then fills the banner,
 * texts, comment preview, tags, labels and optional video on the host's UI thread. Most click
 * handlers read detailEntity, so they expect that response to have arrived. A bottom PopupWindow
 * (CommodityAttribute) lets the user pick an attribute and a quantity, then add to the cart or go
 * to order confirmation. The share paths either download images or a video and hand them to an
 * external app, or open a share panel and report a finished share back to the server.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSSClient;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.hankkin.library.CircleImageView;
import com.hankkin.library.GradationScrollView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Const;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.Attribute;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.GoodsDetailEntity;
import com.syvovan.haojinhuo.wdl.bean.IntegralEntity;
import com.syvovan.haojinhuo.wdl.bean.SelectGoodEntity;
import com.syvovan.haojinhuo.wdl.bean.TrunImgEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ChatActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ConfirmOrderActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.EditAgencyActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopClassifActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopcartActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.TagAdapter;
import com.syvovan.haojinhuo.wdl.ui.hodler.NetworkImageHolderView;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;
import com.syvovan.haojinhuo.wdl.ui.view.ExpandTextView;
import com.syvovan.haojinhuo.wdl.ui.view.FlowLayout;
import com.syvovan.haojinhuo.wdl.ui.view.SlideDetailsLayout;
import com.syvovan.haojinhuo.wdl.ui.view.TagFlowLayout;
import com.syvovan.haojinhuo.wdl.ui.view.widget.Tag;
import com.syvovan.haojinhuo.wdl.ui.view.widget.TagListView;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.ImgComparator;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.FileCallBack;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCResizeTextureView;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lint treats every use of this class as needing API 23 (M) because of these two annotations.
 */
@TargetApi(Build.VERSION_CODES.M)
@RequiresApi(api = Build.VERSION_CODES.M)
public class GoodsInfoFragment extends Fragment implements View.OnClickListener, SlideDetailsLayout.OnSlideDetailsListener, GradationScrollView.ScrollViewListener, View.OnTouchListener {

    private FrameLayout fl_banner;
    /**
     * Assigned in initView from the root view once the goods info has arrived. setLoopView fills
     * its pages and startTurning(4000) runs after that.
     */
    public ConvenientBanner vp_item_goods_img;
    public FrameLayout fl_content;
    private TextView tv_goods_detail;
    /**
     * Set in onAttach(Context) by casting the host. Each new CommodityAttribute popup is built
     * with it as its context.
     */
    public GoodDetailActivity activity;
    private GradationScrollView sv_goods_info;
    private FragmentManager fragmentManager;
    private Fragment nowFragment;
    private SlideDetailsLayout sv_switch;
    private FloatingActionButton fab_up_slide;
    private int nowIndex;
    private TextView tv_goods_config;
    private FragmentTransaction fragmentTransaction;
    private LinearLayout ll_goods_detail;
    private LinearLayout ll_goods_config;
    private List<TextView> tabTextList;
    private View v_tab_cursor;
    public GoodsInfoWebFragment goodsInfoWebFragment;
    private OkHttpUtils okHttpUtils;
    private Gson gson;
    /**
     * Null until the goods info response is parsed in initNet. Every handler that reads it expects
     * that response to have come first.
     */
    private GoodsDetailEntity detailEntity;
    private List<Bitmap> bit;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Start X of the next cursor animation. scrollCursor moves it to the end X of each animation,
     * so the next slide starts where the last one stopped.
     */
    private float fromX;
    /**
     * Saved in onCreateView so mTagAdapter.getView can inflate tag views with this fragment's
     * inflater.
     */
    private LayoutInflater inflater;
    /**
     * Raw JSON of the goods info response, passed unchanged to the web fragment under the "data"
     * key.
     */
    private String bodys;
    /**
     * Banner height, measured after the first layout. onScrollChanged fades the title bar in
     * across this many pixels of scroll.
     */
    private int height;
    /**
     * Kept in a field so each dialog's item listener can dismiss the dialog it belongs to.
     */
    private MDSelectionDialog selectDialog;
    /**
     * Option labels for the dialog. Their order must match the position branches in the item
     * listener that goes with them.
     */
    private ArrayList<String> aList;
    private OkHttpClient mOkHttpClient;
    /**
     * Image files downloaded in one saveImg run. Its size is compared with the expected image
     * count to tell when every download has finished.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Number of comment labels. setData sets it and setUpData uses it as the loop bound, so
     * setData must run first.
     */
    private int size;
    /**
     * Read from the fragment arguments in onAttach(Context), together with goods_id. Both are sent
     * in the goods info request and to the comment page.
     */
    private String goods_agency_id;
    private String goods_id;
    private OSSClient oss;
    /**
     * Host activity, kept so callbacks off the main thread can post UI work through runOnUiThread.
     */
    private Activity hostActivity;
    /**
     * Rebuilt on every click that opens the attribute popup, so each opening starts from attribute
     * 0.
     */
    private CommodityAttribute mCommodityAttribute;
    /**
     * Index of the chosen attribute in getAttr(), which is also its tag position, since arrts
     * keeps the server order. It is reset to 0 when a popup is built and updated on each tag
     * click. getJson, the plus button and buy-now all read it.
     */
    private int mPosition;
    /**
     * Quantity field of the popup shown most recently. Each new CommodityAttribute assigns it
     * again.
     */
    private EditText tvCount;
    private TextView goodspricedia;
    private LinearLayout goodsImage;
    private TextView repertorycount;
    private TextView goodsselecteddia;
    private ImageView goodsCoverdia;
    private TextView retail_delete;
    private ImageButton finishdialog;
    private TextView buynowdia;
    private TextView addcarddia;
    private String[] titles;
    /**
     * Attribute names in the same order as getAttr(). The popup's tag adapter shows them, so a
     * tag's position is its attribute index.
     */
    private List<String> arrts;
    /**
     * Last share-log response. umShareListener reads its share id when a share succeeds.
     */
    private IntegralEntity integralEntity;
    /**
     * Shared by every popup's tag adapter. Select fills its FailureAliasName with the names of
     * unavailable attributes.
     */
    private Attribute att = new Attribute();

    @Bind(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @Bind(R.id.ll_view)
    LinearLayout llview;
    @Bind(R.id.rcl_detail)
    RecyclerView rclDetail;
    @Bind(R.id.vp_item_goods_img)
    ConvenientBanner vpItemGoodsImg;
    @Bind(R.id.fl_banner)
    FrameLayout flBanner;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_min_profits)
    TextView tvMinProfits;
    @Bind(R.id.tv_shop_detail_name)
    TextView tvShopDetailName;
    @Bind(R.id.etv_des)
    ExpandTextView etvDes;
    @Bind(R.id.civ_store_img)
    CircleImageView civStoreImg;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_go_shop)
    TextView tvGoShop;
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.iv_top)
    ImageView ivTop;
    @Bind(R.id.tv_context)
    TextView tvContext;
    @Bind(R.id.find_comment)
    TextView findComment;
    @Bind(R.id.rl_good_detail_jin)
    AutoRelativeLayout rlGoodDetailJin;
    @Bind(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @Bind(R.id.all_com)
    AutoLinearLayout allCom;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.iv_good_detai_back)
    ImageView ivGoodDetaiBack;
    @Bind(R.id.iv_good_detai_share)
    ImageView ivGoodDetaiShare;
    @Bind(R.id.ll_good_detail_collect)
    TextView llgoodDetailCollect;
    @Bind(R.id.tv_good_detail_shop)
    TextView tvGoodDetailShop;
    @Bind(R.id.tv_good_detail_buy)
    TextView tvGoodDetailBuy;
    @Bind(R.id.tv_good_detail_shop_cart)
    TextView tvGoodDetailShopCart;
    @Bind(R.id.ll_good_detail)
    AutoRelativeLayout llGoodDetail;
    @Bind(R.id.ll_good_detail_service)
    AutoLinearLayout llGoodDetailService;
    @Bind(R.id.tv_good_detail_cate)
    TextView tvGoodDetailCate;
    @Bind(R.id.sv_goods_info)
    GradationScrollView svGoodsInfo;
    @Bind(R.id.tv_good_detail_title_good)
    TextView tvGoodDetailTitleGood;
    @Bind(R.id.sv_switch)
    SlideDetailsLayout svSwitch;
    /**
     * Progress indicator for saveImg. It is shown at the start and hidden again on a download
     * error or after the share intent is sent.
     */
    @Bind(R.id.btn)
    ArrowDownloadButton arrowDownloadButton;
    @Bind(R.id.ll_offset)
    AutoLinearLayout llOffset;
    @Bind(R.id.tv_my_agency)
    TextView tvMyAgency;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.tv_shear)
    TextView tvShear;
    @Bind(R.id.ivdetai_share)
    ImageView ivdetaiShare;
    @Bind(R.id.ll_collect)
    LinearLayout llCollect;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.iv_shop_car)
    ImageView ivShopCar;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.tv_transmit_bg)
    TextView transmitBg;
    /**
     * Shows the comment-label tags. It is hidden when the response has no comment labels.
     */
    @Bind(R.id.tagview)
    TagListView tagview;
    @Bind(R.id.ll_pull_up)
    LinearLayout llPullUp;
    @Bind(R.id.cl_layout)
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.jc_video)
    JCVideoPlayerStandard jcVideoPlayerStandard;
    /**
     * Cart item count for this shop. It is filled from getCartNum and raised by one after each
     * successful add to cart.
     */
    @Bind(R.id.tv_counts)
    TextView tvCounts;
    @Bind(R.id.civ_head)
    CircleImageView civHead;
    /**
     * Only onResult does anything. The other three callbacks are left empty.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Reports the completed share using the share id from integralEntity. That field is
            // already set, because the share panel opens only from the share-log callback that
            // assigns it. The reply body is ignored.
            okHttpUtils.shoreCallback(integralEntity.getData().getShare_id(), new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @OnClick(R.id.tv_shop)
    public void tvShop() {
        // Opens the shop's home page with the shop and user ids from the loaded goods data.
        Intent intent = new Intent(getActivity(), ShopHomePageActivity.class);
        intent.putExtra("shop_id", detailEntity.getData().getShop_id());
        intent.putExtra("user_id", detailEntity.getData().getUser_id());
        startActivity(intent);
    }

    @OnClick(R.id.tv_context)
    public void tvGoodDetail() {
        // The chat screen gets the shop owner's user_kxnum as "userId", chat type 1 and the shop
        // name as the title.
        String user_phone = detailEntity.getData().getUser_kxnum();
        Intent intent;
        intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", user_phone);
        intent.putExtra("name", detailEntity.getData().getShop_name());
        startActivity(intent);
    }

    @OnClick(2131755618)
    public void llGood() {
        // Opens the shopping cart screen.
        startActivity(new Intent(getActivity(), ShopcartActivity.class));
    }

    @OnClick(R.id.tv_my_agency)
    public void tvMyAgency() {
        // The checks run in order. Goods from the user's own shop (shop_id in preferences) are
        // rejected first, then goods already taken as agency (is_agency "1"). Only the remaining
        // case opens the editor.
        if (detailEntity.getData().getShop_id().equals(PreferencesUtils.getString(Global.mContext, "shop_id"))) {
            Global.showToast("不能代理自己的商品");
        } else if (detailEntity.getData().getIs_agency().equals("1")) {
            Global.showToast("已经代理过商品");
        } else {
            // The editor is started through Global.mContext rather than this fragment, with
            // FLAG_ACTIVITY_NEW_TASK set on the intent.
            Intent intent = new Intent(Global.mContext, EditAgencyActivity.class);
            intent.putExtra("goods_id", detailEntity.getData().getGoods_id());
            intent.putExtra("goods_agency_id",detailEntity.getData().getGoods_agency_id());
            intent.putExtra("key", "编辑代理商品");
            intent.putExtra("dl","dl");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Global.mContext.startActivity(intent);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Reached through the support Fragment's onAttach(Context) when the host is an Activity,
        // so hostActivity is set during the super call in the other overload.
        hostActivity = activity;
        super.onAttach(activity);
    }

    @OnClick(R.id.tv_transmit_bg)
    public void tvTransmit() {
        // When ConstUtils.isWeixinAvilible reports false, only a toast is shown and no other
        // choice is offered.
        if (!ConstUtils.isWeixinAvilible(Global.mContext)) {
            Global.showToast("请安装微信后转图");
        } else {
            // Four cases are chosen here. No video and the user owns the goods: plain or QR-code
            // image forwarding. No video and the user does not own them: plain forwarding at once.
            // Video and owner: three options. Video and not owner: plain images or video.
            if (TextUtils.isEmpty(detailEntity.getData().getVideo_url())) {
                if (detailEntity.getData().getUser_id().equals(PreferencesUtils.getString(Global.mContext, "user_id"))) {
                    selectDialog = new MDSelectionDialog.Builder(getActivity())
                            .setCanceledOnTouchOutside(true)
                            .setItemTextColor(R.color.black_light)
                            .setItemHeight(50)
                            .setItemWidth(0.8f)
                            .setItemTextSize(15)
                            .setCanceledOnTouchOutside(true)
                            .setOnItemListener(new DialogOnItemClickListener() {
                                @Override
                                public void onItemClick(Button button, int position) {
                                    selectDialog.dismiss();
                                    // Position 0 downloads and forwards the slide images. Position
                                    // 1 opens the QR-code page for these goods.
                                    if (position == 0) {
                                        List<GoodsDetailEntity.DataBean.SlideImageBean> slide_image = detailEntity.getData().getSlide_image();
                                        saveImg(slide_image);
                                    } else if (position == 1) {
                                        Intent intent = new Intent(getActivity(), PublicWebActivity.class);
                                        intent.putExtra("type", "二维码");
                                        intent.putExtra("goods_id", detailEntity.getData().getGoods_id());
                                        intent.putExtra("goods_agency_id", detailEntity.getData().getGoods_agency_id());
                                        startActivity(intent);
                                    }
                                }
                            })
                            .build();

                    // The labels are added in the same order as the positions handled above.
                    aList = new ArrayList<>();
                    aList.add("普通转图");
                    aList.add("加二维码转图");

                    selectDialog.setDataList(aList);
                    selectDialog.show();
                } else {

                    // Non-owners of goods without a video get plain forwarding at once, with no
                    // dialog.
                    List<GoodsDetailEntity.DataBean.SlideImageBean> slide_image = detailEntity.getData().getSlide_image();
                    saveImg(slide_image);
                }
            } else {
                if (detailEntity.getData().getUser_id().equals(PreferencesUtils.getString(Global.mContext, "user_id"))) {
                    selectDialog = new MDSelectionDialog.Builder(getActivity())
                            .setCanceledOnTouchOutside(true)
                            .setItemTextColor(R.color.black_light)
                            .setItemHeight(50)
                            .setItemWidth(0.8f)
                            .setItemTextSize(15)
                            .setCanceledOnTouchOutside(true)
                            .setOnItemListener(new DialogOnItemClickListener() {
                                @Override
                                public void onItemClick(Button button, int position) {
                                    selectDialog.dismiss();
                                    if (position == 0) {
                                        List<GoodsDetailEntity.DataBean.SlideImageBean> slide_image = detailEntity.getData().getSlide_image();
                                        saveImg(slide_image);
                                    } else if (position == 1) {
                                        Intent intent = new Intent(getActivity(), PublicWebActivity.class);
                                        intent.putExtra("type", "二维码");
                                        intent.putExtra("goods_id", detailEntity.getData().getGoods_id());
                                        intent.putExtra("goods_agency_id", detailEntity.getData().getGoods_agency_id());
                                        startActivity(intent);
                                    } else {
                                        // The third option fetches the forwarding data again and
                                        // passes the reply to trunVideo, which downloads the
                                        // video.
                                        okHttpUtils.turnImg(detailEntity.getData().getGoods_id(), detailEntity.getData().getGoods_agency_id(), new OkHttpUtils.CallListener() {
                                            @Override
                                            public void call(String body) {
                                                trunVideo(body);
                                            }
                                        });
                                    }
                                }
                            })
                            .build();

                    aList = new ArrayList<>();
                    aList.add("普通转图");
                    aList.add("加二维码转图");
                    aList.add("转发视频");

                    selectDialog.setDataList(aList);
                    selectDialog.show();
                } else {
                    // The result of this call is discarded.
                    detailEntity.getData().getSlide_image();
                    selectDialog = new MDSelectionDialog.Builder(getActivity())
                            .setCanceledOnTouchOutside(true)
                            .setItemTextColor(R.color.black_light)
                            .setItemHeight(50)
                            .setItemWidth(0.8f)
                            .setItemTextSize(15)
                            .setCanceledOnTouchOutside(true)
                            .setOnItemListener(new DialogOnItemClickListener() {
                                @Override
                                public void onItemClick(Button button, int position) {
                                    selectDialog.dismiss();
                                    // For non-owners the video option sits at position 1 rather
                                    // than 2, because the QR-code option is left out of this list.
                                    if (position == 0) {
                                        List<GoodsDetailEntity.DataBean.SlideImageBean> slide_image = detailEntity.getData().getSlide_image();
                                        saveImg(slide_image);
                                    } else {
                                        okHttpUtils.turnImg(detailEntity.getData().getGoods_id(), detailEntity.getData().getGoods_agency_id(), new OkHttpUtils.CallListener() {
                                            @Override
                                            public void call(String body) {
                                                trunVideo(body);
                                            }
                                        });
                                    }
                                }
                            })
                            .build();

                    aList = new ArrayList<>();
                    // Two labels only, matching positions 0 and 1 of the listener above.
                    aList.add("普通转图");
                    aList.add("转发视频");
                    selectDialog.setDataList(aList);
                    selectDialog.show();
                }
            }
        }
    }

    /**
     * Checks the generic error field first and only parses the full TrunImgEntity when error is 0.
     * Any other value shows the server message and stops.
     */
    private void trunVideo(String body) {
        Beans beans = gson.fromJson(body, Beans.class);
        if (beans.getError() != 0) {
            Global.showToast(beans.getMsg());
        } else {
            TrunImgEntity trunImgEntity = gson.fromJson(body, TrunImgEntity.class);
            String[] split = trunImgEntity.getData().getVideo_url().split("/");
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Stays empty when intro_coding is empty, so the clipboard then gets an empty caption.
            String s = "";
            if (!TextUtils.isEmpty(trunImgEntity.getData().getIntro_coding())) {
                try {
                    // The caption is URL-decoded as UTF-8, so "a+b%21" becomes "a b!". If decoding
                    // fails, the raw encoded text is copied instead.
                    s = URLDecoder.decode(trunImgEntity.getData().getIntro_coding(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    s = trunImgEntity.getData().getIntro_coding();
                }
            }
            // The caption is on the clipboard before the download starts, ready to paste when the
            // other app opens.
            cm.setText(s);
            downAsynFile(trunImgEntity.getData().getVideo_url());
        }
    }


    /**
     * Downloads the video with a plain OkHttp call and writes it under external storage, then
     * launches the other app. Both callbacks run on OkHttp's background thread.
     */
    private void downAsynFile(String url) {
        String filename = System.currentTimeMillis() + ".mp4";
        // The name comes from the current time. For example, 1000 ms gives "<external
        // storage>/DCIM/vkx1000.mp4".
        final String path = Environment.getExternalStorageDirectory() + "/DCIM/vkx" + filename;
        // A new client is built for each download.
        mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue runs the request asynchronously, so this method returns before anything is
        // written.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Global.showToast("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = response.body().byteStream();
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // Becomes true only after the whole body has been copied and flushed. A failed
                // close sets it back to false, so the broadcast and launch happen only for a
                // complete file.
                boolean saved = false;
                try {
                    // A non-2xx status is thrown as an IOException so it takes the same failure
                    // path as a broken stream.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(path);
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    saved = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            saved = false;
                        }
                    }
                    // The body is closed in finally, so it is released on success and on failure.
                    response.body().close();
                    if (!saved) {
                        Global.showToast("下载失败");
                    } else {
                        // A media-scanner broadcast for the file URI makes the saved video appear
                        // in the gallery.
                        Uri uri = Uri.parse("file://" + path);
                        Global.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        try {
                            // Launches the other app's launcher activity by its explicit
                            // component.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");// 微信的包名和要转向的类
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            Global.showToast("小视频已保存到手机vkx文件夹，登入微信发布即可");
                        } catch (ActivityNotFoundException e) {
                            // An ActivityNotFoundException here means that app is missing. The
                            // toast is posted to the UI thread because this callback runs off it.
                            hostActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Global.mContext, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
                                }
                            });
                            BaseActivity mContext = (BaseActivity) Global.mContext;
                        }
                    }

                }

            }

        });
    }

    //保存图片并分享
    private void saveImg(final List<GoodsDetailEntity.DataBean.SlideImageBean> shopImgEntity) {
        // A fresh list so the completion check counts only files from this run.
        files = new ArrayList<>();
        arrowDownloadButton.startAnimating();
        arrowDownloadButton.setVisibility(View.VISIBLE);
        // The list passed in is only checked for emptiness. The image URLs actually downloaded
        // come from slide_image in this server reply.
        okHttpUtils.turnImg(detailEntity.getData().getGoods_id(), detailEntity.getData().getGoods_agency_id(), new OkHttpUtils.CallListener() {
            @Override
            public void call(final String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    Global.showToast(beans.getMsg());
                } else {
                    final TrunImgEntity trunImgEntity = gson.fromJson(body, TrunImgEntity.class);
                    final List<TrunImgEntity.DataBean.SlideImageBean> slide_image = trunImgEntity.getData().getSlide_image();
                    final int size = slide_image.size();
                    // The per-image progress step uses integer division. With 3 images each step
                    // is 33, so progress reaches 99 and is then set to 100 when all are done. With
                    // 0 images the step is 0, which avoids dividing by zero.
                    final int step = size > 0 ? 100 / size : 0;
                    bit = new ArrayList<>();
                    if (shopImgEntity.size() <= 0) {
                        Global.showToast("没有图片");
                    } else {
                        // A one-element array lets the anonymous callbacks increment a counter
                        // that the capture rules would otherwise forbid.
                        final int[] i = {0};
                        // A background thread queues one download per image, 100 ms apart, each
                        // into the external cache dir under a time-based .png name.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int j = 0; j < size; j++) {
                                    SystemClock.sleep(100);
                                    // A format query string is appended to every image URL before
                                    // it is requested.
                                    com.zhy.http.okhttp.OkHttpUtils.get()
                                            .url(slide_image.get(j).getImage_url() + "?imageMogr2/format/webp")
                                            .build()
                                            .execute(new FileCallBack(Global.mContext.getExternalCacheDir().getPath(), System.currentTimeMillis() + ".png") {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    // An error on any single image hides and resets the
                                                    // progress button. Images that did succeed stay in
                                                    // files.
                                                    Global.showToast("网络访问错误，请重试");
                                                    arrowDownloadButton.setVisibility(View.GONE);
                                                    arrowDownloadButton.reset();
                                                }

                                                @Override
                                                public void onResponse(File response, int id) {
                                                    // Each finished file is counted and the progress
                                                    // advances by one step.
                                                    files.add(response);
                                                    i[0]++;
                                                    arrowDownloadButton.setProgress(i[0] * step);
                                                    // The share starts only when every expected image
                                                    // has arrived. The files are sorted with
                                                    // ImgComparator so the images keep a fixed order
                                                    // whatever order they finished in.
                                                    if (size == files.size()) {
                                                        Comparator<File> ascComparator = new ImgComparator();
                                                        Collections.sort(files, ascComparator);
                                                        final ArrayList<Uri> imageUris = new ArrayList<>();
                                                        for (File file : files) {
                                                            imageUris.add(Uri.fromFile(file));
                                                        }
                                                        arrowDownloadButton.setProgress(100f);
                                                        // The share intent is built on the UI thread.
                                                        getActivity().runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // An empty intro_coding is shared as an empty
                                                                // caption.
                                                                    try {
                                                                        String s = TextUtils.isEmpty(trunImgEntity.getData().getIntro_coding()) ? ""
                                                                                : URLDecoder.decode(trunImgEntity.getData().getIntro_coding(), "utf-8");
                                                                        Intent intent = new Intent();
                                                                        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                                        intent.setComponent(comp);
                                                                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                                                        intent.setType("image/*");
                                                                        // For the user's own goods the caption gets a
                                                                        // suffix. With is_shore_url "1" it gets spaces, an
                                                                        // order label and share_url, for example caption "X"
                                                                        // and URL U give "X     立即下单:U". Otherwise only five
                                                                        // spaces are added.
                                                                        if (trunImgEntity.getData().getIs_myself_goods().equals("1")) {
                                                                            if (trunImgEntity.getData().getIs_shore_url().equals("1")) {
                                                                                s = s + "     立即下单:" + trunImgEntity.getData().getShare_url();
                                                                            } else {
                                                                                s = s + "     ";
                                                                            }
                                                                        }
                                                                        // When is_save_img is "1", a separate thread fetches
                                                                        // every slide image again as a bitmap and saves it
                                                                        // to the gallery. The first exception stops that
                                                                        // loop and shows a toast.
                                                                        if (trunImgEntity.getData().getIs_save_img().equals("1")) {
                                                                            new Thread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    try {
                                                                                        for (int num = 0; num < size; num++) {
                                                                                            Bitmap bitmap = ConstUtils.getImageFromNet(trunImgEntity.getData().getSlide_image().get(num).getImage_url());
                                                                                            ConstUtils.saveImageToGallery(Global.mContext, bitmap);
                                                                                        }

                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                        Global.showToast("图片保存失败");
                                                                                    }
                                                                                }
                                                                            }).start();
                                                                        }
                                                                        // The caption travels in the "Kdescription" extra
                                                                        // next to the image stream.
                                                                        intent.putExtra("Kdescription", s);
                                                                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                        Global.mContext.startActivity(intent);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                        Global.showToast("分享失败");
                                                                    }

                                                                arrowDownloadButton.setVisibility(View.GONE);
                                                                arrowDownloadButton.setProgress(100f);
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
                }
            }
        });
    }

    @OnClick(R.id.find_comment)
    public void find() {
        // Uses the ids from the arguments rather than detailEntity, so the comment page can open
        // before the goods info arrives.
        Intent intent = new Intent(Global.mContext, PublicWebActivity.class);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("goods_agency_id", goods_agency_id);
        intent.putExtra("type", "评论");
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GoodDetailActivity, or this cast throws.
        activity = (GoodDetailActivity) context;
        // getArguments must not be null. The caller has to supply both goods ids in a Bundle.
        Bundle arguments = getArguments();
        goods_agency_id = arguments.getString("goods_agency_id");
        goods_id = arguments.getString("goods_id");

        // Gson is created here, before onCreateView, because initNet's callback uses it to parse
        // the response.
        gson = new Gson();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping every video player on pause keeps a video from playing on after the page leaves
        // the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent. ButterKnife binds the fields before initNet, whose callback
        // writes to those bound views.
        View rootView = inflater.inflate(R.layout.fragment_goods_info, null);
        ButterKnife.bind(this, rootView);
        initNet();
        initListener();
        initData();

        // The OSS client uses the shared credential provider from Const.
        oss = new OSSClient(getActivity().getApplicationContext(), "http://oss-cn-shenzen.aliyuncs.com", Const.credentialProvider);
        return rootView;
    }

    /**
     * Sends the goods info request and registers the listener that parses the reply and fills the
     * whole page.
     */
    private void initNet() {
        okHttpUtils = new OkHttpUtils();
        okHttpUtils.getGoodsInfo(goods_id, goods_agency_id);
        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // The body is parsed on the calling thread and kept raw in bodys for the web
                // fragment. The view work is posted to the UI thread.
                detailEntity = gson.fromJson(body, GoodsDetailEntity.class);
                bodys = body;
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null view means the view was destroyed before the reply came, so
                        // nothing is filled.
                        if (getView() == null) {
                            return;
                        }
                        // initView must run first. It assigns vp_item_goods_img and the other
                        // views that later steps and listeners use.
                        initView(getView());
                        // With no comments the preview and its text are hidden, but the title
                        // still shows the comment count, for example "评论：(0)".
                        if (detailEntity.getData().getComment_list().size() == 0) {
                            allCom.setVisibility(View.GONE);
                            tvContext.setVisibility(View.GONE);
                            tvCommentTitle.setText("评论：(" + detailEntity.getData().getComment_num() + ")");
                        } else {
                            allCom.setVisibility(View.VISIBLE);
                            tvContext.setVisibility(View.VISIBLE);
                            tvCommentTitle.setText("评论：(" + detailEntity.getData().getComment_num() + ")");
                            MyImageLoader.getInstance().displayImage(Global.mContext, detailEntity.getData().getComment_list().get(0).getAvatar_url(), civHead);
                            tvUserName.setText(detailEntity.getData().getComment_list().get(0).getNickname());
                            String s;
                            try {
                                // The first comment's text is URL-decoded as UTF-8. On failure the
                                // raw text is shown.
                                s = URLDecoder.decode(detailEntity.getData().getComment_list().get(0).getText(), "utf-8");
                                tvContext.setText(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                                s = detailEntity.getData().getComment_list().get(0).getText();
                                tvContext.setText(s);
                            }
                        }
                        initListeners();
                        // setAttr fills arrts and the unavailable names in att. Both must exist
                        // before any button opens the attribute popup.
                        setAttr();
                        setLoopView();
                        if (detailEntity.getData().getComment_label().size() == 0) {
                            tagview.setVisibility(View.GONE);
                        } else {
                            tagview.setVisibility(View.VISIBLE);
                            setData();
                            setUpData();
                            // setData and setUpData must run in this order so mTags is built from
                            // the fresh titles.
                            tagview.setTags(mTags);
                        }
                        // is_collect "0" shows the plain icon. Any other value shows the selected
                        // icon.
                        if (detailEntity.getData().getIs_collect().equals("0")) {
                            ivCollect.setImageResource(R.drawable.icon_collect);
                        } else {
                            ivCollect.setImageResource(R.drawable.icon_collect_selected);
                        }
                        // The banner pages turn automatically every 4000 ms.
                        vp_item_goods_img.startTurning(4000);
                        // The goods labels are shown in a horizontal list, one item per label,
                        // with load-more turned off.
                        LableAdapter lableAdapter = new LableAdapter(Global.mContext, detailEntity.getData().getLabel(), false);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rclDetail.setLayoutManager(linearLayoutManager);
                        rclDetail.setAdapter(lableAdapter);
                        if (TextUtils.isEmpty(detailEntity.getData().getVideo_url())) {
                            llview.setVisibility(View.GONE);
                        } else {
                            llview.setVisibility(View.VISIBLE);
                            jcVideoPlayerStandard.setUp(detailEntity.getData().getVideo_url(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
                            // When a video exists, the first info image, sized by
                            // ConstUtils.imgUrl(500, 300), is the thumbnail. info_image then has
                            // to be non-empty.
                            MyImageLoader.getInstance().displayImage(getActivity(), detailEntity.getData().getInfo_image().get(0).getImage_url() + ConstUtils.imgUrl(500, 300), jcVideoPlayerStandard.thumbImageView);
                            jcVideoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        // The cart count for this shop is fetched separately and shown in bold
                        // serif type.
                        okHttpUtils.getCartNum(detailEntity.getData().getShop_id(), new OkHttpUtils.CallListener() {
                                @Override
                                public void call(String body) {
                                    Entitys entity = gson.fromJson(body,Entitys.class);
                                    Paint textPaint = new Paint();
                                    Typeface typeface = Typeface.create(Typeface.SERIF, Typeface.BOLD);
                                    tvCounts.setTypeface(typeface);
                                    tvCounts.setText(entity.count);
                                }
                            });
                    }
                });
            }
        });
    }

    void autoPlayVideo() {
        Rect rect = new Rect();
        jcVideoPlayerStandard.getLocalVisibleRect(rect);
        int size = jcVideoPlayerStandard.getHeight();

        if (jcVideoPlayerStandard.currentState == JCVideoPlayer.CURRENT_STATE_NORMAL || jcVideoPlayerStandard.currentState == JCVideoPlayer.CURRENT_STATE_ERROR) {
            jcVideoPlayerStandard.startButton.performClick();
            MyApp.getInstance().VideoPlaying = jcVideoPlayerStandard;
        }
        JCVideoPlayer.releaseAllVideos();
        MyApp.getInstance().VideoPlaying = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event for other handlers.
        return false;
    }

    /**
     * The names keep the order of getAttr(), so a tag's position in the popup is the index of its
     * attribute.
     */
    private void setAttr() {
        List<GoodsDetailEntity.DataBean.AttrBean> attr = detailEntity.getData().getAttr();
        arrts = new ArrayList();
        for (int i = 0; i < attr.size(); i++) {
            String stock = attr.get(i).getAttr_name();
            arrts.add(stock);
        }
        Select();
    }

    /**
     * Names are appended to att.FailureAliasName without clearing it first. A repeated name only
     * repeats a match in mTagAdapter.getView. Float.parseFloat throws on a non-numeric stock or
     * ext_retail_price.
     */
    private void Select() {
        List<GoodsDetailEntity.DataBean.AttrBean> attr = detailEntity.getData().getAttr();
        for (int i = 0; i < attr.size(); i++) {
            GoodsDetailEntity.DataBean.AttrBean attrBean = attr.get(i);
            if (attrBean.getStock() != null) {
                // An attribute counts as unavailable when stock plus ext_retail_price is 0. For
                // example, "0" + "0" is unavailable and "0" + "5" is available. A null stock is
                // always unavailable.
                if (Float.parseFloat(attrBean.getStock()) + Float.parseFloat(attrBean.getExt_retail_price()) == 0) {
                    att.FailureAliasName.add(attrBean.getAttr_name());
                }
            } else {
                att.FailureAliasName.add(attrBean.getAttr_name());
            }

        }
    }

    /**
     * Builds the add-to-cart payload from the attribute at mPosition and the trimmed quantity
     * text. The caller wraps it in brackets to send a one-item JSON array.
     */
    private String getJson() {
        GoodsDetailEntity.DataBean.AttrBean attrBean = detailEntity.getData().getAttr().get(mPosition);
        String goods_id = detailEntity.getData().getGoods_id();
        SelectGoodEntity selectGoodEntity = new SelectGoodEntity();
        selectGoodEntity.setGoods_id(goods_id);
        selectGoodEntity.setGoods_agency_id(detailEntity.getData().getGoods_agency_id());
        selectGoodEntity.setGoods_attr_id(attrBean.getAttr_id());
        selectGoodEntity.setBuy_num(tvCount.getText().toString().trim());
        String json = gson.toJson(selectGoodEntity);
        return json;
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // With height 600 and y 150, the scale is 0.25 and alpha 63.75 becomes 63, so the bar is
        // about a quarter opaque. Above height it is fully white. The title colour changes only in
        // the middle range.
        if (y <= 0) {
            llGoodDetail.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else if (y > 0 && y <= height) {
            float scale = (float) y / height;
            float alpha = (255 * scale);
            tvGoodDetailTitleGood.setTextColor(Color.argb((int) alpha, 0, 0, 0));
            llGoodDetail.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
            llGoodDetail.setBackgroundColor(Color.rgb(255, 255, 255));
        }
    }

    /**
     * Clears the adapter's pre-checked list, selects CcInt unless it is -1, then asks the adapter
     * to redraw.
     */
    public void TagAdapNotify(mTagAdapter Adapter, int CcInt) {
        Adapter.getPreCheckedList().clear();
        if (CcInt != -1) {
            Adapter.setSelectedList(CcInt);
        }
        Adapter.notifyDataChanged();
    }

    /**
     * Dims the whole host window through its layout alpha. The popup sets 0.3 and its dismiss
     * listener restores 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    private void initListeners() {
        ViewTreeObserver vto = vpItemGoodsImg.getViewTreeObserver();
        // After a layout pass it reads the banner height and only then registers the scroll
        // listener, so the fade never uses a height of 0. The listener also asks to be removed.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                llGoodDetail.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = vpItemGoodsImg.getHeight();
                svGoodsInfo.setScrollViewListener(GoodsInfoFragment.this);
            }
        });
        llGoodDetailService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new popup and resets the quantity to 1.
                mCommodityAttribute = new CommodityAttribute(activity);
                // showAtLocation uses the view only for its window token. Gravity.BOTTOM with
                // offset 0,0 places the popup at the bottom of the window.
                mCommodityAttribute.showAtLocation(llGoodDetailService, Gravity.BOTTOM, 0, 0);
                tvCount.setText("1");
            }
        });
        tvGoodDetailShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommodityAttribute = new CommodityAttribute(activity);
                mCommodityAttribute.showAtLocation(tvGoodDetailShopCart, Gravity.BOTTOM, 0, 0);
            }
        });
        tvGoodDetailBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommodityAttribute = new CommodityAttribute(activity);
                mCommodityAttribute.showAtLocation(tvGoodDetailShopCart, Gravity.BOTTOM, 0, 0);
            }
        });
        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon follows collect_state from the server reply rather than flipping
                // locally, so it shows the server's state.
                okHttpUtils.collect(detailEntity.getData().getGoods_id(), detailEntity.getData().getGoods_agency_id(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {

                        Entityer entity = gson.fromJson(body, Entityer.class);
                        if (entity.getData().isCollect_state()) {
                            ivCollect.setImageResource(R.drawable.icon_collect_selected);
                            Global.showToast("已关注");
                        } else {
                            Global.showToast("未关注");
                            ivCollect.setImageResource(R.drawable.icon_collect);
                        }
                    }
                });

            }
        });
        tvGoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                intent.putExtra("user_id", detailEntity.getData().getUser_id());
                intent.putExtra("shop_id", detailEntity.getData().getShop_id());
                startActivity(intent);
            }
        });

        ivGoodDetaiBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity.
                getActivity().finish();
            }
        });
        ivdetaiShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the share with fixed arguments first. Its reply sets integralEntity before
                // the share panel opens, so umShareListener can read the share id.
                okHttpUtils.addShareLog("kxnum", "integral", "controller", "action", "2", "", "", "3", "", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        integralEntity = gson.fromJson(body, IntegralEntity.class);
                        String name;
                        String des;

                        try {
                            // Title and description are both decoded from intro_coding. A failed
                            // decode, including a null value, falls back to the plain intro.
                            name = URLDecoder.decode(detailEntity.getData().getIntro_coding(), "utf-8");
                            des = URLDecoder.decode(detailEntity.getData().getIntro_coding(), "utf-8");
                        } catch (Exception e) {
                            name = detailEntity.getData().getIntro();
                            des = detailEntity.getData().getIntro();
                        }
                        UMWeb web = new UMWeb(detailEntity.getData().getShare_url());
                        web.setTitle(name);//标题
                        // The thumbnail is the goods logo sized by
                        // ConstUtils.imageViewBreviary(100, 100).
                        web.setThumb(new UMImage(Global.mContext, detailEntity.getData().getLogo_url() + ConstUtils.imageViewBreviary(100, 100)));  //缩略图
                        web.setDescription(des);//描述

                        // Opens the share panel for the five listed platforms. Results go to
                        // umShareListener.
                        new ShareAction(getActivity()).withText(des)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .open();

                    }
                });
            }
        });
        ivGoodDetaiShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ShopClassifActivity with the shop_id as "id".
                Intent intent = new Intent(Global.mContext, ShopClassifActivity.class);
                intent.putExtra("id", detailEntity.getData().getShop_id());
                startActivity(intent);
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same share flow as the other share icon: log, set integralEntity, then open the
                // panel.
                okHttpUtils.addShareLog("kxnum", "integral", "controller", "action", "2", "", "", "3", "", new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        integralEntity = gson.fromJson(body, IntegralEntity.class);
                        String name;
                        String des;

                        try {
                            name = URLDecoder.decode(detailEntity.getData().getIntro_coding(), "utf-8");
                            des = URLDecoder.decode(detailEntity.getData().getIntro_coding(), "utf-8");
                        } catch (Exception e) {
                            name = detailEntity.getData().getIntro();
                            des = detailEntity.getData().getIntro();
                        }
                        UMWeb web = new UMWeb(detailEntity.getData().getShare_url());
                        web.setTitle(name);//标题
                        web.setThumb(new UMImage(Global.mContext, detailEntity.getData().getLogo_url() + ConstUtils.imageViewBreviary(100, 100)));  //缩略图
                        web.setDescription(des);//描述

                        new ShareAction(getActivity()).withText(des)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .open();

                    }
                });
            }
        });
        ivShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ShopcartActivity.class));
            }
        });
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sv_goods_info and sv_switch are assigned in initView, so this listener needs the
                // goods info to have loaded first.
                sv_goods_info.smoothScrollTo(0, 0);
                sv_switch.smoothClose(true);
            }
        });

    }

    private void setData() {
        List<GoodsDetailEntity.DataBean.CommentBean> comment_label = detailEntity.getData().getComment_label();
        size = comment_label.size();
        titles = new String[size];
        for (int i = 0; i < size; i++) {
            // Each title joins the label name, its count and a suffix. For example, label "Fast"
            // with count "3" gives "Fast3人".
            titles[i] = comment_label.get(i).getLabel_name() + comment_label.get(i).getCount() + "人";
        }
    }

    /**
     * setUpData adds to this list without clearing it.
     */
    private final List<Tag> mTags = new ArrayList();

    private void setUpData() {
        // Each tag gets its index as id and starts checked.
        for (int i = 0; i < size; i++) {
            Tag tag = new Tag();
            tag.setId(i);
            tag.setChecked(true);
            tag.setTitle(titles[i]);
            mTags.add(tag);
        }
    }

    private void initListener() {

    }

    private void initView(View rootView) {

        sv_switch = (SlideDetailsLayout) rootView.findViewById(R.id.sv_switch);
        sv_goods_info = (GradationScrollView) rootView.findViewById(R.id.sv_goods_info);
        vp_item_goods_img = (ConvenientBanner) rootView.findViewById(R.id.vp_item_goods_img);
        fl_content = (FrameLayout) rootView.findViewById(R.id.fl_content);
        tv_goods_detail = (TextView) rootView.findViewById(R.id.tv_goods_detail);
        fl_banner = (FrameLayout) rootView.findViewById(R.id.fl_banner);
        setDetailData();
        // A new resizing texture view is assigned to JCMediaManager after setup.
        jcVideoPlayerStandard.setUp(detailEntity.getData().getVideo_url(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        JCMediaManager.instance();
        JCMediaManager.textureView = new JCResizeTextureView(Global.mContext);

        ViewGroup.LayoutParams layoutParams = fl_banner.getLayoutParams();
        // The banner height is set to the screen width, which makes it square on any device.
        layoutParams.height = (int) (Global.mScreenWidth);
        fl_banner.setLayoutParams(layoutParams);
        vp_item_goods_img.setPageIndicator(new int[]{R.mipmap.red_goods, R.mipmap.red_goods_pre});

        vp_item_goods_img.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Both the name and the description come from the decoded intro_coding. An empty
        // intro_coding leaves both texts as they are. A decode failure shows the plain intro in
        // both.
        if (!TextUtils.isEmpty(detailEntity.getData().getIntro_coding())) {
            try {
                String des = URLDecoder.decode(detailEntity.getData().getIntro_coding(), "utf-8");
                String name = URLDecoder.decode(detailEntity.getData().getIntro_coding(),"utf-8");
                tvShopDetailName.setText(name);
                etvDes.setText(des);
            } catch (Exception e) {
                e.printStackTrace();
                etvDes.setText(detailEntity.getData().getIntro());
                tvShopDetailName.setText(detailEntity.getData().getIntro());
            }
        }
        // The main price shows min_agency_price. The retail line shows min_sale_price after a
        // fixed label.
        tvPrice.setText(detailEntity.getData().getMin_agency_price());
        MyImageLoader.getInstance().displayImage(Global.mContext, detailEntity.getData().getShop_logo_url(), civStoreImg);
        tvStoreName.setText(detailEntity.getData().getShop_name());
        tvMinProfits.setText("零售价：¥   " + detailEntity.getData().getMin_sale_price());
    }

    private void initData() {
        // Fills tabTextList with the two tab text fields in tab order. scrollCursor indexes that
        // list by nowIndex.
        fragmentList = new ArrayList<>();
        tabTextList = new ArrayList<>();
        tabTextList.add(tv_goods_detail);
        tabTextList.add(tv_goods_config);
    }

    public void setDetailData() {
        // The web fragment gets a detail URL built from goods_id and the raw response body.
        goodsInfoWebFragment = new GoodsInfoWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", "  http://testshop61.example/Wkxapp/Goods/details/goods_id/{" + detailEntity.getData().getGoods_id() + "}");
        bundle.putString("data", bodys);
        goodsInfoWebFragment.setArguments(bundle);
        fragmentList.add(goodsInfoWebFragment);

        nowFragment = goodsInfoWebFragment;
        fragmentManager = getChildFragmentManager();
        // commitAllowingStateLoss keeps the replace from throwing when the reply arrives after the
        // host has saved its state.
        fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Pulling up opens the lower details panel of the slide layout.
            case R.id.ll_pull_up:
                sv_switch.smoothOpen(true);
                break;
        }
    }

    public void setLoopView() {
        List<String> imgUrls = new ArrayList<>();
        List<GoodsDetailEntity.DataBean.SlideImageBean> slide_image = detailEntity.getData().getSlide_image();
        for (int i = 0; i < slide_image.size(); i++) {
            // Every slide URL gets the ConstUtils.imgUrl(1080, 1920) suffix before it reaches the
            // banner holders.
            imgUrls.add(slide_image.get(i).getImage_url() + ConstUtils.imgUrl(1080, 1920));
        }
        vp_item_goods_img.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new NetworkImageHolderView();
            }
        }, imgUrls);
    }

    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        if (status == SlideDetailsLayout.Status.OPEN) {
        }
    }

    private void scrollCursor() {
        // The cursor slides from fromX to nowIndex times its own width. With width 200 and
        // nowIndex 1 it ends at 200, and fillAfter keeps it there.
        TranslateAnimation anim = new TranslateAnimation(fromX, nowIndex * v_tab_cursor.getWidth(), 0, 0);
        anim.setFillAfter(true);
        anim.setDuration(50);
        fromX = nowIndex * v_tab_cursor.getWidth();
        v_tab_cursor.startAnimation(anim);
        for (int i = 0; i < tabTextList.size(); i++) {
            // Only the text at nowIndex gets the accent colour. All others return to black.
            tabTextList.get(i).setTextColor(i == nowIndex ? getResources().getColor(R.color.const_color) : getResources().getColor(R.color.text_black));
        }
    }

    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        // Nothing happens when the target is already nowFragment. Otherwise a target not yet added
        // is added, and an added one is shown.
        if (nowFragment != toFragment) {
            fragmentTransaction = fragmentManager.beginTransaction();
            if (!toFragment.isAdded()) {
                fragmentTransaction.hide(fromFragment).add(R.id.fl_content, toFragment).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases ButterKnife's bindings when the view is destroyed.
        ButterKnife.unbind(this);
    }

    class mTagAdapter extends TagAdapter<String> {
        private TextView tv;

        public mTagAdapter(Attribute attribute) {
            super(attribute);
        }

        @Override
        public View getView(FlowLayout parent, int position, Attribute attribute) {
            // Scans FailureAliasName for the name at this position, so each lookup takes time in
            // proportion to the list.
            boolean is = false;
            List<String> st = attribute.FailureAliasName;
            if (st != null) {
                for (int i = 0; i < st.size(); i++) {
                    if (st.get(i).equals(attribute.aliasName.get(position))) {
                        is = true;
                    }
                }
            }
            // Available attributes use popupwindow_tv. Unavailable ones use popupwindow_tv1, which
            // lets the two be styled apart.
            if (!is) {
                tv = (TextView) inflater.inflate(R.layout.popupwindow_tv, parent, false);
                tv.setText(attribute.aliasName.get(position));
            } else {
                tv = (TextView) inflater.inflate(R.layout.popupwindow_tv1, parent, false);
                tv.setText(attribute.aliasName.get(position));
            }
            return tv;
        }
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores full window brightness when the popup closes.
            backgroundAlpha(1);
        }
    }


    /**
     * 商品的属性选择
     */
    public class CommodityAttribute extends PopupWindow {
        /**
         * Tag adapter over the shared att, so unavailable names from Select are styled in every
         * popup.
         */
        private final mTagAdapter mTag;
        private View CommodityAttributeView;
        private TextView mShopCard;
        private final TagFlowLayout mTfattr;

        /**
         * Builds the popup around attribute 0. It needs at least one attribute, because get(0)
         * supplies the first prices, stock and selected name.
         */
        public CommodityAttribute(Activity context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CommodityAttributeView = inflater.inflate(R.layout.dialog_bootom, null);
            // 初始化视图
            mTfattr = (TagFlowLayout) CommodityAttributeView
                    .findViewById(R.id.tf_attr);
            mShopCard =  (TextView) CommodityAttributeView.findViewById(R.id.add_card_dia);
            finishdialog = (ImageButton) CommodityAttributeView.findViewById(R.id.finish_dialog);
            goodsselecteddia = (TextView) CommodityAttributeView.findViewById(R.id.goods_selected_dia);
            repertorycount = (TextView) CommodityAttributeView.findViewById(R.id.repertory_count);
            goodspricedia = (TextView) CommodityAttributeView.findViewById(R.id.goods_price_dia);
            goodsImage = (LinearLayout) CommodityAttributeView.findViewById(R.id.goodsImage);
            goodsCoverdia = (ImageView) CommodityAttributeView.findViewById(R.id.goodsCover_dia);
            retail_delete = (TextView) CommodityAttributeView.findViewById(R.id.retail_deletes);
            buynowdia = (TextView) CommodityAttributeView.findViewById(R.id.buy_now_dia);
            addcarddia = (TextView) CommodityAttributeView.findViewById(R.id.add_card_dia);
            final TextView sub = (TextView) CommodityAttributeView.findViewById(R.id.tv_sub);
            final TextView sum = (TextView) CommodityAttributeView.findViewById(R.id.tv_sum);
            tvCount = (EditText) CommodityAttributeView.findViewById(R.id.tv_count);
            // Adds strike-through to the retail price text, keeping its other paint flags.
            retail_delete.getPaint().setFlags(retail_delete.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            final GoodsDetailEntity.DataBean.AttrBean attrBean = detailEntity.getData().getAttr().get(0);
            mTag = new mTagAdapter(att);
            mTfattr.setAdapter(mTag);
            mTag.setData(arrts);
            // Tag 0 is selected and mPosition reset, so the shown attribute, the selection and
            // mPosition agree from the start.
            mTag.setSelectedList(0);
            mPosition = 0;
            sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String count = tvCount.getText().toString().trim();
                    // The quantity never goes below 1. parseInt throws when the field holds an
                    // empty or non-numeric value.
                    int i = Integer.parseInt(count);
                    if (i > 1) {
                        i--;
                        tvCount.setText(i + "");
                    }
                }
            });
            sum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String count = tvCount.getText().toString().trim();
                    int i = Integer.parseInt(count);
                    // The stock limit comes from the attribute chosen now, through mPosition, not
                    // from attribute 0.
                    String circulation = detailEntity.getData().getAttr().get(mPosition).getStock();
                    int cir = Integer.parseInt(circulation);
                    // The count is capped at the stock of the chosen attribute; for example, stock 5
                    // allows at most 5.
                    if (i < cir) {
                        i++;
                        tvCount.setText(i + "");
                    }
                }
            });
            // Each shown price is the base plus its extra. For example, agency 10 plus ext 2.5
            // shows "代理价:¥12.5".
            final float agencyPrice = Float.parseFloat(attrBean.getAgency_price()) + Float.parseFloat(attrBean.getExt_agency_price());
            final float retailPrice = Float.parseFloat(attrBean.getSale_price()) + Float.parseFloat(attrBean.getExt_sale_price());
            goodspricedia.setText("代理价:¥" + agencyPrice);
            retail_delete.setText("零售价:¥" + retailPrice);
            repertorycount.setText("库存" + Integer.parseInt(attrBean.getStock()) + "件");
            goodsselecteddia.setText("已选：“" + attrBean.getAttr_name() + "”");
            mTfattr.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                // Holds the result of the last tag click.
                boolean is;

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Updates mPosition and every text to the clicked attribute. The return value
                    // is true when its stock plus ext_retail_price is 0, the same rule Select
                    // uses.
                    mPosition = position;
                    GoodsDetailEntity.DataBean.AttrBean attrBean = detailEntity.getData().getAttr().get(position);
                    goodspricedia.setText("代理价:¥" + (Float.parseFloat(attrBean.getAgency_price()) + Float.parseFloat(attrBean.getExt_agency_price())));
                    repertorycount.setText("库存" + Integer.parseInt(attrBean.getStock()) + "件");
                    goodsselecteddia.setText("已选：“" + attrBean.getAttr_name() + "”");
                    retail_delete.setText("零售价:¥" + (Float.parseFloat(attrBean.getSale_price()) + Float.parseFloat(attrBean.getExt_sale_price())));
                    is = (Float.parseFloat(attrBean.getStock()) + Float.parseFloat(attrBean.getExt_retail_price())) == 0;
                    if (is) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // The cover image is the goods logo with a thumbnail query appended.
            String imageurl = detailEntity.getData().getLogo_url() + "?imageMogr2/thumbnail/!75p";
            MyImageLoader.getInstance().displayImage(Global.mContext, imageurl, goodsCoverdia);

            mShopCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Set<Integer> selectedList = mTfattr.getSelectedList();
                    // Nothing is sent unless a tag is selected.
                    if (selectedList.size() == 0) {
                        Global.showToast("请挑选一件商品");
                    } else {
                        // A new OkHttpUtils is made for this request, so its listener does not
                        // replace the page's goods info listener.
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                        String json = getJson();
                        json = "[" + json + "]";
                        okHttpUtils.addCart(PreferencesUtils.getString(Global.mContext, "user_id"), json);
                        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                Beans beans = gson.fromJson(body,Beans.class);
                                // Success is judged by the message "ok". On success the popup
                                // quantity and the cart badge each go up by one, for example a
                                // badge of "4" becomes "5", and then the popup closes.
                                if (beans.getMsg().equals("ok")) {
                                    Global.showToast("加入购物车成功");
                                    int i = Integer.parseInt(tvCount.getText().toString().trim());
                                    i++;
                                    tvCount.setText(i + "");
                                    int count = Integer.parseInt(tvCounts.getText().toString().trim());
                                    count++;
                                    tvCounts.setText(count+"");
                                    dismiss();
                                } else {
                                    Global.showToast("加入购物车失败" + beans.getMsg());
                                }
                            }
                        });
                    }
                }
            });
            finishdialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            buynowdia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Set<Integer> selectedList = mTfattr.getSelectedList();
                    if (selectedList.size() == 0) {
                        Global.showToast("请挑选一件商品");
                    } else {
                        // The attribute is read at click time through mPosition, so the last tag
                        // clicked decides the order.
                        final GoodsDetailEntity.DataBean.AttrBean attrBean = detailEntity.getData().getAttr().get(mPosition);
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                        okHttpUtils.directCheckOrders(tvCount.getText().toString().trim(), detailEntity.getData().getGoods_id(),attrBean.getAttr_id(), detailEntity.getData().getGoods_agency_id() ,new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                Beans beans = gson.fromJson(body, Beans.class);
                                // Error 0 shows the message and opens order confirmation with the
                                // raw reply, the attribute id and the quantity. Any other value
                                // only shows the message.
                                if (beans.getError() != 0) {
                                    Global.showToast(beans.getMsg());
                                } else {
                                    Global.showToast(beans.getMsg());
                                    Intent intent = new Intent(Global.mContext, ConfirmOrderActivity.class);
                                    intent.putExtra("position", mPosition);
                                    intent.putExtra("data", body);
                                    intent.putExtra("goods_attr_id", attrBean.getAttr_id());
                                    intent.putExtra("goods_id", goods_id);
                                    intent.putExtra("goods_agency_id", detailEntity.getData().getGoods_agency_id());
                                    intent.putExtra("buy_num", tvCount.getText().toString().trim());
                                    startActivity(intent);
                                    dismiss();
                                }
                            }
                        });
                    }
                }
            });
            // 设置弹出窗体的View
            setContentView(CommodityAttributeView);
            // 设置弹出窗体的宽
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The popup must be focusable and allow the input method, or the quantity field cannot
            // bring up the keyboard. ADJUST_RESIZE makes room for it.
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 设置弹出窗体可点击
            setOutsideTouchable(true);
            setFocusable(true);

            // A background drawable has to be set for taps outside the popup to dismiss it.
            setBackgroundDrawable(new BitmapDrawable());
            // The window is dimmed when the popup is built, before showAtLocation is called.
            backgroundAlpha(0.3f);
            setOnDismissListener(new poponDismissListener());
            // 设置弹出窗体动画效果
            setAnimationStyle(R.style.AnimBottom);
            // Touches above pop_layout close the popup. With its top at 400, lifting a finger at y
            // 250 dismisses it. Returning true consumes every touch on the root view.
            CommodityAttributeView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int height = CommodityAttributeView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Puts each goods label's name into tv_detail of an item_lable row.
     */
    class LableAdapter extends CommonBaseAdapter<GoodsDetailEntity.DataBean.LabelBean> {

        public LableAdapter(Context context, List<GoodsDetailEntity.DataBean.LabelBean> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, GoodsDetailEntity.DataBean.LabelBean data) {
            TextView tvDetail = (TextView) holder.itemView.findViewById(R.id.tv_detail);
            tvDetail.setText(data.getLabel_name());
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_lable;
        }
    }

    /**
     * Gson model for the collect reply. Only data.collect_state is read, to choose the icon.
     */
    class Entityer {
        private int error;
        private String msg;
        private DataBean data;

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
            private boolean collect_state;

            public boolean isCollect_state() {
                return collect_state;
            }

            public void setCollect_state(boolean collect_state) {
                this.collect_state = collect_state;
            }
        }
    }

    /**
     * Gson model for the cart-count reply. Gson fills the private count field directly, and its
     * string is shown unchanged in tvCounts.
     */
    class Entitys {
        private String count;

        public void setCount(String count) {
            this.count = count;
        }

        public String getCount() {
            return count;
        }
    }
}
