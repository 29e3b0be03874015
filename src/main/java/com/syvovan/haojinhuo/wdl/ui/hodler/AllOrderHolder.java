/*
 * Binds one order row of an order list: shop name, state text, a total, a horizontal strip of the
 * order's products and one action button whose label and click behaviour both follow the order's
 * state text. Button clicks lead to a remind-seller request, a confirm-receipt dialog, a return
 * confirmation, or a bottom pay sheet offering WeChat, Alipay, tonly and balance payment. Each
 * network reply is first parsed as Beans to check its error code and then reparsed into the
 * specific entity. Success paths usually remove the order from the adapter's shared list and
 * message the shop's chat account through EMClient. Alipay runs on a worker thread and hands its
 * result back through mHandler, while the pay paths read the order from the bean field set at bind
 * time.
 */
package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.AlipayEntity;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.NetWorksEntity;
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.bean.TonlyBean;
import com.syvovan.haojinhuo.wdl.bean.WaitDaliverEntity;
import com.syvovan.haojinhuo.wdl.bean.WeChatPayEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.BaseActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PaySuccessActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.PublicWebActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ReinstallpayPasswrodActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.ShopHomePageActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.TonlyActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.AllOrderAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.PersonShopShowAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.PopEnterPassword;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PayResult;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.List;
import java.util.Map;

/**
 * mContext, baseActivity and getRootView are used here without being declared, so they come from
 * BaseHolder.
 */
public class AllOrderHolder extends BaseHolder<WaitDaliverEntity.DataBean> {
    /**
     * The Alipay worker thread tags its result message with this value, and mHandler acts only on
     * messages that carry it.
     */
    private static final int SDK_PAY_FLAG = 1;

    private AllOrderAdapter baseAdapter;

    private TextView btbuy;
    private TextView tvmoney;
    private View view;
    private LinearLayout linearLayout;
    private LinearLayout oneimageview;
    private RecyclerView horizontalscrollview;
    /**
     * This is the order most recently passed to onRefreshViews. The pay sheet, balance payment and
     * Alipay result code read this field rather than a captured copy, so they act on whichever
     * order the holder shows at that moment.
     */
    private WaitDaliverEntity.DataBean bean;
    private ImageView orderdeliv;
    private int position;
    private TextView orderisOrder;
    private TextView ordertitlesrc;
    private ImageView ordertitleiv;
    /**
     * The constructor creates and registers this WeChat handle. The WeChat option checks the app's
     * reported support level on it before sending a PayReq.
     */
    protected IWXAPI api;
    private LinearLayout llbalancepay;
    private LinearLayout llpay;
    private LinearLayout llwechatpay;
    private ImageView ivcancle;
    private LinearLayout tonly_pay;
    private RelativeLayout rlTitle;
    private LinearLayout llbankpay;
    private LinearLayout lluupay;
    /**
     * This single parser serves the pay-sheet callbacks. The row-button callbacks create their own
     * Gson instances.
     */
    private Gson gson;
    /**
     * Each showDialog call replaces this sheet. It is dismissed once balance payment starts, or
     * when Alipay reports any status other than success.
     */
    private Dialog payDialog;
    /**
     * This keeps the last successful tonly reply. It goes to TonlyActivity through
     * Bundle.putSerializable, which requires TonlyBean to be Serializable.
     */
    private TonlyBean tonlyBean;

    /**
     * The context must be a BaseActivity and the adapter an AllOrderAdapter, because both are cast
     * here and any other type throws ClassCastException.
     */
    public AllOrderHolder(Context activity, ViewGroup parent, BaseAdapter adapter) {
        super(activity, parent, adapter);
        baseActivity = (BaseActivity) activity;
        baseAdapter = (AllOrderAdapter) adapter;
        // The app id is registered with WeChat at construction. The WeChat pay handler registers
        // it again just before sending its request.
        api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER");
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        gson=new Gson();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params and the row is not added
        // to it here.
        View view = inflater.inflate(R.layout.item_all_order, parent, false);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Every id must exist in item_all_order, because a missing one leaves its field null and
        // the first use in onRefreshViews throws.
        btbuy = (TextView) view.findViewById(R.id.bt_buy);
        tvmoney = (TextView) view.findViewById(R.id.tv_money);
        this.view = view.findViewById(R.id.view);
        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        oneimageview = (LinearLayout) view.findViewById(R.id.one_image_view);
        horizontalscrollview = (RecyclerView) view.findViewById(R.id.horizontal_scroll_view);
        orderisOrder = (TextView) view.findViewById(R.id.order_isOrder);
        ordertitlesrc = (TextView) view.findViewById(R.id.order_title_src);
        ordertitleiv = (ImageView) view.findViewById(R.id.order_title_iv);
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        initListener();
    }

