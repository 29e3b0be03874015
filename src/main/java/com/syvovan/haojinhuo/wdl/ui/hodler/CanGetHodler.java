/*
 * Renders one coupon in a list of claimable coupons and offers share, QR code, delete, detail and
 * activity actions. onRefreshViews stores the bound bean and builds the claim link shear from the
 * coupon id and the saved shop_id. The listeners that initListener attaches once read these fields
 * at click time, so they act on the most recent bind. Deleting asks for confirmation, calls the
 * server through OkHttpUtils and then removes the coupon from the adapter's list. The context must
 * be a BaseActivity, which sharing and saving the QR image use.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.CouponDetailActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.CouponFindActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.MyBaseAdapter;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.syvovan.haojinhuo.wdl.utils.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.File;

public class CanGetHodler extends BaseHolder<CanGetEntity.DataBean> {

    private TextView tvdate;
    private TextView tvcount;
    private TextView tvfull;
    private TextView tvmoney;
    private LinearLayout lldelete;
    private LinearLayout lltwocode;
    private LinearLayout llshare;
    private LinearLayout llfind;
    private TextView tvcencle;
    private TextView textView2;

    private LinearLayout ll_item;
    private MyBaseAdapter baseAdapter;
    private CanGetEntity.DataBean bean;
    private NormalAlertDialog dialog;
    /**
     * The claim link is rebuilt on every bind. The share action and the QR code both encode this
     * same string.
     */
    private String shear;

    public CanGetHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
        // mAdapter is the inherited adapter. The cast throws ClassCastException unless it is a
        // MyBaseAdapter, whose mListDatas the delete flow changes.
        baseAdapter = (MyBaseAdapter) mAdapter;
        // baseActivity is an inherited field, and this cast requires the holder to be created with
        // a BaseActivity context.
        baseActivity = (BaseActivity) context;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_can_get, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {

        llshare = (LinearLayout) view.findViewById(R.id.ll_share);
        lltwocode = (LinearLayout) view.findViewById(R.id.ll_two_code);
        lldelete = (LinearLayout) view.findViewById(R.id.ll_delete);
        llfind = (LinearLayout) view.findViewById(R.id.ll_find);
        tvdate = (TextView) view.findViewById(R.id.tv_date);
        tvcount = (TextView) view.findViewById(R.id.tv_count);
        tvfull = (TextView) view.findViewById(R.id.tv_full);
        tvmoney = (TextView) view.findViewById(R.id.tv_money);
        ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        // These listeners are set once per view, not once per bind, so they read bean and shear
        // when clicked rather than capturing a bean.
        initListener();
    }


    private void initListener() {
        lldelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出对话框
                showDialog();
            }
        });

        lltwocode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 展示二维码
                showTwoCode();
            }
        });


        llshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showShare();

            }
        });


    }

    private void showShare() {

        // The share panel lists five targets. Each shares UMWeb media that points at shear, with a
        // fixed title and description.
        UMWeb umWeb = new UMWeb(shear);
        umWeb.setTitle("点击领取优惠卷吧");
        umWeb.setDescription("优惠卷");
        new ShareAction(baseActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .withText("优惠卷")
                .withMedia(umWeb)
                .open();

    }

    /**
     * Uses the app's external files directory when storage is mounted and getExternalFilesDir
     * returns a directory. Otherwise it falls back to internal app storage, so a path comes back
     * either way.
     */
    private String getFileRoot(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }


    private void showTwoCode() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_two_code, null);
        final Dialog dialog = Global.showDialogPT(baseActivity, view);
        TextView tvcencle = (TextView) view.findViewById(R.id.tv_cencle);
        final ImageView ivCode = (ImageView) view.findViewById(R.id.iv_code);
        String root = getFileRoot(baseActivity);
        String fileName = root + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        // The QR bitmap is 800 by 800 pixels and encodes the current shear link. The long-press
        // save below reuses this same Bitmap.
        final Bitmap qrImage = QRCodeUtil.createQRImage(shear, 800, 800);
        ivCode.setImageBitmap(qrImage);

        dialog.show();


        tvcencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //保存二维码
        ivCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // insertImage returns null when the image cannot be stored, which leads to the
                // failure toast. On success, the returned content URI is broadcast to the media
                // scanner.
                String savedUrl = MediaStore.Images.Media.insertImage(baseActivity.getContentResolver(), qrImage, "title", "description");
                if (savedUrl != null) {
                    // 最后通知图库更新
                    baseActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(savedUrl)));
                    Global.showToast("保存成功");
                } else {
                    Global.showToast("保存失败");
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }


    private void showDialog() {
        // Height and width are fractions of the screen. On a 1920 by 1080 display, the dialog is
        // about 442 pixels high and 702 wide.
        dialog = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f) //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("删除优惠券")
                .setTitleTextColor(R.color.black_light)
                .setContentText("删除后将无法继续领取,确定删除？")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.gray)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.const_color)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        OkHttpUtils okHttpUtils = new OkHttpUtils();
                        final CanGetEntity.DataBean target = bean;
                        // The request sends the coupon id and the fixed argument "2". The list
                        // changes only when the callback runs, not when the dialog closes.
                        okHttpUtils.endOrDeleteCoupon(target.getFavorable_coupon_id(), "2", new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                // The coupon captured at confirm time is removed, whatever the
                                // holder is bound to when the response arrives.
                                baseAdapter.mListDatas.remove(target);
                                baseAdapter.notifyDataSetChanged();
                            }
                        });
                        // The dialog closes as soon as the request is sent, without waiting for
                        // the response.
                        dialog.dismiss();
                    }
                })
                .build(); //创建对话框
        dialog.show();
    }

    @Override
    protected void onRefreshViews(final CanGetEntity.DataBean bean, int position) {
        // Storing the bean lets the delete dialog, which is built outside this method, know which
        // coupon to remove.
        this.bean = bean;
        shear = "http://shop.example/Wap/Market/receiveCoupons/coupons/" + bean.getFavorable_coupon_id() + "/shop/" + PreferencesUtils.getString(Global.mContext, "shop_id");
        tvmoney.setText("¥" + bean.getFavorable_price());
        tvcount.setText(bean.getCirculation());
        tvfull.setText("满" + bean.getSatisfy_price() + "元可用");
        LogUtil.d(bean.getFavorable_coupon_id() + "========");
        // start_time and end_time are parsed as whole seconds and multiplied by 1000 into
        // milliseconds before formatting; for example, "1500000000" becomes 1500000000000. A value
        // that is not a plain integer makes Long.parseLong throw NumberFormatException.
        long less = Long.parseLong(bean.getStart_time());
        less = less * 1000;
        long more = Long.parseLong(bean.getEnd_time());
        more = more * 1000;
        String startTime = DateUtils.getDate(less);
        String endTime = DateUtils.getCoupon(more);
        tvdate.setText("有效期至：" + startTime + "至" + endTime);
        // These listeners are set again on every bind and capture the final bean parameter, so
        // each opens the screen for the coupon shown at that bind.
        llfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转活动详情页面
                Intent intent2 = new Intent(mContext, CouponFindActivity.class);
                intent2.putExtra("id", bean.getFavorable_coupon_id());
                mContext.startActivity(intent2);


            }
        });
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Global.mContext, CouponDetailActivity.class);
                // Passing the bean as an extra only compiles if DataBean is Serializable or
                // Parcelable.
                intent.putExtra("bean", bean);
                // The start goes through Global.mContext, so FLAG_ACTIVITY_NEW_TASK is set to
                // allow starting from a context that may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);

            }
        });
    }
}
