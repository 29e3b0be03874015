/*
 * Shows one unpaid order, fetched from the server by the "id" intent extra, and lets the user
 * either cancel it or pay it through one of four channels offered in a bottom dialog. onCreate
 * reads the id, initNet fetches the order detail, and only then are the views filled and the
 * listeners attached. orderDetailEntity is therefore shared state that every click handler and
 * payment callback reads, so none of them may run before that fetch returns. Each pay row asks the
 * server for channel-specific payment data keyed by the order's trade number and hands it to a
 * payment SDK or to a password popup. The Alipay handler, the balance flow and onActivityResult
 * each treat success the same way: they send a chat message to the shop's user, open
 * PaySuccessActivity with the id and total price, and finish.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.allinpay.appayassistex.APPayAssistEx;
import com.google.gson.Gson;
import com.hankkin.library.NoScrollListView;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.AlipayEntity;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.NetWorksEntity;
import com.syvovan.haojinhuo.wdl.bean.OrderDetailEntity;
import com.syvovan.haojinhuo.wdl.bean.TonlyBean;
import com.syvovan.haojinhuo.wdl.bean.WeChatPayEntity;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.adapter.PersonOrderAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.PopEnterPassword;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PaaCreator;
import com.syvovan.haojinhuo.wdl.utils.PayResult;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人模块： 待付款页面
 */
public class PersonOrderWaitPayActivity extends BaseActivity {


    /**
     * Order id taken from the launching intent. It is used for the detail fetch and for
     * cancelling, and it is passed on to PaySuccessActivity; a missing extra leaves it null and it
     * is sent as is.
     */
    private String id;

    private LinearLayout llbottom;
    private NoScrollListView lvwaitpay;
    private TextView tvconfirm;
    private TextView tvCencle;
    private LinearLayout llsetaddress;
    private TextView tvaddress;
    private TextView tvconsigneephone;
    private TextView tvconsignee;

    /**
     * Rebuilt on every showDialog call and null before the first one. The failure branches in
     * mHandler and onActivityResult dismiss it, which relies on payment having been started from
     * this dialog.
     */
    private Dialog payDialog;
    private Dialog cencleDialog;

    private LinearLayout llbalancepay;
    private LinearLayout llpay;
    private LinearLayout llwechatpay;
    private LinearLayout tonly_pay;
    private ImageView ivcancle;
    protected IWXAPI api;

    private TextView tvnocencle;
    private TextView tvother;
    private TextView tvnowant;
    private TextView tvlack;

    /**
     * Null until the detail request in initNetWork returns. Every later step reads its getData()
     * for trade number, price, order id and the shop's chat account.
     */
    private OrderDetailEntity orderDetailEntity;

    /**
     * Response of the balance prepare call (agAddPay). Its trade number and pay price drive the
     * password popup and the final ordersBalance request.
     */
    private Entity entity;
    /**
     * The what value that mHandler matches, so it must be the same value Alippay stamps on the
     * message it posts.
     */
    private static final int SDK_PAY_FLAG = 1;
    private TextView tvcountordersprice;
    private LinearLayout llbankpay;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 in Alippay, so the unchecked
                    // cast matches what the sender puts there.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        EMMessage message = EMMessage.createTxtSendMessage("我已经购买了你的商品，请尽快发货", orderDetailEntity.getData().getShop_user_kxnum());

