/*
 * Drives the shop dashboard tab: it inflates the shop layout, binds its tiles and labels, and
 * fills them from two server responses and two banner image lists. initNet loads the shop's
 * operating data and shows its name, logo, today's turnover and pending order counts. It also
 * keeps the raw JSON and the parsed entity in fields, and the share URL and logo URL in
 * preferences. The share, data and open-shop tiles read that state later, so they behave
 * differently before the first successful response. Most tiles just start another activity, some
 * with a key extra. The code tile builds a QR bitmap that a long press can save, and the share
 * tile logs a share on the server before opening the share sheet.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hankkin.library.CircleImageView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.IntegralEntity;
import com.syvovan.haojinhuo.wdl.bean.MarketEntity;
import com.syvovan.haojinhuo.wdl.bean.OperateDataEntity;
import com.syvovan.haojinhuo.wdl.bean.PollEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.AddShopActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.CouponActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.CustomersArtifact;
import com.syvovan.haojinhuo.wdl.ui.activity.DistributionActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.DredgeExclusiveShopActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MoneyManageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MoreStoreActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.MyAgencyActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.OrderManageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.RichActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SetStoreActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.SettingActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopManageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.TransmitSubActivity;
import com.syvovan.haojinhuo.wdl.ui.view.ADViewPager;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.haojinhuo.wdl.utils.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.List;

/**
 * 店铺
 */

public class ShopFragment extends BaseFragment {


