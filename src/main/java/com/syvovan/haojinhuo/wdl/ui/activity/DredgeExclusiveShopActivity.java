/*
 * Shows the shop-opening package screen and takes payment for the chosen package. onCreate reads
 * the "id" and "shop_id" extras and fetches the package list; the views are built only in that
 * request's callback, with the first package and the WeChat row preselected. The chosen package's
 * id and price live in payId and money, and the adapter callback updates them. The chosen payment
 * row is held in mCurrentPay, and the confirm button branches on its view id to the Allinpay,
 * WeChat, Alipay or balance flow. Each flow uses the request overload that also sends shop_id
 * whenever that extra is non-null.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.allinpay.appayassistex.APPayAssistEx;
import com.syvovan.haojinhuo.wdl.utils.PayResult;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.AliEntity;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.DredgeEntity;
import com.syvovan.haojinhuo.wdl.bean.NetWorksEntity;
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.bean.NewestEntity;
import com.syvovan.haojinhuo.wdl.bean.TonlyBean;
import com.syvovan.haojinhuo.wdl.bean.WeChatPayEntity;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.adapter.MealAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.PrivilegeAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.RichAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.FullyGridLayoutManager;
import com.syvovan.haojinhuo.wdl.ui.view.FullyLinearLayoutManager;
import com.syvovan.haojinhuo.wdl.ui.view.PopEnterPassword;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PaaCreator;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe：开通专卖店
 */
public class DredgeExclusiveShopActivity extends BaseActivity implements View.OnClickListener {
    //正常资金账户支付人民币金额
    private String money;
    /**
     * Intent extra "id"; it goes to buyCombo and to every purchase request in the four payment
     * flows.
     */
    private String id;
    private AutoLinearLayout llwechatpay, llalipay, llbankpay, llbalance;
    private TextView[] tvTabs = new TextView[4];
    private RecyclerView rclprivilege, rclrich;
    private TextView tvone, tvtwo, tvthree, tvfour, tvok;
    /**
     * WeChat API handle, created and registered in onCreate before payWx can use it.
     */
    protected IWXAPI api;
    private TextView mCurrentTab;
    /**
     * The payment row that is selected now. It starts as llPay[1] (WeChat), and the confirm button
     * chooses a flow from its view id.
     */
    private LinearLayout mCurrentPay;
    /**
     * Parsed buyCombo response. It stays null until that callback runs, and initView and its
     * helpers read it, which is why the views are built inside the callback.
     */
    private DredgeEntity dredgeEntity;

