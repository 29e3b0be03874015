/*
 * Takes checked goods through to a paid order. The check answer, passed in or fetched in initNet,
 * fills the shop list and default address; the server then counts the price for the chosen
 * province, and an address picked in ManageAddressActivity replaces the default. Submitting opens
 * a bottom pay sheet. Each pay way first goes through placeOrder, which stores order so later
 * tries skip placing, then runs its own flow: a WeChat request, an Alipay task answered through
 * mHandler, the Tonly screen, or a password-guarded balance payment. Success ends in paid(), which
 * messages each seller and opens the success screen.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hankkin.library.NoScrollListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.AlipayEntity;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.ConfirmOrderEntity;
import com.syvovan.haojinhuo.wdl.bean.ManageAddressEntity;
import com.syvovan.haojinhuo.wdl.bean.NetWorksEntity;
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.bean.TonlyBean;
import com.syvovan.haojinhuo.wdl.bean.WeChatPayEntity;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.adapter.ConfirmOrderAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.PopEnterPassword;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PayResult;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 确认订单：收货地址、按店铺列出的商品、总价；提交时选支付方式，下单后直接支付。
 * 立即购买（商品详情）带 goods_id / goods_attr_id / goods_agency_id / buy_num，购物车结算带 cart_id；
 * 两者都带 data（校验接口的原始返回）。
 */
public class ConfirmOrderActivity extends BaseActivity {
    /** Result code with which ManageAddressActivity answers the picked address (extra "data"). */
    public static final int Request_ADDRESS = 2;
    /**
     * Request code for the address picker; onActivityResult checks only this, not the result code.
     */
    private static final int PICK_ADDRESS = 1;
    /**
     * The what-value of Alipay results posted to mHandler, the only message it handles.
     */
    private static final int SDK_PAY_FLAG = 1;

    private LinearLayout llsetaddress;
    private TextView tvnoaddress;
    private TextView tvconsignee;
    private TextView tvconsigneephone;
    private TextView tvaddress;
    private NoScrollListView lvconfirmorder;
    private TextView tvcountprice;
    private TextView tvsubmit;
    private Dialog payDialog;
    protected IWXAPI api;

    /**
     * A non-empty cartId selects the cart variant of every request below; otherwise the four
     * direct-buy fields are sent.
     */
    private String cartId;
    private String goodsId;
    private String goodsAttrId;
    private String goodsAgencyId;
    private String buyNum;

