/*
 * Builds the list row for an expired coupon from item_past_due and wires four tap areas on it. The
 * delete area opens a two-button confirmation dialog. The find area starts CouponFindActivity, the
 * code area pops up a dialog built from dialog_two_code, and the share area calls showShare. All
 * listeners are set in initViews and read nothing from the bound CanGetEntity, so every row
 * behaves the same whatever its data. The confirmation dialog lives in a field so that its own
 * button callbacks can reach it.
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

public class PastDueHodler extends BaseHolder<CanGetEntity> {


    /**
     * Kept as a field because the anonymous listener in showDialog refers to it after build();
     * each delete tap replaces it with a new instance.
     */
    private NormalAlertDialog dialog;
    private TextView tvcencle;
    private TextView tvdate;
    private TextView tvcount;
    private TextView tvfull;
    private TextView tvmoney;
    private LinearLayout llshare;
    private LinearLayout lltwocode;
    private LinearLayout llfind;
    private LinearLayout lldelete;

    public PastDueHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false so the list, not the inflater, adds the row to its parent.
        View view = inflater.inflate(R.layout.item_past_due, parent, false);


        return view;
    }

    @Override
    protected void initViews(View view) {
        llshare=(LinearLayout)view.findViewById(R.id.ll_share);
        lltwocode=(LinearLayout)view.findViewById(R.id.ll_two_code);
        llfind=(LinearLayout)view.findViewById(R.id.ll_find);
        lldelete=(LinearLayout)view.findViewById(R.id.ll_delete);
        tvdate=(TextView) view.findViewById(R.id.tv_date);
        tvcount=(TextView) view.findViewById(R.id.tv_count);
        tvfull=(TextView)view.findViewById(R.id.tv_full);
        tvmoney=(TextView) view.findViewById(R.id.tv_money);
        // Must come after the lookups above, because the listeners are set on the fields they
        // fill; called earlier, setOnClickListener would run on null fields.
        initListener();
    }

    private void initListener() {
        lldelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        llfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras, so CouponFindActivity is not told which coupon row
                // was tapped.
                Intent intent = new Intent(mContext, CouponFindActivity.class);
                mContext.startActivity(intent);
            }
        });
        lltwocode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTwoCode();
            }
        });
        llshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare();
            }
        });
    }

    @Override
    protected void onRefreshViews(CanGetEntity bean, int position) {

    }

    private void showShare() {
    }

    private void showTwoCode() {
        // Inflated with a null root because the view becomes dialog content through
        // Global.showDialogPT rather than being attached to a parent here.
        View view= LayoutInflater.from(mContext).inflate(R.layout.dialog_two_code,null);
         // The field is reassigned on every call, so it always points at the cancel text of the
         // newest dialog.
         tvcencle=(TextView) view.findViewById(R.id.tv_cencle);
        // Final so the cancel listener below can close this same dialog instance.
        final Dialog dialog=Global.showDialogPT(mContext,view);
        dialog.show();
        tvcencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    dialog.dismiss();
            }
        });

    }

    private void showDialog() {
        // Height and width are screen fractions; on a 1920-pixel-tall screen, 1920 × 0.23 gives a
        // dialog about 441 pixels high.
        dialog = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)  //屏幕高度*0.23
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

                    // Same action as the left button: only the dialog is closed.
                    @Override
                    public void clickRightButton(View view) {
                        dialog.dismiss();
                    }
                })
                .build();

        dialog.show();
    }
}