    /**
     * Payment rows by index: 0 balance, 1 WeChat, 2 Alipay, 3 Allinpay. onClick and onPaySelected
     * use the same indices.
     */
    private LinearLayout[] llPay = new LinearLayout[4];
    /**
     * The what code for Alipay results that the pay thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    //店铺套餐ID
    private String payId;
    /**
     * Optional intent extra. When it is null, each purchase call uses the overload without it.
     */
    private String shop_id;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that PayTask.payV2 returns in payAli, so the cast depends
                    // on that sender.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Global.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dredge_exclusive_shop);
        // Both extras are read before initNetWork so the package request and the later pay calls
        // can use them.
        id = getIntent().getStringExtra("id");
        shop_id = getIntent().getStringExtra("shop_id");
        // The view setup does not happen here but in the callback of this request.
        initNetWork();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Adds this activity to AppManager's activity list.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void initNet() {
    }

    private void initNetWork() {
        // The callback parses the body into dredgeEntity and then calls initView, which depends on
        // that field being set.
        okHttpUtils.buyCombo(id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                dredgeEntity = gson.fromJson(body, DredgeEntity.class);
                initView();
            }
        });
    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("开通专卖店");
        rclprivilege = (RecyclerView) findViewById(R.id.rcl_privilege);
        rclrich = (RecyclerView) findViewById(R.id.rcl_rich);
        tvok = (TextView) findViewById(R.id.tv_ok);
        llPay[3] = (AutoLinearLayout) findViewById(R.id.tonly_pay);
        llPay[2] = (AutoLinearLayout) findViewById(R.id.ll_alipay);
        llPay[1] = (AutoLinearLayout) findViewById(R.id.ll_wechat_pay);
        llPay[0] = (AutoLinearLayout) findViewById(R.id.ll_balance);
        // WeChat is the default, so pressing confirm without tapping a row goes to payWx.
        mCurrentPay = llPay[1];
        mCurrentPay.setSelected(true);
        // initRich sets payId and money from the first package, so confirm already has a package
        // before the user picks one.
        initRich();
        initPrivilege();
        initListener();
    }


    private void initPrivilege() {
        // The privilege list shows the rule_text entries of the response.
        final PrivilegeAdapter privilegeAdapter = new PrivilegeAdapter(this, dredgeEntity.getData().getRule_text(), false);
        rclprivilege.setLayoutManager(new FullyLinearLayoutManager(this));
        rclprivilege.setAdapter(privilegeAdapter);
    }

    private void initRich() {
        // Needs at least one detail entry, otherwise get(0) throws. The first package is marked
        // selected, and its combo id and price become the defaults.
        dredgeEntity.getData().getDetail().get(0).isSelect = true;
        payId = dredgeEntity.getData().getDetail().get(0).getCombo_id();
        money = dredgeEntity.getData().getDetail().get(0).getPrice();
        final MealAdapter richAdapter = new MealAdapter(this, dredgeEntity.getData().getDetail(), false);
        rclrich.setLayoutManager(new FullyGridLayoutManager(this, 2));
        rclrich.setAdapter(richAdapter);
        // When the user picks another package the adapter reports its combo id and price. These
        // feed every pay flow and the amount shown in the balance popup.
        richAdapter.setOnSelect(new RichAdapter.OnSelect() {
            @Override
            public void setOnSelect(String ids, String moneys) {
                payId = ids;
                money = moneys;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Maps each payment row's id to its llPay index, for example ll_alipay to 2.
        switch (v.getId()) {
            case R.id.ll_wechat_pay:
                onPaySelected(1);
                break;
            case R.id.ll_alipay:
                onPaySelected(2);
                break;
            case R.id.ll_balance:
                onPaySelected(0);
                break;
            case R.id.tonly_pay:
                onPaySelected(3);
                break;
            default:
                break;
        }
    }

    private void initListener() {
        llPay[0].setOnClickListener(this);
        llPay[1].setOnClickListener(this);
        llPay[2].setOnClickListener(this);
        llPay[3].setOnClickListener(this);
        tvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payId is filled from the first package or the adapter, so this only fires when
                // the server's combo id is empty.
                if (TextUtils.isEmpty(payId)) {
                    showToast("请选择套餐");
                    return;
                }
                switch (mCurrentPay.getId()) {
                    case R.id.tonly_pay:
                        tonlyAli();
                        break;
                    case R.id.ll_wechat_pay:
                        payWx();
                        break;
                    case R.id.ll_alipay:
                        payAli();
                        break;
                    case R.id.ll_balance:
                        // A stored flag of "0" sends the user to set a pay password first. Any
                        // other value opens the password popup.
                        if (PreferencesUtils.getString(Global.mContext, "is_set_pay_passward").equals("0")) {
                            showToast("请设置支付密码");
                            // Started through Global.mContext rather than this activity, so
                            // FLAG_ACTIVITY_NEW_TASK is set.
                            Intent intent = new Intent(Global.mContext, ReinstallpayPasswrodActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Global.mContext.startActivity(intent);
                        } else {
                            payToken();
                        }
                        break;
                }
            }
        });
    }

    private void tonlyAli() {

        // Both branches send the same request, and shop_id is added only when it was passed in.
        if (shop_id == null) {
            okHttpUtils.tonlybuyShopAlipay(payId, id, new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    TonlyBean tonlyBean = gson.fromJson(body, TonlyBean.class);
                    // PaaCreator builds the Allinpay request JSON from the server's TonlyBean. The
                    // outcome comes back through onActivityResult.
                    JSONObject payData = PaaCreator.randomPaa(tonlyBean);
                    // The mode "00" and the package string go to APPayAssistEx.startPay unchanged.
                    APPayAssistEx.startPay(DredgeExclusiveShopActivity.this, payData.toString(), "00", "com.syvovan.youzanshop");
                }
            });

        } else {
            okHttpUtils.tonlybuyShopAlipay(payId, id, shop_id, new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    TonlyBean tonlyBean = gson.fromJson(body, TonlyBean.class);
                    JSONObject payData = PaaCreator.randomPaa(tonlyBean);
                    APPayAssistEx.startPay(DredgeExclusiveShopActivity.this, payData.toString(), "00", "com.syvovan.youzanshop");

                }
            });
        }
    }

    private void payAli() {

        if (shop_id == null) {
            // The server returns the Alipay order string in data.pay_str.
            okHttpUtils.buyShopAlipay(payId, id, new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    NewestEntity bean = gson.fromJson(body, NewestEntity.class);
                    final AliEntity entity = gson.fromJson(body, AliEntity.class);
                    // pay_str is passed unchanged to payV2 as the order string.
                    final String RSA_PRIVATE = entity.getData().getPay_str();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(DredgeExclusiveShopActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(RSA_PRIVATE, true);

                            Log.i("msp", result.toString());

                            // The result map is posted to mHandler with SDK_PAY_FLAG, so the
                            // status check and finish() run on the main thread.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    // payV2 blocks while the Alipay screen is open, so it runs on its own thread
                    // and not in this callback.
                    payThread.start();

                }
            });

        } else {
            // Arguments go in the order payId, shop_id, id, while tonlybuyShopAlipay passes id
            // before shop_id.
            okHttpUtils.buyShopAlipay(payId, shop_id, id, new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    NewestEntity bean = gson.fromJson(body, NewestEntity.class);
                    final AliEntity entity = gson.fromJson(body, AliEntity.class);
                    final String RSA_PRIVATE = entity.getData().getPay_str();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(DredgeExclusiveShopActivity.this);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(RSA_PRIVATE, true);

                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the progress dialog that payWx opens, once the user comes back to this screen.
        dismissProgressDialog();
    }

    private void payWx() {
        if (shop_id == null) {
            // Only this branch without shop_id shows a progress dialog.
            showProgressDialog("");
            okHttpUtils.buyShopWechat("andorid", payId, id, new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    // Checks the installed WeChat's supported API level against a fixed threshold.
                    // If it is lower, the flow stops with a toast and sends no request.
                    if (api.getWXAppSupportAPI() < 570425345) {
                        showToast("当前微信版本不支持支付");
                        return;
                    }
                    WeChatPayEntity weChatPayEntity = gson.fromJson(body, WeChatPayEntity.class);
                    PayReq request = new PayReq();
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    request.appId = weChatPayEntity.getData().getAppid();
                    request.partnerId = weChatPayEntity.getData().getPartnerid();
                    request.prepayId = weChatPayEntity.getData().getPrepayid();
                    // packageValue is the fixed "Sign=WXPay" literal. Every other field comes from
                    // the server's prepay data.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = weChatPayEntity.getData().getNoncestr();
                    request.timeStamp = weChatPayEntity.getData().getTimestamp();
                    request.sign = weChatPayEntity.getData().getSign();
                    api.sendReq(request);
                    MyApp.type = 1;
                }
            });

        } else {
            // Same as the branch above with shop_id added, but no progress dialog is shown.
            okHttpUtils.buyShopWechat("andorid", payId, shop_id, id, new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    if (api.getWXAppSupportAPI() < 570425345) {
                        showToast("当前微信版本不支持支付");
                        return;
                    }
                    WeChatPayEntity weChatPayEntity = gson.fromJson(body, WeChatPayEntity.class);
                    PayReq request = new PayReq();
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    request.appId = weChatPayEntity.getData().getAppid();
                    request.partnerId = weChatPayEntity.getData().getPartnerid();
                    request.prepayId = weChatPayEntity.getData().getPrepayid();
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = weChatPayEntity.getData().getNoncestr();
                    request.timeStamp = weChatPayEntity.getData().getTimestamp();
                    request.sign = weChatPayEntity.getData().getSign();
                    api.sendReq(request);
                    MyApp.type = 1;
                }
            });
        }
    }

    private void payToken() {
        // Balance flow, step one. The popup's callback turns the entered password into a pay token
        // with ConstUtils and passes both to initNetworks.
        PopEnterPassword popEnterPassword = new PopEnterPassword(this);
        LinearLayout viewById = (LinearLayout) findViewById(R.id.layoutContents);
        popEnterPassword.showAtLocation(viewById, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnPayResult(new PopEnterPassword.OnPayResult() {
            @Override
            public void onPayResult(String password) {
                String payToken = ConstUtils.getPayToken(password);
                initNetworks(payToken, password);
            }
        });
        // The fee line is fixed at zero, and the amount is the selected package's price, for
        // example "￥" + "99".
        popEnterPassword.getTextShouxuFei().setText("额外扣除￥0元手续费");
        popEnterPassword.getTextAmount().setText("￥" + money);
        popEnterPassword.setTT("购买店铺");
    }

    /**
     * Balance flow, step two. Sends the token, the password and money to get a server pay_token. A
     * non-zero error shows the server message. With error 0, payCash runs only when msg equals
     * "ok".
     */
    private void initNetworks(String payToken, String password) {
        // This local OkHttpUtils hides the inherited okHttpUtils field.
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.getPayToken(payToken, password, money, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                } else {
                    NetWorksEntity netWorksEntity = gson.fromJson(body, NetWorksEntity.class);
                    if (netWorksEntity.getMsg().equals("ok")) {
                        payCash(netWorksEntity.getData().getPay_token());
                    }
                }
            }
        });
    }

    /**
     * Balance flow, step three. Charges the balance with pay_token. A msg of "ok" finishes the
     * activity, and any other msg is shown as a toast.
     */
    private void payCash(String pay_token) {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        if (shop_id == null) {
            okHttpUtils.buyShopBalance(payId, pay_token, id, new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    NetworkEntity netWorksEntity = gson.fromJson(body, NetworkEntity.class);
                    if (netWorksEntity.getMsg().equals("ok")) {
                        finish();
                    } else {
                        showToast(netWorksEntity.getMsg());
                    }
                }
            });
        } else {
            okHttpUtils.buyShopBalance(payId, pay_token, shop_id, id, new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    NetworkEntity netWorksEntity = gson.fromJson(body, NetworkEntity.class);
                    if (netWorksEntity.getMsg().equals("ok")) {
                        finish();
                    } else {
                        showToast(netWorksEntity.getMsg());
                    }
                }
            });
        }
    }

    private void onMoneySelected(int position) {
        mCurrentTab.setSelected(false);
        mCurrentTab = tvTabs[position];
        mCurrentTab.setSelected(true);
    }

    /**
     * Moves the selected state from the old row to the new one. mCurrentPay must be set already,
     * and initView sets it before attaching the listeners.
     */
    private void onPaySelected(int position) {
        mCurrentPay.setSelected(false);
        mCurrentPay = llPay[position];
        mCurrentPay.setSelected(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent userData) {
        super.onActivityResult(requestCode, resultCode, userData);
        // Handles only request code 1356 with RESULT_CANCELED and non-null data. Anything else is
        // ignored here.
        if (requestCode == 1356 && resultCode == RESULT_CANCELED && userData != null) {
            // These stay null if parsing throws, so a null payRes falls into the failure branch.
            String payRes = null;
            String payAmount = null;
            String payTime = null;
            String payOrderId = null;
            try {
                JSONObject resultJson = new JSONObject(userData.getExtras().getString("result"));
                payRes = resultJson.getString("allinpay_pay_res");
                payAmount = resultJson.getString("payAmount");
                payTime = resultJson.getString("payTime");
                payOrderId = resultJson.getString("payOrderId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only the exact value allinpay_pay_success counts as success. Success shows a toast
            // and finishes the activity.
            if (payRes != null && payRes.equals("allinpay_pay_success")) {
                //支付成功处理过程
                showToast("支付成功");
                finish();
            } else {
                //支付失败处理过程
                showToast("支付失败");

            }
            // Logs all four parsed fields whatever the outcome, including nulls.
            Log.d("payResult", "payRes: " + payRes + "  payAmount: " + payAmount + "  payTime: " + payTime + "  payOrderId: " + payOrderId);
        }
    }

}
