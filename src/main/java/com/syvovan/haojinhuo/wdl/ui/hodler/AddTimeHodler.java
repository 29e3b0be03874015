/*
 * Binds one product row of the shop-management list and connects its buttons to server calls made
 * through OkHttpUtils. onRefreshViews fills the texts and the picture from a
 * MyShopEntity.DataBean, keeps that row in the bean field and sets new click handlers for detail,
 * edit, delete or cancel-agency, stick-to-top, refresh and image forwarding. Delete and
 * cancel-agency ask for confirmation first, then drop the row from AddTimeAdapter.mListDatas and
 * redraw the list once the server answers msg "ok". Image forwarding downloads the slide images
 * into the external cache dir, drives the shared ArrowDownloadButton as a progress bar and hands
 * the files to a multi-image send intent. The video option instead copies an mp4 to external
 * storage and puts the decoded intro on the clipboard.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.OSSClient;
import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Const;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.MyShopEntity;
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.bean.ShopImgEntity;
import com.syvovan.haojinhuo.wdl.bean.TrunImgEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.EditAgencyActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.EditShopActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.GoodDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RichActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopManageActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.AddTimeAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.ImgComparator;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;
import com.wevey.selector.dialog.NormalAlertDialog;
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

/**
 * Holder for one list row. The constructor casts its context to ShopManageActivity and its adapter
 * to AddTimeAdapter, so it only works inside that activity with that adapter; any other type
 * throws ClassCastException on construction.
 */
public class AddTimeHodler extends BaseHolder<MyShopEntity.DataBean> {

    /**
     * Shared by cencelGoods and deleteGoods. The confirm callbacks dismiss whichever dialog was
     * built last through this field.
     */
    private NormalAlertDialog deleteDialog;
    private AddTimeAdapter addTimeAdapter;
    private final ShopManageActivity baseActivity;
    private NormalAlertDialog dialogs;
    /**
     * Refresh confirmation built inside the indexHint reply. Its buttons also close the progress
     * dialog that topGoods opens.
     */
    private NormalAlertDialog top;
    /**
     * Stick-to-top confirmation built by Stick.
     */
    private NormalAlertDialog stick;
    private TextView tv_state;
    private LinearLayout ll_top;
    private LinearLayout llshopre;
    private LinearLayout lldeleteshop;
    private RelativeLayout rlshop;
    private LinearLayout llpreview;
    private LinearLayout llkeyimg;//转图
    private TextView tvaddshop;//添加日期
    private TextView tvinventory;//库存
    private TextView tvcollect;//收藏量
    private TextView tvsales;//销量
    private TextView tvshopmoney;//商品价格
    private TextView tvshopname;//商品名字
    public ArrayList<SnsPlatform> platforms = new ArrayList<SnsPlatform>();
    private ImageView ivshopimg;//商图
    private OkHttpClient mOkHttpClient;
    /**
     * Replaced with a fresh list on each saveImg reply. The download callbacks append to it, and
     * its size is compared with the slide count to detect the last image.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Row last passed to onRefreshViews. topGoods, Stick, saveImg and the video option read it, so
     * they act on the row this holder showed most recently.
     */
    private MyShopEntity.DataBean bean;
    private LinearLayout linearLayout2;
    private OkHttpUtils okHttpUtils;
    private Gson gson;
    private final OSSClient oss;
    /**
     * Set to true when the forward-image button is tapped, and back to false when the app check or
     * the server reply fails.
     */
    private boolean isClick;
    private MDSelectionDialog selectDialog;
    private ArrowDownloadButton arrowDownloadButton;//下载加载图
    /**
     * Labels for the selection dialog. Their order must match the position checks in onItemClick:
     * 0 is plain forward, 1 is forward with QR, 2 is video.
     */
    private ArrayList<String> aList;
    /**
     * Written only by the edit handler, for a product whose agency id is "0".
     */
    private String goods_id;
    private List<Bitmap> bit;
    private List<File> filis;
    /**
     * File URIs of the downloaded images in the order ImgComparator sets. The list is sent as
     * EXTRA_STREAM.
     */
    private ArrayList<Uri> imageUris;
    private ImageView ivisrecommend;//推荐