                        // Sender avatar and nickname are attached only when they are stored in
                        // preferences and non-empty. An empty value leaves the attribute off the
                        // message instead of sending a blank.
                        if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "AVATAR_URL"))){
                            message.setAttribute("fromAvatar", PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));
                        }

                        if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "nick"))){
                            message.setAttribute("fromNickname", PreferencesUtils.getString(Global.mContext, "nick"));
                        }
                        EMClient.getInstance().chatManager().sendMessage(message);


                        // The success screen gets the order id and the total price turned into a
                        // string by concatenation, and this screen closes so the back button does
                        // not return to an already paid order.
                        Intent intent = new Intent(Global.mContext, PaySuccessActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("money", orderDetailEntity.getData().getCount_price() + "");
                        startActivity(intent);
                        finish();

                    } else {
                        // Any status other than "9000", including a cancelled payment, shows a
                        // failure toast and closes the payment dialog, but the order screen stays
                        // open so the user can retry.
                        showToast("支付失败");
                        payDialog.dismiss();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_waitpay);
        // Must be read before initNet runs, because initNetWork sends this id.
        id = getIntent().getStringExtra("id");
        api = WXAPIFactory.createWXAPI(Global.mContext, "wxYOUR_APP_ID");
        api.registerApp("wxYOUR_APP_ID");
        // Registers the activity with the app-wide AppManager list of activities.
        AppManager.getAppManager().addActivity(this);
    }


    @Override
    protected void initNet() {
        initNetWork();
    }

    /**
     * Fetches the order detail; the second argument is sent empty. Everything that needs the
     * parsed entity starts from inside this callback.
     */
    private void initNetWork() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.detailOrders(id, "", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                LogUtil.d(body + "==============");
                // Parses the body with the inherited gson; from here on orderDetailEntity is
                // non-null.
                orderDetailEntity = gson.fromJson(body, OrderDetailEntity.class);
                initView();
                initListView();
            }
        });
    }

    /**
     * Binds the views, attaches the listeners and fills in the consignee block from the fetched
     * detail, so it may only run after orderDetailEntity is set.
     */
    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llbottom = (LinearLayout) findViewById(R.id.ll_bottom);
        tvconfirm = (TextView) findViewById(R.id.tv_confirm);
        lvwaitpay = (NoScrollListView) findViewById(R.id.lv_wait_pay);
        llsetaddress = (LinearLayout) findViewById(R.id.ll_set_address);
        tvaddress = (TextView) findViewById(R.id.tv_address);
        tvconsigneephone = (TextView) findViewById(R.id.tv_consignee_phone);
        tvconsignee = (TextView) findViewById(R.id.tv_consignee);
        tvCencle = (TextView) findViewById(R.id.tv_cencle_order);
        initListener();
        initListView();
        // The title shows the order's state text from the server rather than a fixed string.
        tvTitle.setText(orderDetailEntity.getData().getState_text());
        tvconsignee.setText(orderDetailEntity.getData().getAddress_name());
        tvconsigneephone.setText(orderDetailEntity.getData().getAddress_phone());
        // Province, city and county are joined with no separator, for example "A" + "B" + "C"
        // gives "ABC".
        tvaddress.setText(orderDetailEntity.getData().getAddress_province() + orderDetailEntity.getData().getAddress_city()
                + orderDetailEntity.getData().getAddress_county());

    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment-channel sheet; each row in it is wired up by
                // initDialogListener.
                showDialog();
            }
        });

        tvCencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cencleDialog();
            }
        });
    }

    /**
     * Builds a fresh bottom sheet listing cancel reasons on every tap, sized to full width and
     * natural height.
     */
    private void cencleDialog() {
        cencleDialog = new Dialog(PersonOrderWaitPayActivity.this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(Global.mContext).inflate(R.layout.cencle_order_layout, null);
        tvnocencle = (TextView) view.findViewById(R.id.tv_no_cencle);
        tvother = (TextView) view.findViewById(R.id.tv_other);
        tvnowant = (TextView) view.findViewById(R.id.tv_no_want);
        tvlack = (TextView) view.findViewById(R.id.tv_lack);
        initDialogView(view);
        cencleDialog.setContentView(view);

        Window dialogWindow = cencleDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Clearing the decor view padding together with MATCH_PARENT width lets the sheet span the
        // whole screen edge to edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        cencleDialog.show();
    }

    /**
     * Wires the reason rows. tv_no_cencle only closes the sheet, and the three reason rows all run
     * the same cancel sequence.
     */
    private void initDialogView(View view) {
        tvnocencle = (TextView) view.findViewById(R.id.tv_no_cencle);
        tvother = (TextView) view.findViewById(R.id.tv_other);
        tvnowant = (TextView) view.findViewById(R.id.tv_no_want);
        tvlack = (TextView) view.findViewById(R.id.tv_lack);
        // Sets this row's label in code, overriding whatever text the layout holds.
        tvnowant.setText("不想要了");
        tvnocencle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cencleDialog.dismiss();
            }
        });
        tvnowant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cencleDialog.dismiss();
                // Only the order id is sent, so the chosen reason does not reach the server. The
                // activity finishes right away, and the result toast appears later from
                // cancelOrder's callback.
                cencleOrder();
                setButton();
                finish();
            }
        });
        tvother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cencleDialog.dismiss();
                cencleOrder();
                setButton();
                finish();
            }
        });
        tvlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cencleDialog.dismiss();
                cencleOrder();
                setButton();
                finish();
            }
        });
    }

    /**
     * Hides the cancel button so it cannot be pressed again while the cancel request is still in
     * flight.
     */
    private void setButton() {
        tvCencle.setVisibility(View.GONE);
    }

    /**
     * Sends the cancel request for this order. An error value of 0 means success, and any other
     * value only shows a failure toast.
     */
    private void cencleOrder() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.cancelOrders(id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast("取消订单失败");
                } else {
                    showToast("取消订单成功");
                    finish();
                }
            }
        });
    }

    /**
     * The adapter expects a list, so the single order's data is wrapped in a one-element list. The
     * state text is passed along so the adapter can render according to the order state.
     */
    private void initListView() {
        List<OrderDetailEntity.DataBean> data = new ArrayList<>();
        data.add(orderDetailEntity.getData());
        LogUtil.d(orderDetailEntity.getData().getState_text() + "是的");
        PersonOrderAdapter personOrderAdapter = new PersonOrderAdapter(this, data, orderDetailEntity.getData().getState_text());
        lvwaitpay.setAdapter(personOrderAdapter);

    }

    /**
     * Recreates the payment dialog on every tap and then shows it as a full-width bottom sheet
     * like the cancel sheet.
     */
    private void showDialog() {
        payDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // 加载布局
        View view = LayoutInflater.from(Global.mContext).inflate(R.layout.pay_dialog, null);
        // Listeners must be attached to the inflated view before it becomes the dialog content,
        // because the handlers look up rows inside that view.
        initDialogListener(view);
        // 将布局设置给Dialog
        payDialog.setContentView(view);
        // 获取当前Activity所在的窗体
        Window dialogWindow = payDialog.getWindow();
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 让Dialog的宽度充满屏幕
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        payDialog.show();// 显示对话框
        // Re-runs initListener, which replaces the back, confirm and cancel click listeners with
        // equivalent ones.
        initListener();
    }

    /**
     * Binds the four payment rows. Each one calls the server with this order's trade number or
     * order id and does nothing further until that callback returns.
     */
    private void initDialogListener(View view) {
        llbalancepay = (LinearLayout) view.findViewById(R.id.ll_balance_pay);
        llpay = (LinearLayout) view.findViewById(R.id.ll_pay);
        llwechatpay = (LinearLayout) view.findViewById(R.id.ll_wechat_pay);
        ivcancle = (ImageView) view.findViewById(R.id.iv_cancle);
        tonly_pay = (LinearLayout) view.findViewById(R.id.tonly_pay);
        llwechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server for WeChat prepay data; a nonzero error shows the server's msg
                // and stops before any SDK call.
                okHttpUtils.ordersWechat("5", orderDetailEntity.getData().getTrade_no(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        Beans beans = gson.fromJson(body, Beans.class);
                        if (beans.getError() != 0) {
                            showToast(beans.getMsg());
                            return;
                        }
                        WeChatPayEntity weChatPayEntity = gson.fromJson(body, WeChatPayEntity.class);
                        LogUtil.d(body + "我擦啊是的");
                        // Stops before building the request if the installed WeChat app reports a
                        // supported API level below this threshold.
                        if (api.getWXAppSupportAPI() < 0x22000001) {
                            showToast("当前微信版本不支持支付");
                            return;
                        }
                        // Every PayReq field except packageValue comes from the server response;
                        // packageValue is a fixed literal.
                        PayReq payReq = new PayReq();
                        api.registerApp("wxYOUR_APP_ID");
                        payReq.appId = weChatPayEntity.getData().getAppid();
                        payReq.partnerId = weChatPayEntity.getData().getPartnerid();
                        LogUtil.d("==" + weChatPayEntity.getData().getPartnerid());
                        payReq.prepayId = weChatPayEntity.getData().getPrepayid();
                        LogUtil.d("==" + weChatPayEntity.getData().getPrepayid());
                        payReq.packageValue = "Sign=WXPay";
                        payReq.nonceStr = weChatPayEntity.getData().getNoncestr();
                        LogUtil.d("==" + weChatPayEntity.getData().getNoncestr());
                        payReq.timeStamp = weChatPayEntity.getData().getTimestamp();
                        LogUtil.d("==" + weChatPayEntity.getData().getTimestamp());
                        payReq.sign = weChatPayEntity.getData().getSign();
                        LogUtil.d("==" + weChatPayEntity.getData().getSign());
                        // Hands the request to the WeChat app. The payment result is not handled
                        // in this class, and MyApp.type is set to 0 right after the hand-off.
                        api.sendReq(payReq);
                        MyApp.type = 0;
                    }
                });
            }
        });
        llpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the signed Alipay order string; on success Alippay runs it on a worker
                // thread and the outcome arrives in mHandler.
                okHttpUtils.orderAlipay(orderDetailEntity.getData().getTrade_no(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        Beans beans = gson.fromJson(body, Beans.class);
                        if (beans.getError() != 0) {
                            showToast(beans.getMsg());
                            return;
                        }
                        AlipayEntity alipayEntity = gson.fromJson(body, AlipayEntity.class);
                        Alippay(alipayEntity);
                    }
                });
            }
        });

        tonly_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The response is turned into a payment JSON by PaaCreator and passed to
                // APPayAssistEx.startPay. onActivityResult below reads the result under request
                // code 1356.
                okHttpUtils.ordersTonlyAlipay(orderDetailEntity.getData().getTrade_no(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        TonlyBean tonlyBean = gson.fromJson(body, TonlyBean.class);
                        JSONObject payData = PaaCreator.randomPaa(tonlyBean);
                        APPayAssistEx.startPay(PersonOrderWaitPayActivity.this, payData.toString(), "00");

                    }
                });
            }
        });


        llbalancepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored flag of "0" sends the user to set a payment password first. The flag
                // must be present, because equals is called on the returned value.
                if (PreferencesUtils.getString(Global.mContext, "is_set_pay_passward").equals("0")) {
                    showToast("请设置支付密码");
                    Intent successIntent = new Intent(Global.mContext, ReinstallpayPasswrodActivity.class);
                    // The start goes through Global.mContext rather than this activity, and
                    // Android requires the new-task flag when the starting context is not an
                    // Activity.
                    successIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.mContext.startActivity(successIntent);

                } else {
                    // Prepares a balance payment for the order id. The response becomes entity,
                    // which is passed to the password popup.
                    okHttpUtils.agAddPay(orderDetailEntity.getData().getOrders_id(), "balance", new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            gson = new Gson();
                            entity = gson.fromJson(body, Entity.class);
                            balancePay(entity);
                        }
                    });
                    // The pay sheet is dismissed as soon as the request is sent, without waiting
                    // for the response, so the password popup is shown on its own.
                    payDialog.dismiss();
                }
            }

        });

    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is posted to mHandler under SDK_PAY_FLAG for handling on the main thread.
     */
    private void Alippay(AlipayEntity alipayEntity) {
        final String RSA_PRIVATE = alipayEntity.getData().getOrders_string();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PersonOrderWaitPayActivity.this);
                // The second argument true lets the SDK show its own loading UI while the payment
                // runs.
                Map<String, String> result = alipay.payV2(RSA_PRIVATE, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Shows the password popup anchored to the bottom of layoutContent. Once a password is
     * entered, the chain continues in initNetworks and then pay.
     */
    private void balancePay(final Entity entity) {
        PopEnterPassword popEnterPassword = new PopEnterPassword(this);
        popEnterPassword.showAtLocation((View) findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnPayResult(new PopEnterPassword.OnPayResult() {
            @Override
            public void onPayResult(String passward) {
                // ConstUtils.getPayToken derives a token from the entered password, and both the
                // token and the raw password go to the server.
                final String md5Password = ConstUtils.getPayToken(passward);
                initNetworks(md5Password, passward, entity);
            }
        });
        // The fee line always shows zero, and the amount shown is the pay_price returned by
        // agAddPay, not the order's count_price.
        popEnterPassword.getTextShouxuFei().setText("额外扣除￥0元手续费");
        popEnterPassword.getTextAmount().setText("￥" + entity.getData().getPay_price());
        popEnterPassword.setV();

    }

    /**
     * Exchanges the password for a one-time pay token, charged against the order's count_price.
     */
    private void initNetworks(String pay_token, String passward, final Entity entity) {
        okHttpUtils.getPayToken(pay_token, passward, orderDetailEntity.getData().getCount_price() + "", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                } else {
                    NetWorksEntity netWorksEntity = gson.fromJson(body, NetWorksEntity.class);
                    // Only a msg of exactly "ok" goes on to pay; any other msg with error 0 ends
                    // silently with no toast.
                    if (netWorksEntity.getMsg().equals("ok")) {
                        pay(netWorksEntity.getData().getPay_token(), entity);
                    }
                }
            }
        });
    }

    /**
     * Sends the final balance charge using the order's count_price, the pay token and the trade
     * number from the agAddPay response.
     */
    private void pay(String pay_token, final Entity entity) {
        okHttpUtils.ordersBalance(orderDetailEntity.getData().getCount_price() + "", pay_token, entity.data.getTrade_no(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Gson gson = new Gson();
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                } else {
                    // On success, sends the same purchase notice to the shop owner as the other
                    // channels do, with optional avatar and nickname attributes.
                    EMMessage message = EMMessage.createTxtSendMessage("我已经购买了你的商品，请尽快发货", orderDetailEntity.getData().getShop_user_kxnum());


                    if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "AVATAR_URL"))){
                        message.setAttribute("fromAvatar", PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));
                    }

                    if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "nick"))){
                        message.setAttribute("fromNickname", PreferencesUtils.getString(Global.mContext, "nick"));
                    }
                    EMClient.getInstance().chatManager().sendMessage(message);

                    Intent intent = new Intent(Global.mContext, PaySuccessActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("money", orderDetailEntity.getData().getCount_price() + "");
                    startActivity(intent);


                    // The toast and dismiss after finish still run in this callback, because
                    // finish only schedules the activity to close.
                    finish();
                    showToast(beans.getMsg());
                    payDialog.dismiss();
                }
            }
        });
    }


    /**
     * Gson target for the agAddPay response, holding error, msg and a data object with trade_no
     * and pay_price.
     */
    class Entity {

        private int error;
        private String msg;
        private DataBean data;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }


        /**
         * Holds the two values the balance flow needs: trade_no for ordersBalance and pay_price
         * for the popup's amount line.
         */
        public class DataBean {

            private String trade_no;
            private String pay_price;

            public String getTrade_no() {
                return trade_no;
            }

            public void setTrade_no(String trade_no) {
                this.trade_no = trade_no;
            }

            public String getPay_price() {
                return pay_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 通联支付结果回调
        if (1356 == requestCode){
            // With no result data, the method returns without a toast and without dismissing the
            // pay dialog.
            if (data == null) {
                return;
            }

            String payRes = null;
            String payAmount = null;
            String payTime = null;
            String payOrderId = null;
            try {
                // Reads the "result" extra as JSON. If a key is missing, getString throws and
                // later fields stay null, but fields read earlier keep their values; for example,
                // when only payTime is missing, payRes and payAmount are already set and success
                // is still recognised.
                JSONObject resultJson = new JSONObject(data.getExtras().getString("result"));
                payRes = resultJson.getString("allinpay_pay_res");
                payAmount = resultJson.getString("payAmount");
                payTime = resultJson.getString("payTime");
                payOrderId = resultJson.getString("payOrderId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only the exact value "allinpay_pay_success" counts as paid; a null payRes from a
            // parse failure falls into the failure branch.
            if (payRes != null && payRes.equals("allinpay_pay_success")) {

                EMMessage message = EMMessage.createTxtSendMessage("我已经购买了你的商品，请尽快发货", orderDetailEntity.getData().getShop_user_kxnum());


                if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "AVATAR_URL"))){
                    message.setAttribute("fromAvatar", PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));
                }

                if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "nick"))){
                    message.setAttribute("fromNickname", PreferencesUtils.getString(Global.mContext, "nick"));
                }
                EMClient.getInstance().chatManager().sendMessage(message);


                Intent intent = new Intent(Global.mContext, PaySuccessActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("money", orderDetailEntity.getData().getCount_price() + "");
                startActivity(intent);
                // Dismisses the pay dialog before finishing, which relies on payDialog having been
                // created by showDialog when payment started.
                payDialog.dismiss();
                finish();
            }
            else {
                showToast("支付失败");
                payDialog.dismiss();
            }

            // Logs the four parsed fields on both success and failure, with null for any field
            // that was not read.
            Log.d("payResult", "payRes: " + payRes + "  payAmount: " + payAmount + "  payTime: " + payTime + "  payOrderId: " + payOrderId);
        }
    }





}
