/*
 * Drives a coupon row with four actions, each wired once in initViews through initListener. Delete
 * opens a confirmation NormalAlertDialog. Find starts CouponFindActivity. The code action opens a
 * dialog built by Global.showDialogPT from the dialog_two_code layout. Both dialogs are stored in
 * fields, and their button listeners read those fields to dismiss them, so each field must be
 * assigned before its dialog can be clicked.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.CanGetEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.CouponFindActivity;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

public class GetedHodler extends BaseHolder<CanGetEntity> {

    private LinearLayout llfind;
    private LinearLayout llshare;
    private LinearLayout lltwocode;
    private LinearLayout lldelete;
    private TextView tvdate;
    private TextView tvcount;
    private TextView tvfull;
    private TextView tvmoney;

    public GetedHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_geted, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        llshare = (LinearLayout) view.findViewById(R.id.ll_share);
        lltwocode = (LinearLayout) view.findViewById(R.id.ll_two_code);
        llfind = (LinearLayout) view.findViewById(R.id.ll_find);
        lldelete = (LinearLayout) view.findViewById(R.id.ll_delete);
        tvdate = (TextView) view.findViewById(R.id.tv_date);
        tvcount = (TextView) view.findViewById(R.id.tv_count);
        tvfull = (TextView) view.findViewById(R.id.tv_full);
        tvmoney = (TextView) view.findViewById(R.id.tv_money);
        // initListener dereferences the layout fields, so it must run after all the findViewById
        // calls above.
        initListener();
    }

    @Override
    protected void onRefreshViews(CanGetEntity bean, int position) {

    }

    private void initListener() {
        lldelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        llfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CouponFindActivity.class);
                mContext.startActivity(intent);
            }
        });
        lltwocode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    }

    /**
     * This field is overwritten by each showTwoCode call with the cancel view of the newest
     * dialog.
     */
    private TextView tvcencle;

    private void showTwoCode() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_two_code, null);
        tvcencle = (TextView) view.findViewById(R.id.tv_cencle);
        // The dialog is held in a final local, so the cancel listener below closes exactly the
        // dialog it was created with.
        final Dialog dialog = Global.showDialogPT(mContext, view);
        dialog.show();
        tvcencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The button callbacks read this field, not a local, so it must be assigned before show. The
     * builder's result is stored before dialog.show() runs, which meets this.
     */
    private NormalAlertDialog dialog;

    private void showDialog() {
        // The size values and color resource ids are passed to the library builder as given. The
        // title, message and both button labels are fixed strings, not taken from any coupon.
        dialog = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)
                .setWidth(0.65f)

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

                        dialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }

}