    /**
     * arrowDownloadButton belongs to the caller and is shared across rows. A visible button is
     * what blocks a second forward from starting.
     */
    public AddTimeHodler(Context mContext, ViewGroup parent, BaseAdapter adapter, ArrowDownloadButton arrowDownloadButton) {
        super(mContext, parent, adapter);
        addTimeAdapter = (AddTimeAdapter) adapter;
        baseActivity = (ShopManageActivity) mContext;
        this.arrowDownloadButton = arrowDownloadButton;
        okHttpUtils = new OkHttpUtils();
        gson = new Gson();
        // An OSS client is built once per holder, with the credential provider from Const.
        oss = new OSSClient(baseActivity.getApplicationContext(), "http://oss-cn-shenzen.aliyuncs.com", Const.credentialProvider);


    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the adapter adds the returned view to the list itself.
        View view = inflater.inflate(R.layout.item_add_time, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Caches every child view once. onRefreshViews writes to these fields, so they must be set
        // before any bind.
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        llshopre = (LinearLayout) view.findViewById(R.id.ll_shop_re);
        lldeleteshop = (LinearLayout) view.findViewById(R.id.ll_delete_shop);
        llkeyimg = (LinearLayout) view.findViewById(R.id.ll_key_img);
        llpreview = (LinearLayout) view.findViewById(R.id.ll_preview);
        rlshop = (RelativeLayout) view.findViewById(R.id.rl_shop);
        linearLayout2 = (LinearLayout) view.findViewById(R.id.linearLayout2);
        tvaddshop = (TextView) view.findViewById(R.id.tv_add_shop);
        tvinventory = (TextView) view.findViewById(R.id.tv_inventory);
        tvcollect = (TextView) view.findViewById(R.id.tv_collect);
        tvsales = (TextView) view.findViewById(R.id.tv_sales);
        tvshopmoney = (TextView) view.findViewById(R.id.tv_shop_money);
        tvshopname = (TextView) view.findViewById(R.id.tv_shop_name);
        ivisrecommend = (ImageView) view.findViewById(R.id.iv_is_recommend);
        ivshopimg = (ImageView) view.findViewById(R.id.iv_shop_img);
    }

    private void initListener() {

    }

    /**
     * Picks the dialog by goods_agency_id: "0" leads to deleteGoods and any other value to
     * cencelGoods. The same test chooses the button label in onRefreshViews. A null agency id
     * throws NullPointerException here.
     */
    private void showDelete(MyShopEntity.DataBean bean) {
        if (bean.getGoods_agency_id().equals("0")) {
            deleteGoods();
        } else {
            cencelGoods(bean);
        }
    }

    //取消代理
    private void cencelGoods(final MyShopEntity.DataBean bean) {
        // The dialog is kept in deleteDialog so that both buttons and the later server reply can
        // dismiss it.
        deleteDialog = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)  //屏幕高度*0.23f
                .setWidth(0.65f)  //屏幕宽度*0.65f
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.const_text)
                .setContentText("是否取消代理？")
                .setContentTextColor(R.color.const_color)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.const_color)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // Each confirm creates its own OkHttpUtils, so its listener is not shared
                        // with the field instance used by other actions.
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                        mAdapter = (AddTimeAdapter) mAdapter;
                        // The row is fetched again by mPosition when the user confirms. Its
                        // goods_id goes to the server and it is the object removed later, while
                        // the agency id comes from the bean argument.
                        final MyShopEntity.DataBean data = addTimeAdapter.mListDatas.get(mPosition);
                        // Sends state "delete" with the user id stored in preferences under
                        // "user_id", the goods id and the agency id.
                        okHttpUtils.updateGoodsState("delete", PreferencesUtils.getString(mContext, "user_id"),
                                data.getGoods_id(), bean.getGoods_agency_id());
                        //接口请求成功后的回调函数
                        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                            @Override
                            public void call(final String body) {
                                //运行在主线程
                                baseActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson = new Gson();
                                        NetworkEntity networkEntity = gson.fromJson(body, NetworkEntity.class);
                                        // Only msg "ok" counts as success. For any other msg the
                                        // dialog stays open so the user can cancel or try again.
                                        if (networkEntity.getMsg().equals("ok")) {
                                            baseActivity.showToast("删除成功");
                                            // The row captured at confirm time is removed, then
                                            // the whole list is redrawn.
                                            addTimeAdapter.mListDatas.remove(data);
                                            addTimeAdapter.notifyDataSetChanged();
                                            deleteDialog.dismiss();
                                        } else {
                                            baseActivity.showToast("删除失败");
                                        }
                                    }
                                });
                            }
                        });

                    }
                })
                .build();
        deleteDialog.show();
    }

    //删除商品
    private void deleteGoods() {
        // Same flow as cencelGoods, except the agency id sent is the fixed "0" that marks a
        // product of the shop's own.
        deleteDialog = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)  //屏幕高度*0.23f
                .setWidth(0.65f)  //屏幕宽度*0.65f
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.const_text)
                .setContentText("是否删除该条目？")
                .setContentTextColor(R.color.const_color)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("删除")
                .setRightButtonTextColor(R.color.const_color)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                        mAdapter = (AddTimeAdapter) mAdapter;
                        // Like the cancel path, the removed row is the one at mPosition when the
                        // button is pressed.
                        final MyShopEntity.DataBean data = addTimeAdapter.mListDatas.get(mPosition);
                        okHttpUtils.updateGoodsState("delete", PreferencesUtils.getString(mContext, "user_id"),
                                data.getGoods_id(), "0");
                        //接口请求成功后的回调函数
                        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                            @Override
                            public void call(final String body) {
                                //运行在主线程
                                baseActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson = new Gson();
                                        NetworkEntity networkEntity = gson.fromJson(body, NetworkEntity.class);
                                        // On success the row object is removed by identity, the
                                        // list redraws and the dialog closes. On failure only a
                                        // toast is shown.
                                        if (networkEntity.getMsg().equals("ok")) {
                                            baseActivity.showToast("删除成功");
                                            addTimeAdapter.mListDatas.remove(data);
                                            addTimeAdapter.notifyDataSetChanged();
                                            deleteDialog.dismiss();
                                        } else {
                                            baseActivity.showToast("删除失败");
                                        }
                                    }
                                });
                            }
                        });

                    }
                })
                .build();
        deleteDialog.show();
    }

    /*
    * 刷新商品
    * */
    private void topGoods() {
        // The progress dialog opened here stays up until one of the confirmation buttons is
        // pressed.
        baseActivity.showProgressDialog("");
        // Two steps: indexHint fetches the text to show, and only after the user confirms does
        // topIndex perform the refresh.
        okHttpUtils.indexHint(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // The reply's data.text becomes the dialog body, so the server decides what the
                // user is asked.
                Integral integral = gson.fromJson(body, Integral.class);
                top = new NormalAlertDialog.Builder(mContext)
                        .setHeight(0.23f)  //屏幕高度*0.23f
                        .setWidth(0.65F)  //屏幕宽度*0.65f
                        .setTitleVisible(true)
                        .setTitleText("温馨提示")
                        .setTitleTextColor(R.color.const_text)
                        .setContentText(integral.getData().getText())
                        .setContentTextColor(R.color.title)
                        .setLeftButtonText("取消")
                        .setLeftButtonTextColor(R.color.gray)
                        .setRightButtonText("确定")
                        .setCanceledOnTouchOutside(false)
                        .setRightButtonTextColor(R.color.const_color)
                        .setOnclickListener(new DialogOnClickListener() {
                            @Override
                            public void clickLeftButton(View view) {
                                // Cancelling must also close the progress dialog, because topGoods
                                // opened it before the hint request.
                                top.dismiss();
                                baseActivity.dismissProgressDialog();
                            }

                            @Override
                            public void clickRightButton(View view) {
                                OkHttpUtils okHttpUtils = new OkHttpUtils();
                                okHttpUtils.topIndex(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                                    @Override
                                    public void call(String body) {
                                        Gson gson = new Gson();
                                        Beans entity = gson.fromJson(body, Beans.class);
                                        // Error 0 means success. Otherwise the server's msg is
                                        // shown. In both cases the dialog and the progress dialog
                                        // are closed.
                                        if (entity.getError() == 0) {
                                            Global.showToast("刷新成功");
                                        } else {
                                            Global.showToast(entity.getMsg());
                                        }
                                        top.dismiss();
                                        baseActivity.dismissProgressDialog();
                                    }
                                });
                            }
                        })
                        .build();
                top.show();
            }
        });
    }

    @Override
    protected void onRefreshViews(MyShopEntity.DataBean data, int position) {
        // Kept in the field for topGoods, Stick and saveImg. The final local copy is what the
        // listeners created below capture.
        bean = data;
        final MyShopEntity.DataBean bean = data;

        //一键刷新
        llshopre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topGoods();

            }
        });
        // The badge is shown when the recommend list has any entry and hidden when it has none. A
        // null list throws here.
        if (data.getRecommend().size() != 0) {
            ivisrecommend.setVisibility(View.VISIBLE);
        } else {
            ivisrecommend.setVisibility(View.GONE);
        }
        //商品详情
        rlshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with goods_id and goods_agency_id taken from this bind's
                // data.
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("goods_agency_id", data.getGoods_agency_id());
                baseActivity.startActivity(intent);
            }
        });


        // The label matches the branch showDelete will take: "0" deletes, anything else cancels
        // the agency.
        if (data.getGoods_agency_id().equals("0")) {
            tv_state.setText("删除");
        } else {
            tv_state.setText("取消代理");
        }
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Stick();

            }
        });

        llkeyimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding first checks the app through ConstUtils, then asks turnImg for the
                // data, then offers a menu of forwarding choices.
                isClick = true;
                if (!ConstUtils.isWeixinAvilible(Global.mContext)) {
                    Global.showToast("请安装微信后转图");
                    isClick = false;
                } else {
                    OkHttpUtils okHttpUtils = new OkHttpUtils();
                    okHttpUtils.turnImg(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            Beans beans = gson.fromJson(body, Beans.class);
                            // Any non-zero error code stops the flow with the server's message
                            // before the reply is parsed as ShopImgEntity.
                            if (beans.getError() != 0) {
                                Global.showToast(beans.getMsg());
                                isClick = false;
                            } else {
                                final ShopImgEntity shopImgEntity = gson.fromJson(body, ShopImgEntity.class);

                                // A visible download button means a forward is still running, so
                                // the tap shows no menu and does nothing more.
                                if (arrowDownloadButton.getVisibility() != View.VISIBLE) {
                                    // Without a video_url the menu has two entries; with one, a
                                    // third entry, video forwarding, is added.
                                    if (TextUtils.isEmpty(bean.getVideo_url())) {
                                        selectDialog = new MDSelectionDialog.Builder(baseActivity).setCanceledOnTouchOutside(true)
                                                .setItemTextColor(R.color.black_light)
                                                .setItemHeight(50)
                                                .setItemWidth(0.8f)
                                                .setItemTextSize(15)
                                                .setCanceledOnTouchOutside(true)
                                                .setOnItemListener(new DialogOnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(Button button, int position) {
                                                        // Position 0 downloads and shares the images.
                                                        // Position 1 opens PublicWebActivity in its QR mode
                                                        // for the same product.
                                                        if (position == 0) {
                                                            // 转图
                                                            saveImg(shopImgEntity);
                                                        } else if (position == 1) {
                                                            //二维码转图
                                                            Intent intent = new Intent(baseActivity, PublicWebActivity.class);
                                                            intent.putExtra("type", "二维码");
                                                            intent.putExtra("goods_id", bean.getGoods_id());
                                                            intent.putExtra("goods_agency_id", bean.getGoods_agency_id());
                                                            baseActivity.startActivity(intent);
                                                        }
                                                        // The dialog closes after any choice, including a
                                                        // position that matches no branch.
                                                        selectDialog.dismiss();
                                                    }
                                                }).build();
                                        aList = new ArrayList<>();
                                        aList.add("普通转图");
                                        aList.add("加二维码转图");
                                        selectDialog.setDataList(aList);
                                        selectDialog.show();
                                    } else {
                                        selectDialog = new MDSelectionDialog.Builder(baseActivity).setCanceledOnTouchOutside(true)
                                                .setItemTextColor(R.color.black_light)
                                                .setItemHeight(50)
                                                .setItemWidth(0.8f)
                                                .setItemTextSize(15)
                                                .setCanceledOnTouchOutside(true)
                                                .setOnItemListener(new DialogOnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(Button button, int position) {
                                                        if (position == 0) {
                                                            saveImg(shopImgEntity);
                                                        } else if (position == 1) {
                                                            //二维码转图
                                                            Intent intent = new Intent(baseActivity, PublicWebActivity.class);
                                                            intent.putExtra("type", "二维码");
                                                            intent.putExtra("goods_id", bean.getGoods_id());
                                                            intent.putExtra("goods_agency_id", bean.getGoods_agency_id());
                                                            baseActivity.startActivity(intent);
                                                        } else {
                                                            // The video entry requests turnImg again and passes
                                                            // the raw reply to trunVideo, which parses it as
                                                            // TrunImgEntity.
                                                            okHttpUtils.turnImg(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                                                                @Override
                                                                public void call(String body) {
                                                                    trunVideo(body);
                                                                }
                                                            });
                                                        }
                                                        selectDialog.dismiss();
                                                    }
                                                }).build();
                                        aList = new ArrayList<>();
                                        aList.add("普通转图");
                                        aList.add("加二维码转图");
                                        aList.add("转发视频");
                                        selectDialog.setDataList(aList);
                                        selectDialog.show();
                                    }
                                }
                            }
                        }
                    });

                }
            }
        });
        //编辑
        llpreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is read by mPosition. Agency id "0" opens EditShopActivity; any other
                // value opens EditAgencyActivity with both ids.
                MyShopEntity.DataBean data = addTimeAdapter.mListDatas.get(mPosition);
                if (data.getGoods_agency_id().equals("0")) {
                    goods_id = data.getGoods_id();
                    Intent intent = new Intent(Global.mContext, EditShopActivity.class);
                    intent.putExtra("goods_id", goods_id);
                    intent.putExtra("key", "编辑");
                    // FLAG_ACTIVITY_NEW_TASK lets the start go through Global.mContext, which
                    // Android requires whenever the starting context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.mContext.startActivity(intent);
                } else {
                    String goods_id = data.getGoods_id();
                    String goods_agency_id = data.getGoods_agency_id();
                    Intent intent = new Intent(Global.mContext, EditAgencyActivity.class);
                    intent.putExtra("goods_id", goods_id);
                    intent.putExtra("goods_agency_id", goods_agency_id);
                    intent.putExtra("key", "编辑代理商品");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.mContext.startActivity(intent);
                }

            }
        });
        lldeleteshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the bean captured at bind time, so the dialog wording follows that row's
                // agency id.
                showDelete(bean);
            }
        });

        //商品Img
        if (!TextUtils.isEmpty(data.getLogo_url())) {
            // FIT_XY stretches the picture to fill the view, whatever its aspect ratio.
            ivshopimg.setScaleType(ImageView.ScaleType.FIT_XY);
            // The URL gets the suffix from ConstUtils.imgUrl(200, 200) appended before loading.
            MyImageLoader.getInstance().displayImage(mContext, data.getLogo_url() + ConstUtils.imgUrl(200, 200), ivshopimg);
        } else {
            // Setting the placeholder also clears a picture left over from a row the view showed
            // before.
            ivshopimg.setImageResource(R.drawable.goods_datil_placeholder_pic);
        }

        // Name source, in order: the URL-decoded intro_coding, the raw intro if decoding throws,
        // and goods_name if intro_coding is empty. When goods_name is null, the name view is not
        // touched.
        if (!TextUtils.isEmpty(data.getIntro_coding())) {
            try {
                // URLDecoder turns "%20" and "+" into spaces, so "a%20b+c" is shown as "a b c".
                String decode = URLDecoder.decode(data.getIntro_coding(), "utf-8");
                tvshopname.setText(decode);
            } catch (Exception e) {
                e.printStackTrace();
                tvshopname.setText(data.getIntro());
            }
        } else {
            if (data.getGoods_name() != null) {
                tvshopname.setText(data.getGoods_name());
            }
        }
        // The price section string is shown as the server sends it, after the ¥ sign.
        tvshopmoney.setText("¥" + data.getSale_price_section());
        tvsales.setText("销量：" + data.getSale_num());
        tvinventory.setText("库存：" + data.getStock());

        String add_time = data.getAdd_time();
        if (!TextUtils.isEmpty(add_time)) {
            // add_time is taken as seconds and turned into milliseconds, so "1500" becomes
            // 1500000. Text that is not a number makes Long.parseLong throw NumberFormatException.
            String date = DateUtils.getDate(Long.parseLong(add_time) * 1000);
            tvaddshop.setText("添加时间：" + date);
        } else {
            // An empty add_time keeps the label with no date, so the previous row's date does not
            // remain.
            tvaddshop.setText("添加时间：");
        }

        tvcollect.setText("收藏：" + data.getCollect_num());
    }

    private void showDialog() {
        // The right button opens RichActivity, then closes both this dialog and the hosting
        // activity.
        dialogs = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)  //屏幕高度*0.23f
                .setWidth(0.65f)  //屏幕宽度*0.65f
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("你还不是高级会员，需要升级会员")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("考虑下")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("升级会员")
                .setRightButtonTextColor(R.color.const_color)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialogs.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        Intent intent = new Intent(mContext, RichActivity.class);
                        mContext.startActivity(intent);
                        dialogs.dismiss();
                        baseActivity.finish();


                    }
                })
                .build();
        dialogs.show();
    }


    /**
     * Asks for confirmation, then calls getGoodsTop for the bound row.
     */
    private void Stick() {
        stick = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)  //屏幕高度*0.23f
                .setWidth(0.65F)  //屏幕宽度*0.65f
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.const_text)
                .setContentText("是否置顶该商品排序到最前面")
                .setContentTextColor(R.color.title)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("确定")
                .setCanceledOnTouchOutside(false)
                .setRightButtonTextColor(R.color.const_color)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        stick.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                        okHttpUtils.getGoodsTop(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                Gson gson = new Gson();
                                Beans entity = gson.fromJson(body, Beans.class);
                                if (entity.getError() == 0) {
                                    Global.showToast("置顶成功,请刷新页面");
                                    // notifyDataSetChanged redraws mListDatas in its current
                                    // order; the toast asks the user to reload to see the new
                                    // position.
                                    addTimeAdapter.notifyDataSetChanged();
                                } else {
                                    Global.showToast(entity.getMsg());
                                }
                                // The dialog closes whether or not the server accepted the
                                // request.
                                stick.dismiss();
                            }
                        });
                    }
                })
                .build();
        stick.show();
    }

    //转发视频
    private void trunVideo(String body) {
        // A non-zero error stops here with the server message and no progress dialog. Otherwise
        // the full reply is parsed again as TrunImgEntity.
        final Beans beans = gson.fromJson(body, Beans.class);
        if (beans.getError() != 0) {
            Global.showToast(beans.getMsg());
        } else {
            TrunImgEntity trunImgEntity = gson.fromJson(body, TrunImgEntity.class);

            // The progress dialog opened here is dismissed from the download callback once the
            // response arrives.
            baseActivity.showProgressDialog("");
            trunImgEntity.getData().getVideo_url().split("/");

            // The decoded intro is copied to the clipboard for the user to paste. It falls back to
            // the raw intro_coding if decoding throws, and to "" when there is none.
            ClipboardManager cm = (ClipboardManager) baseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            String intro = "";
            if (!TextUtils.isEmpty(trunImgEntity.getData().getIntro_coding())) {
                try {
                    intro = URLDecoder.decode(trunImgEntity.getData().getIntro_coding(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    intro = trunImgEntity.getData().getIntro_coding();
                }
            }
            cm.setText(intro);
            downAsynFile(trunImgEntity.getData().getVideo_url());

        }
    }

    //下载视频
    private void downAsynFile(String url) {
        // The file name comes from the current time in milliseconds, so successive downloads get
        // different names.
        String fileName = System.currentTimeMillis() + ".mp4";
        String path = "";
        path = Environment.getExternalStorageDirectory() + "/DCIM/vkx" + fileName;
        // A new OkHttpClient is built for every download.
        mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = mOkHttpClient.newCall(request);
        final String finalPath = path;
        // enqueue runs the request off the calling thread, and OkHttp calls back on one of its own
        // background threads.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {//失败回调
                // A failed request only shows a toast; the progress dialog opened by trunVideo is
                // not dismissed in this path.
                Global.showToast("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//成功回调
                // The progress dialog closes as soon as a response arrives, before the body is
                // copied.
                baseActivity.dismissProgressDialog();
                InputStream is = response.body().byteStream();
                FileOutputStream fos = null;
                boolean saved = false;
                try {
                    fos = new FileOutputStream(new File(finalPath));
                    // The body is copied in 8192-byte chunks until read returns -1 at end of
                    // stream.
                    byte[] buf = new byte[8192];
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    saved = true;
                } catch (IOException e) {
                    Log.i("wangshu", "IOException");
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            // A failed close counts as a failed save, so the file is deleted
                            // below.
                            saved = false;
                        }
                    }
                    // The response body is closed in every case, which releases the connection.
                    response.body().close();
                    // The finally block runs whether or not the copy succeeded; the media scan
                    // and the app launch follow only a completed copy.
                    if (!saved) {
                        // The partial file is removed so no broken video stays behind.
                        new File(finalPath).delete();
                        Global.showToast("下载失败");
                    } else {
                        Uri data = Uri.parse("file://" + finalPath);
                        // The media-scanner broadcast makes the gallery list the new file.
                        baseActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
                        try {
                            baseActivity.dismissProgressDialog();
                            // Starts the launcher activity of the app named by the ComponentName;
                            // it throws ActivityNotFoundException when that app is missing.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            baseActivity.startActivity(intent);
                            Global.showToast("小视频已保存到手机vkx文件夹，登入微信发布即可");
                        } catch (ActivityNotFoundException anf) {
                            // The toast for a missing app is posted to the UI thread because this
                            // callback runs on a network thread.
                            baseActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
                                }
                            });
                            baseActivity.dismissProgressDialog();
                        }
                    }
                }
            }
        });
    }



    /*
    *保存到本地
    * */
    private void saveImg(ShopImgEntity shopImgEntity) {

        // Requests turnImg again and uses this reply; the shopImgEntity argument is not read.
        okHttpUtils.turnImg(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                files = new ArrayList<>();
                final Beans beans = gson.fromJson(body, Beans.class);
                // A non-zero error shows the server message, and the progress button is never
                // shown.
                if (beans.getError() != 0) {
                    Global.showToast(beans.getMsg());
                } else {
                    //转图
                    arrowDownloadButton.setVisibility(View.VISIBLE);
                    arrowDownloadButton.startAnimating();//加载
                    bit = new ArrayList<>();
                    final TrunImgEntity trunImgEntity = gson.fromJson(body, TrunImgEntity.class);
                    final List<TrunImgEntity.DataBean.SlideImageBean> slide_image = trunImgEntity.getData().getSlide_image();
                    final int size = slide_image.size();
                    // With no slide images the button is hidden and reset, and nothing is shared.
                    if (size == 0) {
                        arrowDownloadButton.setVisibility(View.GONE);
                        arrowDownloadButton.reset();
                        return;
                    }
                    // j is each image's share of the progress bar, 100 / size in whole numbers: 4
                    // images give 25 and 3 give 33. An empty slide list has returned above, so
                    // size is never zero here.
                    final int j = 100 / size;
                    bit = new ArrayList<>();
                    imageUris = new ArrayList<>();
                    // The counter is held in a one-element array so the anonymous callbacks below
                    // can change it. It starts at 0 and is incremented before each progress
                    // update.
                    final int[] x = {0};
                    //逐张下载图片
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // One request per slide image, 100 ms apart, which also gives each
                            // cached file a different millisecond-based name.
                            for (int i = 0; i < size; i++) {
                                SystemClock.sleep(100);
                                com.zhy.http.okhttp.OkHttpUtils
                                        .get()//get请求
                                        .url(slide_image.get(i).getImage_url() + "?imageMogr2/format/webp")//要访问的http路径
                                        .build()
                                        .execute(new FileCallBack(Global.mContext.getExternalCacheDir().getPath(), System.currentTimeMillis() + ".png")//文件http回调（自定义）
                                        {
                                            // A failed image never adds a file, so files.size()
                                            // cannot reach size and the share step is not reached
                                            // for this forward.
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                //访问失败
                                                Global.showToast("网络访问错误，请重试");
                                                arrowDownloadButton.setVisibility(View.GONE);
                                                arrowDownloadButton.reset();
                                            }

                                            @Override
                                            public void onResponse(File response, int id) {
                                                //访问请求成功 返回File
                                                files.add(response);
                                                x[0]++;
                                                // With 3 images the bar reads 33, 66, 99, then 100
                                                // is set once all files are in; with 4 it reads 25,
                                                // 50, 75, 100.
                                                arrowDownloadButton.setProgress(x[0] * j);
                                                // Completion is counted by files received, not by
                                                // loop index, because the callbacks can finish after
                                                // the loop ends.
                                                if (size == files.size()) {
                                                    final Comparator<File> ascComparator = new ImgComparator();
                                                    // Downloads may arrive out of order; ImgComparator
                                                    // fixes the order of the shared files before the
                                                    // URIs are built.
                                                    Collections.sort(files, ascComparator);
                                                    for (File f : files) {
                                                        Uri uri = Uri.fromFile(f);
                                                        imageUris.add(uri);
                                                    }
                                                    arrowDownloadButton.setProgress(100.0F);
                                                    baseActivity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //图片保存成功后判断分享出去的内容。
                                                                try {
                                                                    // The share text is the URL-decoded intro_coding, or
                                                                    // "" when it is empty.
                                                                    String intro = TextUtils.isEmpty(trunImgEntity.getData().getIntro_coding()) ? ""
                                                                            : URLDecoder.decode(trunImgEntity.getData().getIntro_coding(), "utf-8");
                                                                    Intent intent = new Intent();
                                                                    // The intent names its target component directly, so
                                                                    // it works only when that app is installed;
                                                                    // otherwise startActivity throws and the catch below
                                                                    // ignores it.
                                                                    ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                                    intent.setComponent(comp);
                                                                    // flag & ACTION: 种类&动作
                                                                    intent.setAction("android.intent.action.SEND_MULTIPLE");
                                                                    intent.setType("image/*");
                                                                    // is_shore_url "1" appends an order prompt with
                                                                    // share_url; any other value appends only five
                                                                    // spaces.
                                                                    if (trunImgEntity.getData().getIs_shore_url().equals("1")) {
                                                                        intro = intro + "     点击立即下单:" + trunImgEntity.getData().getShare_url();
                                                                    } else {
                                                                        intro = intro + "     ";
                                                                    }
                                                                    // is_save_img "1" also saves every slide image to
                                                                    // the gallery, fetched again from the network on a
                                                                    // separate thread.
                                                                    if (trunImgEntity.getData().getIs_save_img().equals("1")) {
                                                                        new Thread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                try {
                                                                                    //开启线程保存图片到相册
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
                                                                    // 分享文本
                                                                    intent.putExtra("Kdescription", intro);
                                                                    // 多张照片的分享
                                                                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    Global.mContext.startActivity(intent);
                                                                } catch (Exception e) {
                                                                    // Any failure, such as a decode error or a missing
                                                                    // target app, is only printed. The progress button
                                                                    // is still hidden and reset below.
                                                                    e.printStackTrace();

                                                                }
                                                            // Hiding and resetting the button at the end lets
                                                            // the next forward start.
                                                            arrowDownloadButton.setVisibility(View.GONE);//转图完成自动消失
                                                            arrowDownloadButton.setProgress(100.0F);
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
        });

    }

    /**
     * Gson-style shape of a reply with an error code, a message and a data object holding one
     * success flag.
     */
    class Entity {

        private int error;
        private DataBean data;
        private String msg;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public class DataBean {

            private boolean success;

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }
        }

    }

    /*
    * 刷新提示
    * */
    class Integral {

        /**
         * 0 means success in the replies this class parses.
         */
        private int error;
        private DataBean data;
        private String msg;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * text is the confirmation shown by topGoods. is_need_integral_pay is parsed as well.
         */
        public class DataBean {

            private String is_need_integral_pay;
            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getIs_need_integral_pay() {
                return is_need_integral_pay;
            }

            public void setIs_need_integral_pay(String is_need_integral_pay) {
                this.is_need_integral_pay = is_need_integral_pay;
            }
        }
    }
}
