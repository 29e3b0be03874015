/*
 * Detail screen for shipped orders and refunds. onCreate copies the order ID, optional state,
 * buyer contact, address parts, order number and logo from intent extras. initView then embeds an
 * OrderDetailFragment with id, state and, for refunds, num, and picks the title from whether state
 * is present. The buttons extend receipt through OkHttpUtils.delayConfirmOrders, copy a shipping
 * summary to the clipboard, or open PublicWebActivity with the body field.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.fragment.OrderDetailFragment;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

/**
 * 已发货订单详情
 */
public class DeliveredDetailActivity extends BaseActivity {
    private FrameLayout florderdetail;
    private LinearLayout llbottom;
    private TextView tvDelivered, tvExpressage;
    private TextView tvdeliver;
    private String id;
    private String state;
    /**
     * username holds the "address" extra and is used as the consignee name in the copied summary.
     */
    private String phone, username, logo, address_province, address_city, address_county, address_details, num;
    private ImageView ivexpress, ivnoexpress;
    /**
     * Handed to PublicWebActivity as the "body" extra when the trace button is tapped; it is read
     * at click time, not when the screen opens.
     */
    public String body;

    private TextView tvcopyorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivered);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        state = intent.getStringExtra("state");
        phone = getIntent().getStringExtra("phone");
        username = getIntent().getStringExtra("address");
        num = getIntent().getStringExtra("num");
        address_province = getIntent().getStringExtra("address_province");
        address_city = getIntent().getStringExtra("address_city");
        address_county = getIntent().getStringExtra("address_county");
        address_details = getIntent().getStringExtra("address_details");
        logo = getIntent().getStringExtra("logo");
        initView();
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void initNet() {

    }

    /**
     * 初始化
     */
    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        florderdetail = (FrameLayout) findViewById(R.id.fl_order_detail);
        llbottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvdeliver = (TextView) findViewById(R.id.tv_deliver);
        tvDelivered = (TextView) findViewById(R.id.tv_delivered);
        tvcopyorder = (TextView) findViewById(R.id.tv_copy_order);
        tvExpressage = (TextView) findViewById(R.id.tv_expressage_seach);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("state", state);
        // A non-null state marks a refund view: only then is num passed to the fragment, and the
        // same test picks the 退款详情 title over 发货详情.
        if (state != null) {
            bundle.putString("num", num);
        }
        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        orderDetailFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_order_detail, orderDetailFragment).commit();
        initListener();
        if (state != null) {
            tvTitle.setText("退款详情");
        } else {
            tvTitle.setText("发货详情");
        }

    }

    /**
     * 初始化监听
     */
    private void initListener() {
        tvdeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only issued here; the button swap and the toast happen at once
                // without waiting for the server reply, so tvdeliver hides after one tap.
                lengThen();
                tvDelivered.setVisibility(View.VISIBLE);
                tvdeliver.setVisibility(View.GONE);
                showToast("已经延长收货");
            }
        });
        // Forces the extend button to be visible each time the screen opens, whatever the layout
        // sets.
        tvdeliver.setVisibility(View.VISIBLE);
        tvcopyorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is plain string concatenation, so any extra that was absent appears as the
                // text null in the copied summary, and the address parts are joined with no
                // separator.
                ConstUtils.copy("商品首图:" + logo + "   收货人:" + username + "   收货地址:" + address_province + address_city + address_county + address_details + "   联系电话:" + phone + "   交易单号:" + num, Global.mContext);
                showToast("已拷贝到剪切板");
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvExpressage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Global.mContext, PublicWebActivity.class);
                intent.putExtra("body", body);
                // 快递轨迹 is passed as the type extra alongside body for PublicWebActivity.
                intent.putExtra("type", "快递轨迹");
                startActivity(intent);
            }
        });

    }

    /**
     * 延长收货
     */
    private void lengThen() {
        // Sends the order id with the fixed value "10" to delayConfirmOrders; the callback ignores
        // the response body, so neither success nor failure changes the screen.
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.delayConfirmOrders(id, "10", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {

            }
        });
    }

}
