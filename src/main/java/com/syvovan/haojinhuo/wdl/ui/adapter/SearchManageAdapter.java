/*
 * Shows one product per row of a search-and-manage list and turns taps on a row into dialogs and
 * server requests. convert fills the row views from a MyShopEntity.DataBean and attaches handlers
 * for details, edit, delete or cancel-agency, pin-to-top, refresh and picture sharing. Several
 * private handlers read the shared bean field instead of taking a parameter, so each click
 * listener first sets bean to its own row. Replies are parsed with Gson into Beans, NetworkEntity,
 * ShopImgEntity, TrunImgEntity or the nested Integral type. The owning SearchManageActivity
 * supplies toasts, progress dialogs, UI-thread posting and list reloading, while the shared
 * ArrowDownloadButton shows picture-download progress.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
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
import com.syvovan.haojinhuo.wdl.ui.activity.SearchManageActivity;
import com.syvovan.haojinhuo.wdl.ui.view.ArrowDownloadButton;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.ImgComparator;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.base.CommonBaseAdapter;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

/**
 * Overrides the two CommonBaseAdapter hooks, convert and getItemLayoutId; the views that convert
 * looks up come from the row layout that getItemLayoutId returns.
 */
public class SearchManageAdapter extends CommonBaseAdapter<MyShopEntity.DataBean> {
    /**
     * These view fields are reassigned on every convert call, so they point at the most recently
     * bound row; the click listeners use the captured data parameter, not these fields.
     */
    private ImageView ivisrecommend, ivshopimg;
    private RelativeLayout rlshop;
    private TextView tvaddshop, tvinventory, tvcollect, tvshopname, tvsales, tvshopmoney, tv_state;
    private LinearLayout llshopre, ll_top, lldeleteshop, llkeyimg, llpreview, linearLayout2;
    /**
     * Reused by topGoods for indexHint and by saveImg for turnImg; the other request paths build a
     * fresh OkHttpUtils each time.
     */
    private final OkHttpUtils okHttpUtils;
    private final Gson gson;
    private final Context context;
    /**
     * The row that topGoods, Stick, deleteGoods and saveImg act on; convert overwrites it on each
     * bind, so each listener reassigns it to its own row just before calling one of them.
     */
    private MyShopEntity.DataBean bean;
    private NormalAlertDialog deleteDialog;
    private NormalAlertDialog top;
    private MDSelectionDialog selectDialog;
    /**
     * Holds the two labels of the picture-sharing choice dialog; their order fixes the positions
     * handled in onItemClick.
     */
    private ArrayList<String> aList;
    private final SearchManageActivity searchManageActivity;
    private ArrayList<Bitmap> bit;
    private boolean isClick;
    private NormalAlertDialog stick;
    /**
     * Downloaded image files in the order the downloads finish; imageUris is built from this list
     * only after every file is in and the list is sorted.
     */
    private ArrayList<File> files;
    private ArrayList<Uri> imageUris;
    /**
     * Activity-owned progress view; saveImg shows it during a download and hides it on an empty
     * list, a download error or completion, and the share-choice dialog is offered only while it
     * is not visible.
     */
    private final ArrowDownloadButton arrowDownloadButton;

    public SearchManageAdapter(Context context, ArrayList<MyShopEntity.DataBean> datas, boolean isOpenLoadMore, SearchManageActivity searchManageActivity, ArrowDownloadButton arrowDownloadButton) {
        // isOpenLoadMore is passed straight to the base adapter; context is kept for building the
        // choice dialog and starting activities.
        super(context, datas, isOpenLoadMore);
        this.context = context;
        okHttpUtils = new OkHttpUtils();
        gson = new Gson();
        this.searchManageActivity = searchManageActivity;
        this.arrowDownloadButton = arrowDownloadButton;
    }