    private void initListener() {
    }

    @Override
    protected void onRefreshViews(final WaitDaliverEntity.DataBean bean, final int position) {
        // The click listeners below capture the final parameter bean. The pay sheet code reads
        // this field instead.
        this.bean = bean;
        // getState() must be non-null, because equals is called on it.
        if (bean.getState().equals("wait_buyer_confirm")) {

        }
        // The start goes through the global context rather than an activity, which is why NEW_TASK
        // is needed to launch the shop page.
        rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, ShopHomePageActivity.class);
                intent.putExtra("shop_id", bean.getShop_id());
                intent.putExtra("user_id", bean.getUser_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Global.mContext.startActivity(intent);
            }
        });

        this.bean = bean;
        this.position = position;
        // getState_text() must be non-null here. setOrder runs next and sets the button's
        // visibility for every state text, so its outcome is the one that holds.
        if (bean.getState_text().equals("待付款")) {
            btbuy.setVisibility(View.VISIBLE);
        }
        setOrder(bean);
        ordertitlesrc.setText(bean.getShop_name());
        orderisOrder.setText(bean.getState_text());
        // A non-null apply type switches the total to the return price. For example, with an apply
        // type set the label reads 合计： followed by getReturn_price(), and with a null apply type
        // it uses getCount_price().
        if (bean.getApply_type()!=null) {
            tvmoney.setText("合计：" + bean.getReturn_price());
        } else {
            tvmoney.setText("合计：" + bean.getCount_price());
        }
        // A fresh horizontal layout manager and strip adapter are built on every bind, so a
        // recycled holder never keeps showing the previous order's products.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalscrollview.setLayoutManager(linearLayoutManager);
        String orders_id = bean.getOrders_id();
        String state_text = bean.getState_text();
        PersonShopShowAdapter shopShowAdapter = new PersonShopShowAdapter(mContext, bean.getDetail(), orders_id, state_text, bean.getState(),bean.getApply_type(),bean.getReturn_num());
        horizontalscrollview.setAdapter(shopShowAdapter);

        // Tapping the state text opens the record page only for orders that have an apply type.
        // For all other orders the tap does nothing.
        orderisOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getApply_type()!=null) {
                    Intent intent = new Intent(Global.mContext, PublicWebActivity.class);
                    intent.putExtra("orders_id", bean.getOrders_id());
                    intent.putExtra("orders_return_id",bean.getOrders_return_id());
                    intent.putExtra("type", "用户售后记录");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.mContext.startActivity(intent);
                }
            }


        });
        // The action is picked by state text. Because setOrder hides the button for every text
        // except 待发货, 待付款, 待收货 and 等待客户确认, the final else branch opens the pay sheet only for 待付款.
        btbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getState_text().equals("待发货")) {
                    // The remind request is keyed by order id. Only an error code of 0 leads to
                    // the confirmation toast and the chat message.
                    okHttpUtils.remindSellerSendExpress(bean.getOrders_id(), new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            Gson gson = new Gson();
                            // Beans is read only for its error and msg. A nonzero error shows the
                            // server message and sends nothing.
                            Beans beans = gson.fromJson(body, Beans.class);
                            if (beans.getError() != 0) {
                                Global.showToast(beans.getMsg());
                            } else {
                                Global.showToast("已提醒卖家发货");
                                // The message goes to the shop user's chat id. The avatar and
                                // nickname attributes are attached only when the stored preference
                                // is non-empty, and null or empty values are left off.
                                EMMessage message = EMMessage.createTxtSendMessage("请尽快发货", bean.getShop_user_kxnum());
                                if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "AVATAR_URL"))) {
                                    message.setAttribute("fromAvatar", PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));
                                }
                                if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "nick"))) {
                                    message.setAttribute("fromNickname", PreferencesUtils.getString(Global.mContext, "nick"));
                                }
                                EMClient.getInstance().chatManager().sendMessage(message);
                            }
                        }
                    });
                } else if (bean.getState_text().equals("待收货")) {
                    showWait(bean);
                } else if (bean.getState_text().equals("等待客户确认")) {

                    // Return confirmation is keyed by the return id, not the order id.
                    okHttpUtils.returnConfirm(bean.getOrders_return_id(), new OkHttpUtils.CallListener() {
                        @Override
                        public void call(String body) {
                            Gson gson = new Gson();
                            Beans beans = gson.fromJson(body, Beans.class);
                            if (beans.getError() != 0) {
                                Global.showToast(beans.getMsg());
                            } else {
                                // The row is removed by the order captured when it was bound.
                                // The list is then refreshed as a whole rather than by item.
                                List<WaitDaliverEntity.DataBean> dataBeen = baseAdapter.getmListDatas();
                                dataBeen.remove(bean);
                                baseAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                } else {
                    showDialog();
                }

            }
        });
    }

    private NormalAlertDialog dialog;
    /**
     * The dialog is kept in a field so its button callbacks can dismiss it. Each call builds a new
     * dialog.
     */
    private void showWait(final WaitDaliverEntity.DataBean bean) {
        dialog = new NormalAlertDialog.Builder(mContext)
                .setHeight(0.23f)  //屏幕高度*0.23
                .setWidth(0.65f)  //屏幕宽度*0.65
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.black_light)
                .setContentText("是否确认收货？")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.const_text)
                .setRightButtonText("确认")
                .setRightButtonTextColor(R.color.black_light)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // The dialog closes before the request is sent. A failing reply therefore
                        // only produces a toast with the server message, and the order stays in
                        // the list.
                        dialog.dismiss();
                        okHttpUtils.confirm(bean.getOrders_id(), new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                Gson gson = new Gson();
                                Beans beans = gson.fromJson(body, Beans.class);
                                if (beans.getError() != 0) {
                                    Global.showToast(beans.getMsg());
                                } else {
                                    // On success the shop is told that the goods arrived, and the
                                    // order is then dropped from the list.
                                    EMMessage message = EMMessage.createTxtSendMessage("我已经收到货了", bean.getShop_user_kxnum());
                                    if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "AVATAR_URL"))) {
                                        message.setAttribute("fromAvatar", PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));
                                    }
                                    if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "nick"))) {
                                        message.setAttribute("fromNickname", PreferencesUtils.getString(Global.mContext, "nick"));
                                    }
                                    EMClient.getInstance().chatManager().sendMessage(message);
                                    List<WaitDaliverEntity.DataBean> dataBeen = baseAdapter.getmListDatas();
                                    // remove(Object) drops the first list element equal to bean,
                                    // and notifyDataSetChanged then rebinds every row.
                                    dataBeen.remove(bean);
                                    baseAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Only the four known state texts can leave the button visible. 已完成 and every unknown text
     * hide it. The 等待客户确认 case shows the button with its label.
     */
    private void setOrder(WaitDaliverEntity.DataBean bean) {
        // A switch on a null String throws NullPointerException, so the state text must be set.
        switch (bean.getState_text()) {
            case "待发货":
                btbuy.setVisibility(View.VISIBLE);
                btbuy.setText("提醒发货");
                break;
            case "待付款":
                btbuy.setVisibility(View.VISIBLE);
                btbuy.setText("付款");
                break;
            case "待收货":
                btbuy.setVisibility(View.VISIBLE);
                btbuy.setText("确认收货");
                break;
            case "等待客户确认":
                if ("等待客户确认".equals(bean.getState_text())) {
                    btbuy.setVisibility(View.VISIBLE);
                    btbuy.setText("确认");
                } else {
                    btbuy.setVisibility(View.GONE);
                }
                break;
            case "已完成":
                btbuy.setVisibility(View.GONE);
                break;
            default:
                btbuy.setVisibility(View.GONE);
                break;
        }
    }

    private void showDialog() {
        // The dialog is built on baseActivity because a Dialog needs an activity window. The
        // content view is inflated with a null parent and wired by initDialogListener before
        // setContentView.
        payDialog = new Dialog(baseActivity, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(Global.mContext).inflate(R.layout.pay_dialog, null);
        initDialogListener(view);
        payDialog.setContentView(view);
        Window dialogWindow = payDialog.getWindow();
        // Bottom gravity, zeroed decor padding and a MATCH_PARENT width together make the sheet
        // span the screen's bottom edge. Without clearing the padding, the window's default inset
        // would remain at the sides.
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        payDialog.show();
        initListener();
    }

    //支付宝支付
    private String orderString;

    /**
     * Every pay option uses the trade number of the bound order. The WeChat and Alipay options
     * check Beans.error first and return after a toast if it is nonzero.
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
                // Every field of PayReq comes from the server response except packageValue. The
                // WeChat SDK expects the fixed "Sign=WXPay" there for app payments. A nonzero
                // error shows the server message before any getData() call.
                okHttpUtils.ordersWechat("5", bean.getTrade_no(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {

                        Beans beans = gson.fromJson(body, Beans.class);
                        if (beans.getError() != 0) {
                            Global.showToast(beans.getMsg());
                            return;
                        }
                        WeChatPayEntity weChatPayEntity = gson.fromJson(body, WeChatPayEntity.class);
                        // If the installed WeChat reports a support level under this threshold, a
                        // toast is shown and no request is sent.
                        if (api.getWXAppSupportAPI() < 570425345) {
                            Global.showToast("当前微信版本不支持支付");
                            return;
                        }
                        PayReq payReq = new PayReq();
                        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                        payReq.appId = weChatPayEntity.getData().getAppid();
                        payReq.partnerId = weChatPayEntity.getData().getPartnerid();
                        payReq.prepayId = weChatPayEntity.getData().getPrepayid();
                        payReq.packageValue = "Sign=WXPay";
                        payReq.nonceStr = weChatPayEntity.getData().getNoncestr();
                        payReq.timeStamp = weChatPayEntity.getData().getTimestamp();
                        payReq.sign = weChatPayEntity.getData().getSign();
                        //支付
                        api.sendReq(payReq);
                        MyApp.type = 0;
                    }
                });
            }
        });
        llpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the error check, the reply's order string is handed to Alippay, which runs
                // the Alipay SDK off this thread.
                okHttpUtils.orderAlipay(bean.getTrade_no(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        Beans beans = gson.fromJson(body, Beans.class);
                        if (beans.getError() != 0) {
                            Global.showToast(beans.getMsg());
                            return;
                        }
                        AlipayEntity alipayEntity = gson.fromJson(body, AlipayEntity.class);


                        //开启子线程调用支付宝SDK
                        Alippay(alipayEntity);

                    }
                });
            }
        });
        tonly_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler uses its own OkHttpUtils instance, not the shared field.
                OkHttpUtils okHttpUtils = new OkHttpUtils();
                okHttpUtils.ordersTonlyAlipay(bean.getTrade_no(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        // Success is judged by SuccessBean.error. On 0 the whole body becomes the
                        // TonlyBean extra, sent along with the order id, the count price and type
                        // "order". Otherwise the message shown is read from a TonlyBean parse of
                        // the same body.
                        SuccessBean successBean = gson.fromJson(body, SuccessBean.class);
                        if (successBean.getError() == 0) {
                            tonlyBean = gson.fromJson(body, TonlyBean.class);
                            Intent intent = new Intent(Global.mContext, TonlyActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("tonly",tonlyBean);
                            intent.putExtras(bundle);
                            intent.putExtra("id", bean.getOrders_id());
                            intent.putExtra("money", bean.getCount_price());
                            intent.putExtra("type", "order");
                            baseActivity.startActivity(intent);
                        }else{
                            TonlyBean errorBean = gson.fromJson(body, TonlyBean.class);
                            Global.showToast(errorBean.getMsg());
                        }
                    }
                });

            }
        });
        llbalancepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored flag of "0" sends the user to set a payment password first, and the
                // sheet stays open. Any other value opens the password popup and dismisses the
                // sheet, while a null stored value would throw on equals.
                if (PreferencesUtils.getString(Global.mContext, "is_set_pay_passward").equals("0")) {
                    Global.showToast("请设置支付密码");
                    Intent intent = new Intent(Global.mContext, ReinstallpayPasswrodActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Global.mContext.startActivity(intent);
                } else {
                    balancePay();
                    payDialog.dismiss();
                }
            }
        });

    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * posted as a message to mHandler.
     */
    private void Alippay(AlipayEntity alipayEntity) {

        /**
         * 支付宝支付
         */

        orderString = alipayEntity.getData().getOrders_string();
        // The runnable reads orderString from the field, so the field must be assigned before the
        // thread starts, as it is just above.
        Runnable payRunnable = new Runnable() {

            /**
             * 异步获取
             */
            @Override
            public void run() {
                PayTask alipay = new PayTask(baseActivity);
                Map<String, String> result = alipay.payV2(orderString, true);
                // The whole result map is logged under the tag "msp" before it is posted.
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast is unchecked. It holds because the pay runnable is the only sender
                    // shown and always puts the payV2 result map in obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the payment screen gets the order id and count price, and the
                        // host activity finishes without removing the order from the list.
                        Intent intent = new Intent(Global.mContext, PaySuccessActivity.class);
                        intent.putExtra("id", bean.getOrders_id());
                        intent.putExtra("money", bean.getCount_price());
                        baseActivity.startActivity(intent);
                        baseActivity.finish();
                    } else {

                        Global.showToast("支付失败");
                        // Any other status shows a failure toast and closes the pay sheet, but
                        // leaves the order unpaid in the list.
                        payDialog.dismiss();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * This one client is shared by the row's requests, except the tonly handler, which builds its
     * own.
     */
    private OkHttpUtils okHttpUtils=new OkHttpUtils();
    /**
     * The popup is anchored at the bottom of the layoutContent view found from the root view.
     * Entering a password starts a two-step request: first a pay token is fetched, then the
     * balance payment is made.
     */
    private void balancePay() {
        final PopEnterPassword popEnterPassword = new PopEnterPassword(baseActivity);
        //显示窗口
        popEnterPassword.showAtLocation((View) getRootView().findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnPayResult(new PopEnterPassword.OnPayResult() {


            @Override
            public void onPayResult(final String payPassword) {
                // ConstUtils derives a token from the entered password. Both the token and the raw
                // password go to the token request.
                final String payToken = ConstUtils.getPayToken(payPassword);
                initNetworks(payToken, payPassword);
            }

        });
        // The fee line is fixed at ￥0, and the amount shows the order's count price.
        popEnterPassword.getTextShouxuFei().setText("额外扣除￥0元手续费");
        popEnterPassword.getTextAmount().setText("￥" + bean.getCount_price());
        popEnterPassword.setTT("订单支付");
        popEnterPassword.setV();
    }

    private void initNetworks(final String payToken, final String payPassword) {
        // The count price becomes a string by concatenation. With error 0 and msg "ok", the
        // returned pay_token is passed to pay. With error 0 and any other msg, nothing happens and
        // no message is shown.
        okHttpUtils.getPayToken(payToken, payPassword, bean.getCount_price() + "", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    Global.showToast(beans.getMsg());
                } else {
                    NetWorksEntity netWorksEntity1 = gson.fromJson(body, NetWorksEntity.class);
                    if (netWorksEntity1.getMsg().equals("ok")) {
                        pay(netWorksEntity1.getData().getPay_token());
                    }
                }

            }
        });

    }

    private void pay(String pay_token) {
        // On "ok" the row is removed, the shop is messaged, the success screen opens and the host
        // activity finishes. Any other msg is shown as a toast and the row stays.
        okHttpUtils.ordersBalance(bean.getCount_price() + "", pay_token,bean.getTrade_no(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // Only msg decides the outcome here, and the error field is not read. Any msg
                // other than "ok" is shown as a toast.
                NetworkEntity entity = gson.fromJson(body, NetworkEntity.class);
                if (entity.getMsg().equals("ok")) {
                    Global.showToast("支付成功");
                    List<WaitDaliverEntity.DataBean> dataBeen = baseAdapter.getmListDatas();

                    // The order is removed from the shared list before the host activity is
                    // finished.
                    dataBeen.remove(bean);
                    baseAdapter.notifyDataSetChanged();
                    EMMessage message = EMMessage.createTxtSendMessage("我已经付款请尽快发货哦", bean.getShop_user_kxnum());
                    if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "AVATAR_URL"))) {
                        message.setAttribute("fromAvatar", PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));
                    }
                    if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "nick"))) {
                        message.setAttribute("fromNickname", PreferencesUtils.getString(Global.mContext, "nick"));
                    }
                    EMClient.getInstance().chatManager().sendMessage(message);
                    Intent intent = new Intent(Global.mContext, PaySuccessActivity.class);
                    intent.putExtra("id", bean.getOrders_id());
                    intent.putExtra("money", bean.getCount_price());
                    baseActivity.startActivity(intent);
                    baseActivity.finish();
                } else {
                    Global.showToast(entity.getMsg());
                }
            }
        });
    }


    /**
     * This class is nested without static, so each Entity instance is tied to an enclosing
     * AllOrderHolder. Its data field holds a trade number and a pay price.
     */
    class Entity {

        /**
         * error : 0
         * msg : 下单成功
         * data : {"trade_no":"2018031610560714","pay_price":"123"}
         */

        private int error;
        private String msg;
        private Entity.DataBean data;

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

        public Entity.DataBean getData() {
            return data;
        }

        public void setData(Entity.DataBean data) {
            this.data = data;
        }

        /**
         * This class is also non-static, so each DataBean needs an enclosing Entity. Both of its
         * fields are strings, including the price.
         */
        public class DataBean {
            /**
             * trade_no : 2018031610560714
             * pay_price : 123
             */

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
}