    private ConfirmOrderEntity confirmOrderEntity;
    private String addressId;
    /**
     * Null until an address is known; nz turns that into an empty province argument for the price
     * request.
     */
    private String provinceId;
    /** The placed order; set once Orders/add answered, so a second payment try pays the same order. */
    private OrderEntity.DataBean order;
    /**
     * True while the order request is in flight, so a second tap cannot place a second order.
     */
    private boolean placing;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // The SDK's result map, put in msg.obj by alipay().
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // resultStatus 9000 为支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    paid();
                } else {
                    showToast("支付失败");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        cartId = getIntent().getStringExtra("cart_id");
        goodsId = getIntent().getStringExtra("goods_id");
        goodsAttrId = getIntent().getStringExtra("goods_attr_id");
        goodsAgencyId = getIntent().getStringExtra("goods_agency_id");
        buyNum = getIntent().getStringExtra("buy_num");
        // The WeChat API object is created and registered here so wechatPay() can send its request
        // later.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // WXPayEntryActivity closes this screen when a WeChat payment fails or is cancelled.
        AppManager.getAppManager().addActivity(this);
        initView();
        // With handed-over data the screen fills at once, and initNet then only counts the price.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            showOrder(data);
        }
    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llsetaddress = (LinearLayout) findViewById(R.id.ll_set_address);
        tvnoaddress = (TextView) findViewById(R.id.tv_no_address);
        tvconsignee = (TextView) findViewById(R.id.tv_consignee);
        tvconsigneephone = (TextView) findViewById(R.id.tv_consignee_phone);
        tvaddress = (TextView) findViewById(R.id.tv_address);
        lvconfirmorder = (NoScrollListView) findViewById(R.id.lv_confirm_order);
        tvcountprice = (TextView) findViewById(R.id.tv_count_price);
        tvsubmit = (TextView) findViewById(R.id.tv_submit);
        tvTitle.setText("确认订单");
        // addressId is still null, so this shows the no-address hint and empty fields.
        showAddress(null, null, null);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llsetaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the order is placed its address is fixed.
                if (order != null) {
                    return;
                }
                Intent intent = new Intent(Global.mContext, ManageAddressActivity.class);
                intent.putExtra("type", "order");
                startActivityForResult(intent, PICK_ADDRESS);
            }
        });
        tvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a check answer has been accepted.
                if (confirmOrderEntity == null) {
                    return;
                }
                if (TextUtils.isEmpty(addressId)) {
                    showToast("请选择收货地址");
                } else {
                    showPayDialog();
                }
            }
        });
    }

    /**
     * The check answer is normally handed over by the caller; without it the goods are checked
     * again. The price is counted on every return to the screen (the address may have changed).
     */
    @Override
    protected void initNet() {
        if (confirmOrderEntity != null) {
            // once placed, the order's price is fixed (and its cart lines are gone)
            if (order == null) {
                countPrice();
            }
            return;
        }
        // Without a handed-over answer the check is fetched first. showOrder closes the screen on
        // an error answer, so the price is asked for only when the entity was set.
        OkHttpUtils.CallListener listener = new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                showOrder(body);
                if (confirmOrderEntity != null) {
                    countPrice();
                }
            }
        };
        if (isCart()) {
            okHttpUtils.cartTreeCheck(cartId, listener);
        } else {
            okHttpUtils.directCheckOrders(buyNum, goodsId, goodsAttrId, goodsAgencyId, listener);
        }
    }

    private boolean isCart() {
        return !TextUtils.isEmpty(cartId);
    }

    private void showOrder(String body) {
        // An error code or missing data ends the screen with the server's message, since nothing
        // can be ordered.
        ConfirmOrderEntity entity = gson.fromJson(body, ConfirmOrderEntity.class);
        if (entity.getError() != 0 || entity.getData() == null) {
            showToast(entity.getMsg());
            finish();
            return;
        }
        confirmOrderEntity = entity;
        ConfirmOrderEntity.DataBean.DefaultAddressBean address = entity.getData().getDefault_address();
        // An address picked on this screen is kept.
        if (TextUtils.isEmpty(addressId) && address != null && !TextUtils.isEmpty(address.getAddress_id())) {
            // provinceId is what countPrice sends for the freight.
            addressId = address.getAddress_id();
            provinceId = address.getProvince_id();
            // Example: 广东, 深圳, 南山 and 科技路1号 give 广东深圳南山  科技路1号; any null part becomes empty
            // through nz.
            showAddress(address.getName(), address.getPhone(),
                    nz(address.getProvince()) + nz(address.getCity()) + nz(address.getCounty()) + "  " + nz(address.getDetails()));
        }
        List<ConfirmOrderEntity.DataBean.OrdersListBean> orders = entity.getData().getOrders_list();
        // A null shop list gives an empty list instead of a null adapter source.
        ConfirmOrderAdapter adapter = new ConfirmOrderAdapter(this,
                orders != null ? orders : new ArrayList<ConfirmOrderEntity.DataBean.OrdersListBean>());
        lvconfirmorder.setAdapter(adapter);
    }

    private void showAddress(String name, String phone, String address) {
        // Branches on addressId, not on the arguments, so callers set addressId first.
        if (TextUtils.isEmpty(addressId)) {
            tvnoaddress.setVisibility(View.VISIBLE);
            tvconsignee.setText("");
            tvconsigneephone.setText("");
            tvaddress.setText("");
        } else {
            tvnoaddress.setVisibility(View.GONE);
            tvconsignee.setText("收货人：" + nz(name));
            tvconsigneephone.setText(nz(phone));
            tvaddress.setText("收货地址：" + address);
        }
    }

    /** The freight depends on the address's province, so the price is counted by the server. */
    private void countPrice() {
        OkHttpUtils.CallListener listener = new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                PriceEntity priceEntity = gson.fromJson(body, PriceEntity.class);
                if (priceEntity.getError() != 0 || priceEntity.getData() == null) {
                    showToast(priceEntity.getMsg());
                } else {
                    // count_price is shown as the server sends it; nothing is summed here.
                    tvcountprice.setText("合计：¥" + priceEntity.getData().getCount_price());
                    // the shop blocks with the freight to the address chosen
                    List<ConfirmOrderEntity.DataBean.OrdersListBean> shops = priceEntity.getData().getOrders_list();
                    if (shops != null) {
                        // Written back into the check answer so paid() later messages the sellers
                        // of this list.
                        confirmOrderEntity.getData().setOrders_list(shops);
                        ((ConfirmOrderAdapter) lvconfirmorder.getAdapter()).setDatas(shops);
                    }
                }
            }
        };
        if (isCart()) {
            // The cart price request takes its listener through setCallListener on a fresh
            // instance, along with the saved user id and the province id.
            OkHttpUtils priceUtils = new OkHttpUtils();
            priceUtils.setCallListener(listener);
            priceUtils.countPrice(PreferencesUtils.getString(Global.mContext, "user_id"), nz(provinceId), "", "", cartId);
        } else {
            okHttpUtils.countPriceOrders(nz(provinceId), "", "", buyNum, goodsId, goodsAttrId, goodsAgencyId, listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is tested: no data, or a payload of another type, keeps the
        // current address.
        if (requestCode == PICK_ADDRESS && data != null) {
            Serializable picked = data.getSerializableExtra("data");
            if (picked instanceof ManageAddressEntity.DataBean) {
                ManageAddressEntity.DataBean address = (ManageAddressEntity.DataBean) picked;
                addressId = address.getAddress_id();
                provinceId = address.getProvince_id();
                showAddress(address.getName(), address.getPhone(),
                        nz(address.getProvince()) + nz(address.getCity()) + nz(address.getCounty()) + "  " + nz(address.getDetails()));
            }
        }
    }

    private void showPayDialog() {
        // A new dialog is built on each submit; payDialog refers to the latest one for the cancel
        // and pay handlers.
        payDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(Global.mContext).inflate(R.layout.pay_dialog, null);
        initDialogListener(view);
        payDialog.setContentView(view);
        Window dialogWindow = payDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Padding is cleared and the width matched so the sheet spans the bottom of the screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        payDialog.show();
    }

    private void initDialogListener(View view) {
        LinearLayout llbalancepay = (LinearLayout) view.findViewById(R.id.ll_balance_pay);
        LinearLayout llpay = (LinearLayout) view.findViewById(R.id.ll_pay);
        LinearLayout llwechatpay = (LinearLayout) view.findViewById(R.id.ll_wechat_pay);
        LinearLayout tonlypay = (LinearLayout) view.findViewById(R.id.tonly_pay);
        ImageView ivcancle = (ImageView) view.findViewById(R.id.iv_cancle);
        ivcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        llwechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option closes the sheet first; its Runnable runs only after order has been
                // set.
                payDialog.dismiss();
                placeOrder("wechat", new Runnable() {
                    @Override
                    public void run() {
                        wechatPay();
                    }
                });
            }
        });
        llpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                placeOrder("alipay", new Runnable() {
                    @Override
                    public void run() {
                        // order is non-null here, since placeOrder runs this only after storing
                        // it.
                        okHttpUtils.ordersAlipay(order.getTrade_no(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                Beans beans = gson.fromJson(body, Beans.class);
                                // Checked through the generic Beans shape first, then parsed again
                                // as AlipayEntity for the order string.
                                if (beans.getError() != 0) {
                                    showToast(beans.getMsg());
                                } else {
                                    alipay(gson.fromJson(body, AlipayEntity.class));
                                }
                            }
                        });
                    }
                });
            }
        });
        tonlypay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                placeOrder("allinpay", new Runnable() {
                    @Override
                    public void run() {
                        okHttpUtils.ordersTonlyAlipay(order.getTrade_no(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                SuccessBean successBean = gson.fromJson(body, SuccessBean.class);
                                // On success the payment continues in TonlyActivity with the order
                                // id and amount, and this screen closes.
                                if (successBean.getError() == 0) {
                                    TonlyBean tonlyBean = gson.fromJson(body, TonlyBean.class);
                                    Intent intent = new Intent(Global.mContext, TonlyActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("tonly", tonlyBean);
                                    intent.putExtras(bundle);
                                    intent.putExtra("id", order.getOrders_id());
                                    intent.putExtra("money", order.getPay_price());
                                    intent.putExtra("type", "order");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showToast(successBean.getMsg());
                                }
                            }
                        });
                    }
                });
            }
        });
        llbalancepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
                // Balance payment needs a pay password; "0" sends the user to set one, and no
                // order is placed.
                if ("0".equals(PreferencesUtils.getString(Global.mContext, "is_set_pay_passward"))) {
                    showToast("请设置支付密码");
                    setIntent(ReinstallpayPasswrodActivity.class);
                } else {
                    placeOrder("balance", new Runnable() {
                        @Override
                        public void run() {
                            balancePay();
                        }
                    });
                }
            }
        });
    }

    /**
     * Places the order with the chosen pay way (once; later tries pay the order already placed), then
     * runs pay.
     */
    private void placeOrder(String payType, final Runnable pay) {
        // Once an order exists, any later pay way goes straight to payment with that order,
        // whatever pay way was sent when it was placed.
        if (order != null) {
            pay.run();
            return;
        }
        // A tap during a placement in flight is dropped, along with its Runnable.
        if (placing) {
            return;
        }
        placing = true;
        OkHttpUtils.CallListener listener = new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // Cleared before parsing so a failed answer allows another try.
                placing = false;
                OrderEntity orderEntity = gson.fromJson(body, OrderEntity.class);
                if (orderEntity.getError() != 0 || orderEntity.getData() == null) {
                    showToast(orderEntity.getMsg());
                } else {
                    order = orderEntity.getData();
                    pay.run();
                }
            }
        };
        // Notes are read from the list rows as they are when the order is placed.
        String message = ordersMessage();
        if (isCart()) {
            okHttpUtils.add(PreferencesUtils.getString(Global.mContext, "user_id"), cartId, addressId, payType,
                    "", "", message, "", listener);
        } else {
            okHttpUtils.addOrders(addressId, payType, "", "", buyNum, goodsId, goodsAttrId, goodsAgencyId, message, "", listener);
        }
    }

    /** The buyer's notes typed into the shop blocks, in list order. */
    private String ordersMessage() {
        StringBuilder message = new StringBuilder();
        // Walks the list's current child rows; blank notes are skipped and the rest joined by
        // single spaces. Example: notes a, blank and b give "a b".
        for (int i = 0; i < lvconfirmorder.getChildCount(); i++) {
            EditText etmessage = (EditText) lvconfirmorder.getChildAt(i).findViewById(R.id.et_message);
            if (etmessage != null && !TextUtils.isEmpty(etmessage.getText().toString().trim())) {
                if (message.length() > 0) {
                    message.append(" ");
                }
                message.append(etmessage.getText().toString().trim());
            }
        }
        return message.toString();
    }

    private void wechatPay() {
        okHttpUtils.ordersWechat("5", order.getTrade_no(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                    return;
                }
                WeChatPayEntity weChatPayEntity = gson.fromJson(body, WeChatPayEntity.class);
                PayReq payReq = new PayReq();
                // All fields come from the server answer except the fixed package value that the
                // WeChat SDK expects for app payment.
                payReq.appId = weChatPayEntity.getData().getAppid();
                payReq.partnerId = weChatPayEntity.getData().getPartnerid();
                payReq.prepayId = weChatPayEntity.getData().getPrepayid();
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = weChatPayEntity.getData().getNoncestr();
                payReq.timeStamp = weChatPayEntity.getData().getTimestamp();
                payReq.sign = weChatPayEntity.getData().getSign();
                // WXPayEntryActivity reads type 0 as "order placed now".
                MyApp.type = 0;
                // Without the WeChat app the request is not sent and the order stays unpaid.
                if (!api.sendReq(payReq)) {
                    showToast("支付失败");
                }
            }
        });
    }

    private void alipay(AlipayEntity alipayEntity) {
        final String orderString = alipayEntity.getData().getOrders_string();
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands
        // its result map to mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderString, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /** Pay password → pay token → balance payment. */
    private void balancePay() {
        PopEnterPassword popEnterPassword = new PopEnterPassword(this);
        popEnterPassword.showAtLocation((View) findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnPayResult(new PopEnterPassword.OnPayResult() {
            @Override
            public void onPayResult(String password) {
                // The request sends the password in ConstUtils form, the password and the order's
                // amount; the pay_token it returns then authorizes ordersBalance.
                okHttpUtils.getPayToken(ConstUtils.getPayToken(password), password, order.getPay_price(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        Beans beans = gson.fromJson(body, Beans.class);
                        if (beans.getError() != 0) {
                            showToast(beans.getMsg());
                        } else {
                            NetWorksEntity netWorksEntity = gson.fromJson(body, NetWorksEntity.class);
                            balance(netWorksEntity.getData().getPay_token());
                        }
                    }
                });
            }
        });
        // The fee line is fixed text; the amount shown is the order's pay_price as the server
        // returned it.
        popEnterPassword.getTextShouxuFei().setText("额外扣除￥0元手续费");
        popEnterPassword.getTextAmount().setText("￥" + order.getPay_price());
        popEnterPassword.setTT("订单支付");
        popEnterPassword.setV();
    }

    private void balance(String payToken) {
        okHttpUtils.ordersBalance(order.getPay_price(), payToken, order.getTrade_no(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                } else {
                    showToast("支付成功");
                    paid();
                }
            }
        });
    }

    /** Tells each seller, then shows the payment success screen. */
    private void paid() {
        // Uses the latest shop list, which countPrice may have replaced.
        List<ConfirmOrderEntity.DataBean.OrdersListBean> shops = confirmOrderEntity.getData().getOrders_list();
        for (ConfirmOrderEntity.DataBean.OrdersListBean shop : shops != null ? shops : new ArrayList<ConfirmOrderEntity.DataBean.OrdersListBean>()) {
            // Shops without a chat account are skipped; each message carries the avatar and
            // nickname attributes that ChatActivity reads.
            if (TextUtils.isEmpty(shop.getUser_kxnum())) {
                continue;
            }
            EMMessage message = EMMessage.createTxtSendMessage("我已经购买了你的商品，请尽快发货", shop.getUser_kxnum());
            if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "AVATAR_URL"))) {
                message.setAttribute("fromAvatar", PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));
            }
            if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "nick"))) {
                message.setAttribute("fromNickname", PreferencesUtils.getString(Global.mContext, "nick"));
            }
            // Sends are not awaited; the success screen opens right after the loop.
            EMClient.getInstance().chatManager().sendMessage(message);
        }
        Intent intent = new Intent(Global.mContext, PaySuccessActivity.class);
        intent.putExtra("id", order.getOrders_id());
        intent.putExtra("money", order.getPay_price());
        startActivity(intent);
        finish();
    }

    /**
     * Maps null to empty so concatenated address text never shows "null".
     */
    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /**
     * 计算价格：data.count_price 为应付总价（含运费），orders_list 为按店铺的商品和运费。
     */
    static class PriceEntity {
        /**
         * Gson fills these by field name; callers treat error 0 with data present as a counted
         * price.
         */
        private int error;
        private String msg;
        private DataBean data;

        public int getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        static class DataBean {
            private String count_price;
            private List<ConfirmOrderEntity.DataBean.OrdersListBean> orders_list;

            public String getCount_price() {
                return count_price;
            }

            public List<ConfirmOrderEntity.DataBean.OrdersListBean> getOrders_list() {
                return orders_list;
            }
        }
    }

    /**
     * 下单：data 为支付单号、应付金额和新订单的 id。
     */
    static class OrderEntity {
        /**
         * Gson fills these by field name; placeOrder treats error 0 with data present as a placed
         * order.
         */
        private int error;
        private String msg;
        private DataBean data;

        public int getError() {
            return error;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        static class DataBean {
            /**
             * trade_no names the payment for every pay way; orders_id and pay_price go to the
             * result screens.
             */
            private String trade_no;
            private String pay_price;
            private String orders_id;

            public String getTrade_no() {
                return trade_no;
            }

            public String getPay_price() {
                return pay_price;
            }

            public String getOrders_id() {
                return orders_id;
            }
        }
    }
}
