/*
 * Lets the user file a refund for one order item, either as buyer or as seller. initView reads the
 * item bean, order id, screen title and refund way from the launching intent and fills the fields,
 * then initListener wires the submit button. On submit the typed description is required, the
 * item's detail id and quantity are packed into a one-entry JSON string, and the title picks which
 * OkHttpUtils request is sent and how its reply closes the screen.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * 申请退款页面
 */

public class RefundActivity extends BaseActivity {

    private Spinner spnreason;
    private TextView tvBackAll;
    private TextView tvbackall;
    private TextView tvRefund;
    private TextView tvrefund;
    private EditText etshopdescribe;
    /**
     * Shows the bought quantity from the bean; this text is what goes into the JSON on submit.
     */
    private TextView etgoodsnum;
    private EditText etdes;
    /**
     * Shows the item's sale price; the seller request sends this text as the refund fee.
     */
    private TextView etprice;
    private String price;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private static final int MAX_PHOTO_COUNT = 3;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    private static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";
    private ArrayList<String> stringArrayListExtra;
    /**
     * Screen title from the intent; besides being shown, it is compared on submit to choose the
     * buyer or seller request, so the intent must carry it.
     */
    private String title;
    /**
     * Order item from the "bean" extra; initView reads its price and quantity at once, so the
     * intent must carry it, and its detail id keys the JSON sent on submit.
     */
    private OrderDetailEntity.DataBean.GoodsBean bean;
    /**
     * Order id from the "id" extra, sent as the order id in both refund requests.
     */
    private String id ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        Intent intent =getIntent();
        initView(intent);



    }

    @Override
    protected void initNet() {

    }
    private void initView(Intent intent) {
        price = getIntent().getStringExtra("price");
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvrefund = (TextView) findViewById(R.id.tv_refund);
        etgoodsnum = (TextView) findViewById(R.id.et_goods_num);
        etdes = (EditText) findViewById(R.id.et_des);
        etprice = (TextView) findViewById(R.id.et_price);
        spnreason = (Spinner) findViewById(R.id.spn_reason);
        tvbackall = (TextView) findViewById(R.id.tv_back_all);
        title = intent.getStringExtra("title");
        bean = (OrderDetailEntity.DataBean.GoodsBean) intent.getSerializableExtra("bean");
        id = intent.getStringExtra("id");
        String way = intent.getStringExtra("way");
        tvTitle.setText(title);
        tvbackall.setText(way);
        etprice.setText(bean.getSale_price());
        etgoodsnum.setText(bean.getBuy_num());

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RefundActivity.this.finish();
            }
        });
        initListener();

    }

    private void initListener() {
        tvrefund.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The description is the only input checked; whitespace-only text counts as empty
                // after trim.
                if (TextUtils.isEmpty(etdes.getText().toString().trim())){
                    showToast("请填写退款说明");

                }else {
                    OkHttpUtils okHttpUtils = new OkHttpUtils();
                    // Builds a one-entry JSON object mapping detail id to quantity, e.g. detail id
                    // 57 and quantity 2 give {"57":"2"}.
                    String toJson = "{"+"\""+bean.getDetail_id()+"\""+":"+"\""+etgoodsnum.getText().toString().trim()+"\""+"}";
                    // Only this exact title takes the buyer path; any other title is handled as a
                    // seller refund.
                    if (title.equals("买家退款/退货申请")){
                        // Buyer request sends the order id, the JSON, the fixed value "2" and the
                        // description.
                        okHttpUtils.returnApply(id, //id
                                toJson, //json_goods
                                "2",
                                etdes.getText().toString().trim(),
                                new OkHttpUtils.CallListener() {
                                    @Override
                                    public void call(String str) {
                                        // The buyer reply is not parsed: the raw string is shown,
                                        // then the success toast, and this screen is finished
                                        // along with DeliveredDetailActivity through AppManager.
                                        showToast(str);
                                        showToast("退款成功");
                                        finish();
                                        AppManager.getAppManager().finishActivity(DeliveredDetailActivity.class);
                                    }
                                });
                    }else {//卖家退款
                        // Seller request sends the shop id saved in preferences under "shop_id",
                        // the order id, the description, the JSON and the shown price as the
                        // refund fee.
                        okHttpUtils.sellerReturnApply( PreferencesUtils.getString(Global.mContext,"shop_id"), //shopId
                                id, //order_id
                                etdes.getText().toString().trim(),
                                toJson,
                                etprice.getText().toString().trim(), //refund_fee
                                new OkHttpUtils.CallListener() {
                                    @Override
                                    public void call(String str) {
                                        // The seller reply is parsed into Beans; a non-zero error
                                        // keeps the screen open and shows the server message,
                                        // while zero finishes it and also calls AppManager's
                                        // no-argument finishActivity.
                                        Beans beans = gson.fromJson(str,Beans.class);
                                        if(beans.getError()!=0){
                                            showToast(beans.getMsg());
                                        }else {
                                            showToast("退款成功");
                                            finish();
                                            AppManager.getAppManager().finishActivity();
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Simple holder pairing an id with a bought quantity, both kept as strings.
     */
    public class SellRefund{

        private String buy_num;
        private String id;

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public String getId() {
            return id;
        }
    }


}
