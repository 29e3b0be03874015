/*
 * Renders one row of a buyer's order list and handles its actions. onRefreshViews writes
 * BuyerOrderEntity fields into views that initViews looked up, so initViews must run first. The
 * contact-seller text opens a bottom sheet: showDialog builds it and initDialogView wires it, so
 * cancel closes it and the call entry opens the phone dialer. The refund text opens
 * RefundActivity.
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

public class BuyerOrderHodler extends BaseHolder<BuyerOrderEntity> {
    private TextView  tvrefund;//退款
    private TextView practical;//实付款
    private TextView tvfreight; //运费
    private TextView tvcount;//产品个数
    private TextView tvprice; //产品原价
    private TextView tvsize;//尺寸
    private TextView tvstandard;//规格
    private TextView tvshopname;//产品名字
    private ImageView ivhead; //产品图片
    private TextView tvstore; //店铺名字
    private TextView tvContanctSell;

    private TextView tvcencle;
    private TextView tvcallcontact;
    private TextView tvolcontact;

    private Dialog dialog;

    public BuyerOrderHodler(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_buyer_order_detail, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tvrefund=(TextView)view. findViewById(R.id.tv_refund);
        practical=(TextView)view. findViewById(R.id.practical);
        tvfreight=(TextView)view. findViewById(R.id.tv_freight);
        tvcount=(TextView)view. findViewById(R.id.tv_count);
        tvprice=(TextView)view. findViewById(R.id.tv_price);
        tvsize=(TextView)view. findViewById(R.id.tv_size);
        tvstandard=(TextView)view. findViewById(R.id.tv_standard);
        tvshopname=(TextView)view. findViewById(R.id.tv_shop_name);
        ivhead=(ImageView)view. findViewById(R.id.iv_head);
        tvstore=(TextView)view. findViewById(R.id.tv_store);

        tvContanctSell = (TextView)view.findViewById(R.id.tv_contact_sell);
        // The sheet uses no data from the bound bean, so attaching this listener once during view
        // setup is enough.
        tvContanctSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Each tap builds a new Dialog and replaces the dialog field. The cancel listener reads that
     * field when clicked, so it closes the sheet that is showing now.
     */
    private void showDialog() {
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(Global.mContext).inflate(
                R.layout.contact_sell_dialog, null);
        // The listeners are set on the inflated views themselves, so wiring them before
        // setContentView works.
        initDialogView(view);
        // 将布局设置给Dialog
        dialog.setContentView(view);


        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Clearing the decor view padding lets the MATCH_PARENT width below reach the screen
        // edges, so the sheet spans the full width along the bottom.
        dialogWindow.getDecorView().setPadding(0, 0,
                0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =WindowManager. LayoutParams.WRAP_CONTENT;
        // Changes to the attributes take effect only once they are written back with
        // setAttributes, which happens here before show.
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    private void initDialogView(View view) {
        tvcencle = (TextView) view.findViewById(R.id.tv_cencle);
        tvcallcontact = (TextView)view.findViewById(R.id.tv_call_contact);
        tvolcontact = (TextView)view.findViewById(R.id.tv_ol_contact);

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

                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // confirms the call and no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + "12345678900"));
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    protected void onRefreshViews(BuyerOrderEntity bean, int position) {
        tvstore.setText(bean.storeName);
        ivhead.setBackgroundResource(bean.u1);
        tvshopname.setText(bean.shopName);
        // Each value gets a fixed label in front. For example, a price of 99 shows as "¥99" and a
        // count of 2 as "×2". The standard, size, freight and paid-amount fields are labelled the
        // same way.
        tvstandard.setText("规格："+bean.standard);
        tvsize.setText("尺寸："+bean.size);
        tvprice.setText("¥"+bean.price);
        tvcount.setText("×"+bean.count);
        tvfreight.setText("运费："+bean.freight);
        practical.setText("实付款："+bean.pay);
        // The listener is replaced on every bind and starts RefundActivity with no extras, so the
        // refund screen is not told which order was tapped.
        tvrefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RefundActivity.class);
                mContext.startActivity(intent);
            }
        });


    }
}
