/*
 * Binds a buyer order into a detail row and adds two actions. One opens the refund screen. The
 * other is a bottom-sheet contact dialog whose call entry opens the phone dialer. showDialog
 * builds a new dialog on each tap and stores it in a field. The dialog's cancel button dismisses
 * the dialog held in that field. onRefreshViews fills the text fields from the bean's public
 * fields and writes to views cached by initViews.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.BuyerOrderEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.RefundActivity;

public class DeliverOrderHodler extends BaseHolder<BuyerOrderEntity> {
    private ImageView ivhead;
    private TextView tvstore;
    private TextView tvshopname;
    private TextView tvstandard;
    private TextView tvsize;
    private TextView tvprice;
    private TextView tvcount;
    private TextView tvfreight;
    private TextView practical;
    private TextView tvrefund;
    private TextView tvContanctSell;
    /**
     * This field is replaced on every showDialog call, so the cancel listener dismisses the most
     * recently created dialog.
     */
    private Dialog dialog;
    private TextView tvcallcontact;
    private TextView tvolcontact;
    private TextView tvcencle;


    public DeliverOrderHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_buyer_order_detail, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvrefund = (TextView) view.findViewById(R.id.tv_refund);
        practical = (TextView) view.findViewById(R.id.practical);
        tvfreight = (TextView) view.findViewById(R.id.tv_freight);
        tvcount = (TextView) view.findViewById(R.id.tv_count);
        tvprice = (TextView) view.findViewById(R.id.tv_price);
        tvsize = (TextView) view.findViewById(R.id.tv_size);
        tvstandard = (TextView) view.findViewById(R.id.tv_standard);
        tvshopname = (TextView) view.findViewById(R.id.tv_shop_name);
        ivhead = (ImageView) view.findViewById(R.id.iv_head);
        tvstore = (TextView) view.findViewById(R.id.tv_store);
        tvContanctSell = (TextView) view.findViewById(R.id.tv_contact_sell);
        // The contact listener does not depend on the bound order, so it is attached once when the
        // views are looked up, not on each bind.
        tvContanctSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }


    private void showDialog() {
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        // The content is inflated with Global.mContext and a null root, so the root's XML layout
        // params are dropped. The window attributes set below decide its size.
        View view = LayoutInflater.from(Global.mContext).inflate(R.layout.contact_sell_dialog, null);
        initDialogView(view);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity, zero decor padding and a match-parent width together make the dialog
        // span the full width along the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void initDialogView(View view) {
        tvcencle = (TextView) view.findViewById(R.id.tv_cencle);
        tvcallcontact = (TextView) view.findViewById(R.id.tv_call_contact);
        tvolcontact = (TextView) view.findViewById(R.id.tv_ol_contact);
        tvcencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvolcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvcallcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10000000000"));
                // The new-task flag lets startActivity succeed even when mContext is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void onRefreshViews(BuyerOrderEntity bean, int position) {
        tvstore.setText(bean.storeName);
        // u1 is used as a drawable resource id, so it must name a valid resource or
        // setBackgroundResource throws.
        ivhead.setBackgroundResource(bean.u1);
        tvshopname.setText(bean.shopName);
        tvstandard.setText("规格：" + bean.standard);
        tvsize.setText("尺寸：" + bean.size);
        tvprice.setText("¥" + bean.price);
        tvcount.setText("×" + bean.count);
        tvfreight.setText("运费：" + bean.freight);
        practical.setText("实付款：" + bean.pay);
        // The refund listener is reassigned on each bind and starts RefundActivity with no extras,
        // so the order is not passed to that screen.
        tvrefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RefundActivity.class);
                mContext.startActivity(intent);
            }
        });

    }


}
