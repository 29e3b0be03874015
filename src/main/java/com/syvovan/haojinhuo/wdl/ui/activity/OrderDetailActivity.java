/*
 * Order-detail screen. It reads the order id, contact details, address parts and product image
 * from the launching Intent and passes only the id to OrderDetailFragment, which fills the detail
 * frame. It binds two actions: the deliver button opens DeliverActivity with the phone number, and
 * the copy button puts a text of image, consignee, address, phone and order number on the
 * clipboard through ConstUtils.copy. It also stores itself in MyApp.orderDetailActivity so that
 * other code can reach this instance.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.fragment.OrderDetailFragment;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    private FrameLayout florderdetail;
    private String id;
    private LinearLayout llbottom;
    private LinearLayout llsetaddress;
    private TextView tvorderstate;
    private TextView tvdeliver, tvcopyorder, tvlookdata, tvcontactsell, tvaddress, tvconsigneephone;
    private TextView tvconsignee, tvtotalprice, tvispostage, tvconfirm, tvExpressage;
    private List<WaitDaliverEntity.DataBean.DetailBean> listDatas;
    private String phone;
    private String username;
    private String address;
    private String num;
    private String address_province;
    private String address_city;
    private String address_county;
    private String address_details;
    private String logo;
    public String body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        id = getIntent().getStringExtra("id");
        phone = getIntent().getStringExtra("phone");
        // username takes the "address" extra, and that value appears after 收货人 in the copied text.
        username = getIntent().getStringExtra("address");
        // Shown after 交易单号 in the copied text.
        num = getIntent().getStringExtra("num");
        address_province = getIntent().getStringExtra("address_province");
        address_city = getIntent().getStringExtra("address_city");
        address_county = getIntent().getStringExtra("address_county");
        address_details = getIntent().getStringExtra("address_details");
        logo = getIntent().getStringExtra("logo");
        initView();
        AppManager.getAppManager().addActivity(this);
        // Static reference to this instance, set after the activity registers with AppManager.
        MyApp.orderDetailActivity = this;
    }

    private void initView() {
        ivBack = ((LinearLayout) findViewById(R.id.iv_back));
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        florderdetail = ((FrameLayout) findViewById(R.id.fl_order_detail));
        llbottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvdeliver = (TextView) findViewById(R.id.tv_deliver);
        tvcopyorder = (TextView) findViewById(R.id.tv_copy_order);
        llsetaddress = (LinearLayout) findViewById(R.id.ll_set_address);
        tvlookdata = (TextView) findViewById(R.id.tv_look_data);
        tvcontactsell = (TextView) findViewById(R.id.tv_contact_sell);
        tvaddress = (TextView) findViewById(R.id.tv_address);
        tvconsigneephone = (TextView) findViewById(R.id.tv_consignee_phone);
        tvconsignee = (TextView) findViewById(R.id.tv_consignee);
        tvorderstate = (TextView) findViewById(R.id.tv_order_state);
        tvExpressage = (TextView) findViewById(R.id.tv_expressage_seach);
        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        // The fragment receives only the order id, in its arguments under the key "id".
        bundle.putString("id", id);
        orderDetailFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_order_detail, orderDetailFragment).commit();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("订单详情");
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initNet() {

    }

    private void initListener() {
        //去发货
        tvdeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, DeliverActivity.class);
                // Only the phone number is forwarded to the deliver screen.
                intent.putExtra("phone", phone);
                startActivity(intent);
            }
        });
        //复制订单
        tvcopyorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address parts are joined with no separators: province "A", city "B", county
                // "C" and details "D" give "ABCD". An extra the Intent lacked is null and shows up
                // as the text "null" in the joined string.
                ConstUtils.copy("商品首图:" + logo + "   收货人:" + username + "   收货地址:" + address_province + address_city + address_county + address_details + "   联系电话:" + phone + "   交易单号:" + num, Global.mContext);
                showToast("已拷贝到剪切板");
            }
        });
    }
}