    @Override
    protected void convert(ViewHolder holder, final MyShopEntity.DataBean data) {
        // Points bean at the row being bound; a later click on another row resets it before use.
        bean = data;
        tv_state = holder.itemView.findViewById(R.id.tv_state);
        llshopre = holder.itemView.findViewById(R.id.ll_shop_re);
        ll_top = holder.itemView.findViewById(R.id.ll_top);
        lldeleteshop = holder.itemView.findViewById(R.id.ll_delete_shop);
        llkeyimg = holder.itemView.findViewById(R.id.ll_key_img);
        llpreview = holder.itemView.findViewById(R.id.ll_preview);
        rlshop = holder.itemView.findViewById(R.id.rl_shop);
        tvaddshop = holder.itemView.findViewById(R.id.tv_add_shop);
        tvinventory = holder.itemView.findViewById(R.id.tv_inventory);
        tvcollect = holder.itemView.findViewById(R.id.tv_collect);
        tvsales = holder.itemView.findViewById(R.id.tv_sales);
        tvshopmoney = holder.itemView.findViewById(R.id.tv_shop_money);
        tvshopname = holder.itemView.findViewById(R.id.tv_shop_name);
        ivisrecommend = holder.itemView.findViewById(R.id.iv_is_recommend);
        ivshopimg = holder.itemView.findViewById(R.id.iv_shop_img);
        // A non-empty logo URL gets the ConstUtils.imgUrl(200, 200) suffix and is stretched with
        // FIT_XY; otherwise the placeholder is set, which also replaces any image left in the view
        // by an earlier row.
        if (!TextUtils.isEmpty(data.getLogo_url())) {
            ivshopimg.setScaleType(ImageView.ScaleType.FIT_XY);
            MyImageLoader.getInstance().displayImage(mContext, data.getLogo_url() + ConstUtils.imgUrl(200, 200), ivshopimg);
        } else {
            ivshopimg.setImageResource(R.drawable.goods_datil_placeholder_pic);
        }

        llshopre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // topGoods reads the ids from bean, so this row must be stored there before the
                // call.
                bean = data;
                topGoods();
            }
        });

        // The recommend badge shows when the recommend list has at least one entry; getRecommend()
        // must return a list here, since size() is called on it.
        if (bean.getRecommend().size() != 0) {
            ivisrecommend.setVisibility(View.VISIBLE);
        } else {
            ivisrecommend.setVisibility(View.GONE);
        }

        // The name comes from intro_coding when it is non-empty; if neither branch applies, the
        // TextView keeps whatever text it already had.
        if (!TextUtils.isEmpty(data.getIntro_coding())) {

            //先经过utf-8解码
            try {
                // URL-decoding turns "a%20b+c" into "a b c"; a malformed escape such as "%G1"
                // throws, and the catch then shows the raw intro instead.
                String decode = URLDecoder.decode(data.getIntro_coding(), "utf-8");
                tvshopname.setText(decode);
            } catch (Exception e) {
                e.printStackTrace();
                tvshopname.setText(data.getIntro());
            }

        } else if (data.getGoods_name() != null) {
            tvshopname.setText(data.getGoods_name());
        }

        // The price section string is shown as the server sent it; sales, collect and stock counts
        // are shown after their labels.
        tvshopmoney.setText("¥" + data.getSale_price_section());
        tvsales.setText("销量：" + data.getSale_num());
        tvcollect.setText("收藏：" + data.getCollect_num());
        tvinventory.setText("库存：" + data.getStock());

        String add_time = data.getAdd_time();
        if (!TextUtils.isEmpty(add_time)) {
            // add_time holds Unix seconds and is multiplied by 1000 for DateUtils.getDate, so
            // "1600000000" becomes 1600000000000 ms; a non-numeric value makes Long.parseLong
            // throw NumberFormatException out of convert.
            String date = DateUtils.getDate(Long.parseLong(add_time) * 1000);
            tvaddshop.setText("添加时间：" + date);
        } else {
            // An empty time leaves only the label, so a reused row does not keep an older date.
            tvaddshop.setText("添加时间：");
        }
        // 商品详情
        rlshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids go to the detail screen unchanged, including an agency id of "0".
                Intent intent = new Intent(Global.mContext, GoodDetailActivity.class);
                intent.putExtra("goods_id", data.getGoods_id());
                intent.putExtra("goods_agency_id", data.getGoods_agency_id());
                context.startActivity(intent);
            }
        });
        // 删除商品
        lldeleteshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean = data;
                showDelete(bean);
            }
        });

        // 编辑商品
        llpreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果为0，进入编辑商品界面
                if (data.getGoods_agency_id().equals("0")) {
                    Intent intent1 = new Intent(Global.mContext, EditShopActivity.class);
                    intent1.putExtra("goods_id", data.getGoods_id());
                    intent1.putExtra("key", "编辑");
                    // These intents are started from Global.mContext rather than an Activity, and
                    // starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.mContext.startActivity(intent1);

                } else {// 进入编辑代理界面
                    String goods_id = data.getGoods_id();
                    String goods_agency_id = data.getGoods_agency_id();
                    Intent intentTwo = new Intent(Global.mContext, EditAgencyActivity.class);
                    intentTwo.putExtra("goods_id", goods_id);
                    intentTwo.putExtra("goods_agency_id", goods_agency_id);
                    intentTwo.putExtra("key", "编辑代理商品");
                    intentTwo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.mContext.startActivity(intentTwo);
                }
            }
        });

        //置顶
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stick reads the ids from bean, so this row is stored there first.
                bean = data;
                Stick();
            }
        });
        // 转图
        llkeyimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick = true;
                // The ConstUtils.isWeixinAvilible check runs before any request; if it fails, the
                // user sees a toast and no request is made.
                boolean wxAvilible = ConstUtils.isWeixinAvilible(Global.mContext);
                if (!wxAvilible) {
                    Global.showToast("请安装微信后转图");
                    isClick = false;
                } else {
                    // A local OkHttpUtils shadows the field; the reply is parsed as Beans to read
                    // the error code, and a non-zero code shows the server message instead of the
                    // dialog.
                    OkHttpUtils okHttpUtils = new OkHttpUtils();
                    okHttpUtils.turnImg(data.getGoods_id(), data.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            Beans beans = gson.fromJson(body, Beans.class);
                            if (beans.getError() != 0) {
                                Global.showToast(beans.getMsg());
                                isClick = false;
                            } else {
                                final ShopImgEntity shopImgEntity = gson.fromJson(body, ShopImgEntity.class);
                                // The choice dialog is built only when the download button is
                                // hidden, so a tap while a download is running fetches the reply
                                // but shows nothing.
                                if (arrowDownloadButton.getVisibility() != View.VISIBLE) {
                                    selectDialog = new MDSelectionDialog.Builder(context)
                                            .setCanceledOnTouchOutside(true)
                                            .setItemTextColor(R.color.black_light)
                                            .setItemHeight(50)
                                            .setItemWidth(0.8f)
                                            .setItemTextSize(15)
                                            .setCanceledOnTouchOutside(true)
                                            .setOnItemListener(new DialogOnItemClickListener() {

                                                @Override
                                                public void onItemClick(Button button, int position) {
                                                    // Position 0 (plain share) runs saveImg for this
                                                    // row; position 1 (QR share) opens PublicWebActivity
                                                    // with a type extra and both ids; either way the
                                                    // dialog is then dismissed.
                                                    if (position == 0) {
                                                        bean = data;
                                                        saveImg(shopImgEntity);
                                                    } else if (position == 1) {
                                                        Intent intent = new Intent(context, PublicWebActivity.class);
                                                        intent.putExtra("type", "二维码");
                                                        intent.putExtra("goods_id", data.getGoods_id());
                                                        intent.putExtra("goods_agency_id", data.getGoods_agency_id());
                                                        context.startActivity(intent);
                                                    }
                                                    // selectDialog can be read inside its own listener
                                                    // because the listener runs only after build() has
                                                    // returned and the field is set.
                                                    selectDialog.dismiss();
                                                }
                                            })
                                            .build();
                                    aList = new ArrayList<>();
                                    aList.add("普通转图");
                                    aList.add("加二维码转图");
                                    // The list is set after build() and before show(), so the
                                    // dialog already has its items when it appears.
                                    selectDialog.setDataList(aList);
                                    selectDialog.show();
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    //置顶
    private void Stick() {
        // Asks for confirmation before pinning; cancel only closes the dialog, and an outside
        // touch does not close it.
        stick = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)
                .setWidth(0.65f)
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
                        // Uses the ids in bean, which the ll_top listener set to the tapped row
                        // before calling Stick.
                        okHttpUtils.getGoodsTop(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                Gson gson = new Gson();
                                Beans entity = gson.fromJson(body, Beans.class);
                                // An error code of 0 gives a success toast, any other code shows
                                // the server message through the activity; the dialog is dismissed
                                // in both cases.
                                if (entity.getError() == 0) {
                                    Global.showToast("置顶成功");
                                } else {
                                    searchManageActivity.showToast(entity.getMsg());
                                }
                                stick.dismiss();
                            }
                        });

                    }
                }).build();
        stick.show();
    }

    //刷新
    private void topGoods() {
        // The progress dialog is shown before indexHint and stays up while the confirmation dialog
        // is open; cancel dismisses it at once, and confirm dismisses it only after topIndex
        // replies.
        searchManageActivity.showProgressDialog("");
        okHttpUtils.indexHint(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // Only data.text of the reply is used, as the dialog message, so a reply without a
                // data object makes getData().getText() throw a NullPointerException.
                Integral integral = gson.fromJson(body, Integral.class);
                top = new NormalAlertDialog.Builder(mContext)
                        .setHeight(0.23f)
                        .setWidth(0.65f)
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
                                top.dismiss();
                                searchManageActivity.dismissProgressDialog();
                            }

                            @Override
                            public void clickRightButton(View view) {
                                OkHttpUtils okHttpUtils = new OkHttpUtils();
                                // topIndex gets the same goods and agency ids that indexHint used,
                                // because both read bean, and no other row is clicked while the
                                // dialog is open.
                                okHttpUtils.topIndex(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
                                    @Override
                                    public void call(String body) {
                                        Gson gson = new Gson();
                                        Beans entity = gson.fromJson(body, Beans.class);
                                        // The result is shown as a toast; both dialogs are closed
                                        // whether it succeeded or not.
                                        if (entity.getError() == 0) {
                                            Global.showToast("刷新成功");
                                        } else {
                                            searchManageActivity.showToast(entity.getMsg());
                                        }
                                        top.dismiss();
                                        searchManageActivity.dismissProgressDialog();
                                    }
                                });
                            }
                        }).build();
                top.show();
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        // Every row is inflated from item_add_time; each id looked up in convert must exist in
        // that layout, or findViewById returns null and the next call on the view throws.
        return R.layout.item_add_time;
    }

    // 删除的商品
    private void showDelete(MyShopEntity.DataBean bean) {
        // An agency id of "0" sends the row to deleteGoods, any other value to cencelGoods;
        // deleteGoods reads the bean field, which the delete listener set to the same row just
        // before.
        if (bean.getGoods_agency_id().equals("0")) {
            deleteGoods();
        } else {
            cencelGoods(bean);
        }
    }

    // 取消代理商品
    private void cencelGoods(final MyShopEntity.DataBean bean) {
        // On confirm, sends updateGoodsState with "delete", the user id from preferences and both
        // of the row's ids; cancel only closes the dialog.
        deleteDialog = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)
                .setWidth(0.65f)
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
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                        okHttpUtils.updateGoodsState("delete", PreferencesUtils.getString(mContext, "user_id"), bean.getGoods_id(), bean.getGoods_agency_id());
                        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                            @Override
                            public void call(final String body) {
                                // The reply is handled in runOnUiThread because it shows toasts,
                                // closes the dialog and reloads the list through initNetwork.
                                searchManageActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson = new Gson();
                                        NetworkEntity networkEntity = gson.fromJson(body, NetworkEntity.class);
                                        // Success means a msg of exactly "ok": the list reloads
                                        // and the dialog closes; otherwise a failure toast appears
                                        // and the dialog stays open so the user can retry or
                                        // cancel. A null msg throws here.
                                        if (networkEntity.getMsg().equals("ok")) {
                                            Global.showToast("删除成功");
                                            searchManageActivity.initNetwork();
                                            deleteDialog.dismiss();
                                        } else {
                                            Global.showToast("删除失败");
                                        }
                                    }
                                });
                            }
                        });
                    }
                }).build();
        deleteDialog.show();
    }

    // 删除自己上传的商品
    private void deleteGoods() {
        // Keeps the row chosen when the dialog opens, so the confirm button deletes that row even
        // if later binds overwrite bean while the dialog is showing.
        final MyShopEntity.DataBean target = bean;
        deleteDialog = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)
                .setWidth(0.65f)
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
                        // The agency id is sent as the literal "0", the value that showDelete
                        // tested to route here.
                        okHttpUtils.updateGoodsState("delete", PreferencesUtils.getString(mContext, "user_id"), target.getGoods_id(), "0");
                        okHttpUtils.setCallListener(new OkHttpUtils.CallListener() {
                            @Override
                            public void call(final String body) {
                                searchManageActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Gson gson = new Gson();
                                        NetworkEntity networkEntity = gson.fromJson(body, NetworkEntity.class);
                                        // Same success rule as cencelGoods: msg must equal "ok" to
                                        // reload the list and close the dialog; anything else
                                        // leaves it open.
                                        if (networkEntity.getMsg().equals("ok")) {
                                            Global.showToast("删除成功");
                                            searchManageActivity.initNetwork();
                                            deleteDialog.dismiss();
                                        } else {
                                            Global.showToast("删除失败");
                                        }
                                    }
                                });
                            }
                        });
                    }
                }).build();
        deleteDialog.show();
    }

    private void saveImg(final ShopImgEntity shopImgEntity) {
        // Requests turnImg again and parses the reply as TrunImgEntity, which supplies the slide
        // images, intro text and the two share flags used below.
        okHttpUtils.turnImg(bean.getGoods_id(), bean.getGoods_agency_id(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // files is replaced on every reply, before the error check, so each attempt starts
                // with an empty list.
                files = new ArrayList<>();
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    Global.showToast(beans.getMsg());
                } else {
                    // The button is shown and animated before the slide list is checked, so the
                    // empty case below must hide and reset it again.
                    arrowDownloadButton.setVisibility(View.VISIBLE);
                    arrowDownloadButton.startAnimating();
                    bit = new ArrayList<>();
                    final TrunImgEntity trunImgEntity = gson.fromJson(body, TrunImgEntity.class);
                    final List<TrunImgEntity.DataBean.SlideImageBean> slide_image = trunImgEntity.getData().getSlide_image();

                    final int size = slide_image.size();
                    if (size == 0) {
                        arrowDownloadButton.setVisibility(View.GONE);
                        arrowDownloadButton.reset();
                        return;
                    }

                    // Progress step per finished download, using integer division: 3 images give
                    // 33, so progress goes 33, 66, 99 and is then forced to 100; more than 100
                    // images give 0, and progress jumps straight to 100 at the end.
                    final int j = 100 / size;

                    bit = new ArrayList<>();
                    imageUris = new ArrayList<>();
                    //显示进度条
                    final int[] x = {0};
                    // A background thread starts the downloads one after another with a 100 ms
                    // sleep before each; every file goes into the external cache directory named
                    // from System.currentTimeMillis(), so the sleep keeps consecutive names at
                    // least 100 ms apart.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < size; i++) {
                                SystemClock.sleep(100);
                                com.zhy.http.okhttp.OkHttpUtils
                                        .get()
                                        .url(slide_image.get(i).getImage_url() + "?imageMogr2/format/webp")
                                        .build()
                                        .execute(new FileCallBack(Global.mContext.getExternalCacheDir().getPath(), System.currentTimeMillis() + ".png") {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                // A failed image is never added to files, so
                                                // files.size() can no longer reach size and this
                                                // batch is never shared; the button is hidden,
                                                // though other downloads may still finish and update
                                                // it.
                                                Global.showToast("网络访问错误，请重试");
                                                arrowDownloadButton.setVisibility(View.GONE);
                                                arrowDownloadButton.reset();
                                            }

                                            @Override
                                            public void onResponse(File response, int id) {
                                                // Each finished file is stored and moves progress up
                                                // by one step; the share starts only when the file
                                                // count equals the number of slide images.
                                                files.add(response);
                                                x[0]++;
                                                arrowDownloadButton.setProgress(x[0] * j);
                                                if (size == files.size()) {
                                                    // Files are stored in the order they finish, not the
                                                    // order they were requested, so they are sorted with
                                                    // ImgComparator before their URIs are built.
                                                    Comparator<File> ascComparator = new ImgComparator();
                                                    Collections.sort(files, ascComparator);
                                                    for (File f : files) {
                                                        imageUris.add(Uri.fromFile(f));
                                                    }
                                                    arrowDownloadButton.setProgress(100);
                                                    searchManageActivity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // An empty intro text shares the pictures with an
                                                            // empty caption.
                                                                //  先经过utf-8解码
                                                                try {
                                                                    // Any exception in this block, from decoding, a
                                                                    // missing field or startActivity (for example
                                                                    // ActivityNotFoundException when the target
                                                                    // component is absent), ends in the catch with the
                                                                    // share-failed toast.
                                                                    String intro = TextUtils.isEmpty(trunImgEntity.getData().getIntro_coding()) ? ""
                                                                            : URLDecoder.decode(trunImgEntity.getData().getIntro_coding(), "utf-8");
                                                                    Intent intent = new Intent();
                                                                    ComponentName comp = new ComponentName(
                                                                            "com.tencent.mm",
                                                                            "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                                                    intent.setComponent(comp);
                                                                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);// "android.intent.action.SEND_MULTIPLE"
                                                                    intent.setType("image/*");

                                                                    // A flag of "1" adds an order prompt and share_url
                                                                    // after five spaces; any other value adds only the
                                                                    // spaces, and a null flag throws into the catch.
                                                                    if (trunImgEntity.getData().getIs_shore_url().equals("1")) {
                                                                        intro = intro + "     点击立即下单:" + trunImgEntity.getData().getShare_url();
                                                                    } else {
                                                                        intro = intro + "     ";
                                                                    }
                                                                    // A flag of "1" starts another thread that downloads
                                                                    // each slide image again with
                                                                    // ConstUtils.getImageFromNet and saves it to the
                                                                    // gallery; the share does not wait for it, and the
                                                                    // first exception ends the loop with a toast.
                                                                    if (trunImgEntity.getData().getIs_save_img().equals("1")) {
                                                                        new Thread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                try {
                                                                                    for (int i = 0; i < size; i++) {
                                                                                        Bitmap image = ConstUtils.getImageFromNet(trunImgEntity.getData().getSlide_image().get(i).getImage_url());
                                                                                        ConstUtils.saveImageToGallery(Global.mContext, image);
                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                    Global.showToast("图片保存失败");
                                                                                }
                                                                            }
                                                                        }).start();
                                                                    }
                                                                    // The caption goes in the "Kdescription" extra and
                                                                    // the sorted file URIs in EXTRA_STREAM.
                                                                    intent.putExtra("Kdescription", intro);
                                                                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 必须加
                                                                    Global.mContext.startActivity(intent);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    Global.showToast("分享失败");
                                                                }
                                                            // Runs after both a share and a failure: hiding and
                                                            // resetting the button lets the next tap pass the
                                                            // visibility check and show the choice dialog again.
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
            }
        });
    }

    /**
     * Gson target for the indexHint reply; error and msg are parsed, but topGoods reads only
     * data.text.
     */
    class Integral {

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

        /**
         * Holds the reply's data object; text becomes the message of the confirmation dialog in
         * topGoods.
         */
        public class DataBean {

            private String text;
            private String is_need_integral_pay;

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