    private TextView tvType;
    private ADViewPager viewPager;
    private LinearLayout llexclusiveshop;
    private LinearLayout llMyAgency;
    private LinearLayout llcashmanage;
    private LinearLayout llmanagedata;
    private LinearLayout llCoupon;
    private LinearLayout llMarket;
    private LinearLayout lllgihten;
    private LinearLayout llTransmitSub;
    private LinearLayout llGeneralize;
    private LinearLayout llordermanage;
    private LinearLayout llshopmanage;
    private LinearLayout lltodayturnover;
    private LinearLayout llpayment;
    private LinearLayout lldropshiping;
    private LinearLayout llbossstrategy;
    private LinearLayout lldredge;
    private LinearLayout llshopcode;
    private LinearLayout llshopshare;
    private LinearLayout lluser;
    private LinearLayout llshopshares;
    private LinearLayout llmarkgeneralize;
    private TextView tvpreview;
    private TextView tvqh;
    private TextView tvlevel;
    private TextView tvusershopname;
    private CircleImageView civshophead;
    private TextView tvcode;
    private TextView tvshaer;
    private TextView tvdropshipping;
    private TextView tvpayment;
    private TextView tvturnover;
    private TextView deadline;
    private LinearLayout lladdshop;
    private ADViewPager viewPagerR;
    private LinearLayout llVip;
    /**
     * Filled by the share-log response inside the share tile's click; umShareListener reads its
     * share id when a share succeeds.
     */
    private IntegralEntity integralEntity;
    private LinearLayout llShopPre;
    /**
     * Raw JSON of the last shop-data response, stored before its error code is checked; the
     * turnover and data tiles pass it on as the data extra, and it stays null until the first
     * response arrives.
     */
    private String bodys;
    /**
     * Parsed shop data, set only when the response's error is 0; the share and open-shop clicks
     * test it for null to tell whether data has loaded yet.
     */
    private OperateDataEntity operateDataEntity;
    /**
     * QR bitmap made by showCode and written to the gallery by showSaveQr, so a save always uses
     * the code from the most recently opened dialog.
     */
    private Bitmap qrImage;
    /**
     * Timestamped file path under getFileRoot, recomputed each time showCode runs.
     */
    private String filePath;

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        // Passing false lets the container supply layout params while the fragment framework, not
        // this call, attaches the view.
        View inflate = inflater.inflate(R.layout.fragment_shop, container, false);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initNet() {
        PreferencesUtils.getString(Global.mContext, "request_token");

        // Shop data request; the body is parsed twice, first into Beans only to read the error
        // code, then, when that is 0, into OperateDataEntity for the shown fields.
        okHttpUtils.runDataShop(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // Kept before the error check, so a failing response also replaces the previous
                // body.
                bodys = body;
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() == 0) {
                    operateDataEntity = gson.fromJson(body, OperateDataEntity.class);
                    tvusershopname.setText(operateDataEntity.getData().getShop_name());
                    MyImageLoader.getInstance().displayImage(Global.mContext, operateDataEntity.getData().getLogo_url(), civshophead);
                    // Turnover and the two pending-order counts are set straight from the response
                    // strings, with no formatting here.
                    tvturnover.setText(operateDataEntity.getData().getToday_price_count());
                    tvpayment.setText(operateDataEntity.getData().getWait_pay_orders_num_count());
                    tvdropshipping.setText(operateDataEntity.getData().getWait_send_orders_num_count());
                    // An is_main of "0" gets an expiry date, a renew prompt and its exclusive type
                    // name; any other value is labelled as the main shop with a permanent term and
                    // a count of unopened exclusive shops.
                    if ("0".equals(operateDataEntity.getData().getIs_main())){
                        String end_time = operateDataEntity.getData().getEnd_time();
                        long end_times = Long.parseLong(end_time);
                        // end_time is read as seconds and scaled to milliseconds before
                        // formatting, e.g. 1700000000 becomes 1700000000000.
                        long time = end_times * 1000;
                        String date = DateUtils.getDate(time + "");
                        tvType.setText("您的店铺于 "+date+" 到期，如需续费请戳这里");
                        tvlevel.setText("店铺类型："+operateDataEntity.getData().getExclusive_type_name());
                        deadline.setText("店铺期限："+date);
                    }else {
                        String surplus_exclusive_type_num = operateDataEntity.getData().getSurplus_exclusive_type_num();
                        // A count of "0" means every exclusive shop is open; any other count is
                        // shown as it stands.
                        if (surplus_exclusive_type_num.equals("0")){
                            tvType.setText("您已全部开通专卖店");
                        }else {
                            tvType.setText("您当前还有 "+surplus_exclusive_type_num+" 个专卖店未开通");
                        }
                        tvlevel.setText("店铺类型：总店铺");
                        deadline.setText("店铺期限：永久");
                    }


                    // Both URLs go to preferences because the share tile reads the share URL and
                    // logo from there rather than from operateDataEntity.
                    String share_url = operateDataEntity.getData().getShare_url();
                    PreferencesUtils.putString(Global.mContext, "share_url", share_url);
                    String logo_url = operateDataEntity.getData().getLogo_url();
                    PreferencesUtils.putString(Global.mContext, "SHOP_LOGO_URL",
                            logo_url);
                }
            }
        });

        // Second request loads activity settings and only stores three values in preferences under
        // fixed keys; this fragment does not read them back itself.
        okHttpUtils.getInitActivity(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() == 0) {
                    MarketEntity marketEntity = gson.fromJson(body, MarketEntity.class);
                    PreferencesUtils.putString(Global.mContext, "is_show_tran_favorable", marketEntity.getData().getShow_activity().getIs_show_tran_favorable());
                    PreferencesUtils.putString(Global.mContext, "is_channel", marketEntity.getData().getChannel().getIs_channel());
                    PreferencesUtils.putString(Global.mContext, "share_favorable_percent", marketEntity.getData().getShare_favorable_percent());
                }
            }
        });
        mActivity.dismissProgressDialog();
    }

    @Override
    protected void initViews(View inflate) {
        tvType = ((TextView) inflate.findViewById(R.id.tv_type));
        tvqh = ((TextView) inflate.findViewById(R.id.tv_qh));
        llexclusiveshop = ((LinearLayout) inflate.findViewById(R.id.ll_exclusive_shop));
        llMyAgency = ((LinearLayout) inflate.findViewById(R.id.ll_my_agency));
        llcashmanage = ((LinearLayout) inflate.findViewById(R.id.ll_cash_manage));
        llmanagedata = ((LinearLayout) inflate.findViewById(R.id.ll_manage_data));
        llCoupon = ((LinearLayout) inflate.findViewById(R.id.ll_coupon));
        llMarket = ((LinearLayout) inflate.findViewById(R.id.ll_market));
        lllgihten = ((LinearLayout) inflate.findViewById(R.id.ll_lighten));
        llTransmitSub = ((LinearLayout) inflate.findViewById(R.id.ll_transmit_sub));
        llGeneralize = ((LinearLayout) inflate.findViewById(R.id.ll_generalize));
        llordermanage = ((LinearLayout) inflate.findViewById(R.id.ll_order_manage));
        llshopmanage = ((LinearLayout) inflate.findViewById(R.id.ll_shop_manage));
        lladdshop = ((LinearLayout) inflate.findViewById(R.id.ll_add_shop));
        llbossstrategy = ((LinearLayout) inflate.findViewById(R.id.ll_boss_strategy));
        deadline = ((TextView) inflate.findViewById(R.id.deadline));
        lldropshiping = ((LinearLayout) inflate.findViewById(R.id.ll_drop_shiping));
        tvdropshipping = ((TextView) inflate.findViewById(R.id.tv_drop_shipping));
        llpayment = ((LinearLayout) inflate.findViewById(R.id.ll_payment));
        tvpayment = ((TextView) inflate.findViewById(R.id.tv_payment));
        lltodayturnover = ((LinearLayout) inflate.findViewById(R.id.ll_today_turnover));
        tvturnover = ((TextView) inflate.findViewById(R.id.tv_turnover));
        lldredge = ((LinearLayout) inflate.findViewById(R.id.ll_dredge));
        llshopshares = ((LinearLayout) inflate.findViewById(R.id.ll_shop_shares));
        tvshaer = ((TextView) inflate.findViewById(R.id.tv_shaer));
        llshopcode = ((LinearLayout) inflate.findViewById(R.id.ll_shop_code));
        tvcode = ((TextView) inflate.findViewById(R.id.tv_code));
        llshopshare = ((LinearLayout) inflate.findViewById(R.id.ll_shop_shares));
        tvpreview = ((TextView) inflate.findViewById(R.id.tv_preview));
        lluser = ((LinearLayout) inflate.findViewById(R.id.ll_user));
        tvlevel = ((TextView) inflate.findViewById(R.id.tv_level));
        tvusershopname = ((TextView) inflate.findViewById(R.id.tv_user_shop_name));
        civshophead = ((CircleImageView) inflate.findViewById(R.id.civ_shop_head));
        viewPagerR = ((ADViewPager) inflate.findViewById(R.id.viewpager_r));
        llShopPre = ((LinearLayout) inflate.findViewById(R.id.ll_shop_pre));
        viewPager = ((ADViewPager) inflate.findViewById(R.id.viewpager));
        llVip = ((LinearLayout) inflate.findViewById(R.id.ll_vip));

        // The switch label opens the same store list as the exclusive-shop tile.
        tvqh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(MoreStoreActivity.class);
            }
        });

        // Both calls use the fields bound above, so they must come after the binding.
        initViewPager();
        initListener();
    }


    private void initViewPager() {
        // Loads the slide list requested with "45" and copies each entry's image URL, in server
        // order, into the array the top banner shows; an empty list gives a zero-length array.
        okHttpUtils.slideList("45", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                PollEntity pollEntity = gson.fromJson(body, PollEntity.class);
                List<PollEntity.DataBean> data = pollEntity.getData();
                String[] images = new String[data.size()];
                for (int i = 0; i < images.length; i++) {
                    images[i] = data.get(i).getImage_url();
                }

                viewPager
                        .setIndicatorDrawableChecked(R.drawable.shape_dot_checked)
                        .setIndicatorDrawableUnchecked(R.drawable.shape_dot_unchecked)
                        .setAutoPlay(true)
                        .setDisplayIndicator(true)
                        .setIndicatorGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                        .setImageUri(images)
                        .setTargetActivity(BaseWebActivity.class)
                        .startPlay();
                // A tap on the top banner opens MoreStoreActivity, while a tap on the lower banner
                // opens CustomersArtifact.
                viewPager.setOnClickListener(new ADViewPager.ADOnclickListener() {
                    @Override
                    public void setOnclickListener() {
                        Intent intent = new Intent(Global.mContext, MoreStoreActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        // Same steps for the second banner, viewPagerR, fed by the list requested with "46".
        okHttpUtils.slideList("46", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                PollEntity pollEntity = gson.fromJson(body, PollEntity.class);
                List<PollEntity.DataBean> data = pollEntity.getData();
                String[] images = new String[data.size()];
                for (int i = 0; i < images.length; i++) {
                    images[i] = data.get(i).getImage_url();
                }

                viewPagerR
                        .setIndicatorDrawableChecked(R.drawable.shape_dot_checked)
                        .setIndicatorDrawableUnchecked(R.drawable.shape_dot_unchecked)
                        .setAutoPlay(true)
                        .setDisplayIndicator(true)
                        .setIndicatorGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                        .setImageUri(images)
                        .setTargetActivity(BaseWebActivity.class)
                        .startPlay();

                viewPagerR.setOnClickListener(new ADViewPager.ADOnclickListener() {
                    @Override
                    public void setOnclickListener() {
                        setIntent(CustomersArtifact.class);
                    }
                });

            }
        });
    }

    private void initListener() {
        llshopmanage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ShopManageActivity.class);
                startActivity(intent);
            }
        });
        llMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(DistributionActivity.class                 );
            }
        });
        lladdshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, AddShopActivity.class);
                startActivity(intent);
            }
        });

        lllgihten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(RichActivity.class);
            }
        });

        llcashmanage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, MoneyManageActivity.class);
                // Passes a fixed key string; SettingActivity and SetStoreActivity also receive key
                // extras below, so what those shared screens get depends on that string.
                intent.putExtra("key", "收入管理");
                startActivity(intent);
            }
        });
        llTransmitSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(TransmitSubActivity.class);
            }
        });
        llordermanage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(OrderManageActivity.class);

            }
        });

        llexclusiveshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(MoreStoreActivity.class);
            }
        });
        llMyAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Global.mContext, MyAgencyActivity.class);
                startActivity(intent);
            }
        });
        // The VIP tile opens the same screen as the lighten tile above.
        llVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(RichActivity.class);
            }
        });

        lluser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shop home page with the user id and shop id read from preferences,
                // plus a fixed pr extra.
                Intent intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                intent.putExtra("user_id", PreferencesUtils.getString(Global.mContext, "user_id"));
                intent.putExtra("shop_id", PreferencesUtils.getString(Global.mContext, "shop_id"));
                intent.putExtra("pr", "pr");
                startActivity(intent);
            }
        });

        llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(CouponActivity.class);
            }
        });


        llGeneralize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Global.mContext, SettingActivity.class);
                intent.putExtra("key", "头条推广");
                startActivity(intent);
            }
        });
        llshopcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCode();
            }
        });

        llshopshares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without loaded shop data there is no title for the share, so the click does
                // nothing until initNet has succeeded at least once.
                if (operateDataEntity == null) {
                    return;
                }
                // Logs the share on the server first; the sheet opens only inside this callback,
                // so integralEntity is set before umShareListener can fire.
                okHttpUtils.addShareLog("kxnum", "integral", "controller", "action", "2", "", "",
                        "3", PreferencesUtils.getString(Global.mContext, "shop_id"), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                Gson gson = new Gson();
                                integralEntity = gson.fromJson(body, IntegralEntity.class);
                                // Falls back to a fixed placeholder intro when the stored intro is
                                // missing or empty.
                                String intro = "";
                                if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "intro"))) {
                                    intro = PreferencesUtils.getString(Global.mContext, "intro");
                                } else {
                                    intro = "该店主很懒什么也没有写";
                                }
                                String shareurl = PreferencesUtils.getString(Global.mContext, "share_url");
                                UMWeb web = new UMWeb(shareurl);
                                web.setTitle(operateDataEntity.getData().getShop_name());//标题
                                String shop_logo_url = PreferencesUtils.getString(Global.mContext, "SHOP_LOGO_URL");
                                // Thumbnail uses the cached logo URL with the suffix ConstUtils
                                // builds for 100 by 100.
                                web.setThumb(new UMImage(Global.mContext, shop_logo_url + ConstUtils.imageViewBreviary(100, 100)));  //缩略图
                                web.setDescription(intro);//描述
                                // Five share targets are offered; the intro serves as both the
                                // share text and the web page description.
                                new ShareAction(mActivity)
                                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                                        .withText(intro)
                                        .withMedia(web)
                                        .setCallback(umShareListener).open();
                            }
                        });
            }
        });
        llShopPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, SettingActivity.class);
                intent.putExtra("key", "店铺设置");
                startActivity(intent);
            }
        });
        // Same target and extras as the turnover tile further down; before the first response the
        // data extra is null.
        llmanagedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, SetStoreActivity.class);
                intent.putExtra("key", "经营数据");
                intent.putExtra("data", bodys);
                startActivity(intent);
            }
        });
        lldredge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirrors the header logic in initNet: a shop with is_main "0" opens the renewal
                // screen with its exclusive type id and shop id, while a main shop, or data not
                // yet loaded, goes to the store list.
                if (operateDataEntity == null || operateDataEntity.getData().getIs_main()==null){
                    setIntent(MoreStoreActivity.class);
                }else {
                    if (operateDataEntity.getData().getIs_main().equals("0")){
                        Intent intent = new Intent(mActivity, DredgeExclusiveShopActivity.class);
                        intent.putExtra("id",operateDataEntity.getData().getExclusive_type_id());
                        intent.putExtra("shop_id",PreferencesUtils.getString(Global.mContext,"shop_id"));
                        startActivity(intent);
                    }else {
                        setIntent(MoreStoreActivity.class);
                    }

                }

            }
        });
        llbossstrategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setIntent(CustomersArtifact.class);
            }
        });

        // Opens the business data screen with the raw shop body, exactly like the data tile above.
        lltodayturnover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, SetStoreActivity.class);
                intent.putExtra("key", "经营数据");
                intent.putExtra("data", bodys);
                startActivity(intent);
            }
        });

        llpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Global.mContext, OrderManageActivity.class);
                // The tab of UnderwayFragment: 0 awaiting payment (wait_pay_orders_num_count),
                // 1 awaiting shipping (the tile below).
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        lldropshiping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Global.mContext, OrderManageActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a fresh QR dialog each time the code tile is tapped, replacing qrImage and filePath.
     */
    private void showCode() {
        View inflate1 = LayoutInflater.from(mActivity).inflate(R.layout.dialog_two_code, null);
        final Dialog dialog = Global.showDialogPT(mActivity, inflate1);
        TextView tvcencle = ((TextView) inflate1.findViewById(R.id.tv_cencle));
        ImageView ivCode = ((ImageView) inflate1.findViewById(R.id.iv_code));
        // Timestamped name such as qr_1700000000000.jpg under the directory chosen by getFileRoot.
        filePath = getFileRoot(mActivity) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        // The encoded URL carries the shop id and user id read from preferences.
        String url = "http://shop.example/index.php?s=/Wap/Shop/index/appscan/1/shop_id/" + PreferencesUtils.getString(Global.mContext, "shop_id") + "/" +
                "user_id/" + PreferencesUtils.getString(Global.mContext, "user_id");
        // An 800 by 800 bitmap, kept in qrImage so the save dialog can write it later.
        qrImage = QRCodeUtil.createQRImage(url, 800, 800);
        ivCode.setImageBitmap(qrImage);
        dialog.show();
        tvcencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // A long press on the code image opens the save dialog.
        ivCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSaveQr();
                return false;
            }
        });
    }

    //保存二维码图片
    private void showSaveQr() {
        // Reuses the delete dialog layout and relabels its confirm text as save picture.
        View inflate = inflater.inflate(R.layout.dialog_deleta, null);
        final Dialog savedialog = Global.showDialog(mActivity, inflate);
        TextView saveQr = ((TextView) inflate.findViewById(R.id.tv_delete_bank_card));
        TextView tvCancle = ((TextView) inflate.findViewById(R.id.tv_cencle));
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

                // Writes the bitmap on a new thread so the tap handler returns at once; the dialog
                // is dismissed right away without waiting, and a toast reports success or the
                // caught failure.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ConstUtils.saveImageToGallery(Global.mContext, qrImage);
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

    // 获取文件根目录
    private String getFileRoot(Context context) {
        // Prefers the app's external files directory when storage is mounted; getExternalFilesDir
        // can still return null, so the internal files directory is the fallback.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }


    /**
     * Only a successful share does work: it reports the share id that the share-log call returned;
     * start, error and cancel are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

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

}
