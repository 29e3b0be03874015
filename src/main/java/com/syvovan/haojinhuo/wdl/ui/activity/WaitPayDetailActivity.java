/*
 * Shows an unpaid order's details together with the seller's actions on it. onCreate copies the
 * order fields from the launching intent, then initView embeds an OrderDetailFragment for the
 * order id and wires up the buttons. The copy button puts a summary of the product image,
 * recipient, address, phone and trade number on the clipboard. Changing the price opens
 * UpdatePriceActivity, and cancelling opens a bottom-sheet dialog of reasons. Every reason except
 * keeping the order sends the cancel request for id, hides the two action buttons and closes the
 * screen.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.ui.fragment.OrderDetailFragment;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

/**
 * @描述 待付款详情
 */
public class WaitPayDetailActivity extends BaseActivity {
    private FrameLayout florderdetail;
    private LinearLayout llbottom;
    private TextView tvupdateprice;
    private TextView tvcencleorder;
    private TextView tvcopyorder;
    private String id;
    private Dialog dialog;
    private TextView tvnocencle;
    private TextView tvnowant;
    private TextView tvother;
    private TextView tvlack;
    private String price;
    private String mail;
    private String order_id;
    private String phone;
    private String username;
    private String num;
    private String address_province;
    private String address_city;
    private String address_county;
    private String address_details;
    private String logo;

    /**
     * Returns its argument unchanged.
     */
    public boolean isLoad(boolean load) {
        return load;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waitpaydetail);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        price=intent.getStringExtra("price");
        mail=intent.getStringExtra("mail");
        order_id=intent.getStringExtra("order_id");
        phone=getIntent().getStringExtra("phone");
        // The "address" extra is stored in username, which the copied text labels as the
        // recipient.
        username=getIntent().getStringExtra("address");
        num=getIntent().getStringExtra("num");
        address_province=getIntent().getStringExtra("address_province");
        address_city=getIntent().getStringExtra("address_city");
        address_county=getIntent().getStringExtra("address_county");
        address_details =getIntent().getStringExtra("address_details");
        logo=getIntent().getStringExtra("logo");
        initView();

    }

    @Override
    protected void initNet() {

    }

    public void onEventMainThread(int tag) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView(){
        ivBack=(LinearLayout)findViewById(R.id.iv_back) ;
        tvTitle=(TextView)findViewById(R.id.tv_title);
        florderdetail=(FrameLayout)findViewById(R.id.fl_order_detail);
        llbottom=(LinearLayout)findViewById(R.id.ll_bottom);
        tvupdateprice=(TextView)findViewById(R.id.tv_update_price);
        tvcencleorder=(TextView)findViewById(R.id.tv_cencle_order);
        tvcopyorder=(TextView)findViewById(R.id.tv_copy_order);

        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        OrderDetailFragment orderDetailFragment=new OrderDetailFragment();
        orderDetailFragment.setArguments(bundle);
        // Only id is passed to the fragment; the other extras stay here for the copy and price
        // actions.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_order_detail,orderDetailFragment).commit();
        
        initListener();
        tvTitle.setText("付款详情");

    }

    private void initListener(){
        tvcopyorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address parts are joined without separators in province, city, county,
                // detail order, and any missing extra appears as the text "null" through string
                // concatenation.
                ConstUtils.copy("商品首图:"+logo+"   收货人:"+username+"   收货地址:"+address_province+address_city+address_county+address_details+"" +
                        "   联系电话:"+phone+"   交易单号:"+num,Global.mContext);
                showToast("已拷贝到剪切板");

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvcencleorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        tvupdateprice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Global.mContext,UpdatePriceActivity.class);
                // Passes order_id rather than id; id is used only for the fragment and for
                // cancellation.
                intent.putExtra("order_id",order_id);
                intent.putExtra("price",price);
                intent.putExtra("mail",mail);
                startActivity(intent);
            }
        });

    }
    private void showDialog() {

        // A new Dialog is built on each tap and replaces the one held in the field, which the
        // option handlers dismiss.
        dialog = new Dialog(WaitPayDetailActivity.this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(Global.mContext).inflate(R.layout.cencle_order_layout,null);
        tvnocencle=(TextView)view.findViewById(R.id.tv_no_cencle);
        tvother=(TextView)view.findViewById(R.id.tv_other);
        tvnowant=(TextView)view.findViewById(R.id.tv_no_want);
        tvlack=(TextView)view.findViewById(R.id.tv_lack);
        // initDialogView repeats the four lookups above on the same view and attaches the
        // handlers.
        initDialogView(view);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero decor padding together with MATCH_PARENT width lets the sheet span the screen edge
        // to edge at the bottom, with its height fitting its content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void initDialogView(View view) {
        tvnocencle=(TextView)view.findViewById(R.id.tv_no_cencle);
        tvother=(TextView)view.findViewById(R.id.tv_other);
        tvnowant=(TextView)view.findViewById(R.id.tv_no_want);
        tvlack=(TextView)view.findViewById(R.id.tv_lack);

        // This option only closes the dialog and leaves the order as it is.
        tvnocencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        // The three cancel reasons behave identically: only the order id is sent, not the chosen
        // reason, and the activity finishes right after the request starts, without waiting for
        // the reply.
        tvnowant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cencleOrder();
                setButton();
                WaitPayDetailActivity.this.finish();
            }
        });

        tvother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cencleOrder();
                setButton();
                WaitPayDetailActivity.this.finish();
            }
        });

        tvlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cencleOrder();
                setButton();
                WaitPayDetailActivity.this.finish();
            }
        });
    }

    /**
     * Sends the cancel request for id. A reply with a non-zero error field counts as a failure; 0
     * counts as a success and calls finish again.
     */
    private void cencleOrder() {
        OkHttpUtils okHttpUtils=new OkHttpUtils();
        okHttpUtils.cancelOrders(id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans=gson.fromJson(body,Beans.class);
                if (beans.getError()!=0){
                    showToast("取消订单失败");
                }else{
                    showToast("取消订单成功");
                    finish();
                }
            }
        });
    }
    /**
     * Hides the update-price and cancel buttons; every caller finishes the activity right after.
     */
    private void setButton(){
        tvupdateprice.setVisibility(View.GONE);
        tvcencleorder.setVisibility(View.GONE);
    }

}
