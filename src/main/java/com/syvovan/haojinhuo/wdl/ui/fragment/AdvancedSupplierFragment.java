/*
 * Lets a supplier pick one of three top-placement tiers, choose a package within that tier, and
 * pay for it by balance, WeChat, Alipay or a "tonly" channel. initNetwork loads the tiers, builds
 * one AdvancedAdapter per tier and selects the first. Tier clicks then swap the grid's adapter and
 * reset id and money to that tier's first package, while taps in the grid overwrite them through
 * the OnSelect callback. Confirm opens the payment dialog, either directly or after a
 * remaining-time dialog, and every payment path sends currentEntity's poster combo id together
 * with id. These shared fields are only set by selectMeal, so it must run before any payment.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.AdvancedEntity;
import com.syvovan.haojinhuo.wdl.bean.AdvancedsEntity;
import com.syvovan.haojinhuo.wdl.bean.AlipayEntity;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.bean.TonlyBean;
import com.syvovan.haojinhuo.wdl.bean.WeChatPayEntity;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.ui.activity.ReinstallpayPasswrodActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.TonlyActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.AdvancedAdapter;
import com.syvovan.haojinhuo.wdl.ui.adapter.RichAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.FullyGridLayoutManager;
import com.syvovan.haojinhuo.wdl.ui.view.PopEnterPassword;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PayResult;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdvancedSupplierFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Tier buttons: 0 gold, 1 silver, 2 bronze. The index must match the position passed to
     * selectMeal, so the highlighted button and the shown data stay in step.
     */
    private AutoLinearLayout[] all = new AutoLinearLayout[3];

    private TextView[] tv = new TextView[3];

    private TextView tvfive;

    private RecyclerView rcvMeal;
    /**
     * One adapter per tier, in the same order as the server's data list. It stays null until the
     * first response arrives, and selectMeal checks for that.
     */
    private List<AdvancedAdapter> adapterList;
    private AdvancedAdapter currentAdvancedAdapter;

    private AutoLinearLayout currentAll;

    private TextView currentTv;

    private TextView tvone;
    private TextView tvtwo;
    private TextView tvthree;
    private TextView tvfour;
    private TextView tvcencel;
    private TextView tvlineup;

    /**
     * The selected tier. The confirm listener and every payment method read it, so they depend on
     * selectMeal having run at least once.
     */
    private AdvancedEntity.DataBean currentEntity;

    /**
     * Payment rows of the pay dialog: 0 balance, 1 WeChat, 2 Alipay, 3 tonly. initDia fills the
     * array again each time it inflates a new dialog.
     */
    private AutoLinearLayout[] allPay = new AutoLinearLayout[4];
    private AutoLinearLayout allbalance;
    private AutoLinearLayout allwechat;
    private AutoLinearLayout allalipay;
    private AutoLinearLayout alldc;
    private TextView tvConfirm;
    private AdvancedEntity advancedEntity;
    /**
     * Message code the Alipay worker thread posts and mHandler matches.
     */
    public static final int SDK_PAY_FLAG = 1;
    private Dialog dialog;
    private AutoLinearLayout alluupay;
    /**
     * The selected payment row. Its view id decides which payment method runs when tvPay is
     * tapped.
     */
    private AutoLinearLayout currentPay;
    private TextView tvPay;
    private OkHttpUtils okHttpUtils;
    /**
     * Combo id and price of the chosen package. They start as the tier's first detail entry and
     * are replaced by grid taps.
     */
    private String id;
    private String money;
    private TextView tvDw;
    private TextView tvtime;
    private TextView tvlevel;
    private AutoLinearLayout allgoldmedal;
    private AutoLinearLayout allsilvermedal;
    private AutoLinearLayout allbronzemedal;

    @Override
    protected View initSubSuccee() {
        return null;
    }

    /**
     * WeChat API handle, created and registered in initViews and used by payWX to send the payment
     * request.
     */
    protected IWXAPI api;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_advanced_supplier, null);
        AppManager.getAppManager().addActivity(mActivity);
        return view;
    }

    @Override
    protected void initViews(View view) {
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        rcvMeal = (RecyclerView) view.findViewById(R.id.rcv_meal);
        // Two-column grid that shows the packages of the selected tier.
        rcvMeal.setLayoutManager(new FullyGridLayoutManager(mActivity, 2));

        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvDw = (TextView) view.findViewById(R.id.tv_dw);
        all[2] = (AutoLinearLayout) view.findViewById(R.id.all_bronze_medal);
        all[1] = (AutoLinearLayout) view.findViewById(R.id.all_silver_medal);
        all[0] = (AutoLinearLayout) view.findViewById(R.id.all_gold_medal);

        // selectMedal clears the previous selection first, so currentAll must be non-null
        // beforehand. Seeding it with all[0] makes selectMedal(0) simply highlight gold.
        currentAll = all[0];
        currentTv = tv[0];
        selectMedal(0);

        // selectMeal writes to these two views, and it only runs after the network response
        // arrives.
        tvtime = (TextView) view.findViewById(R.id.tv_time);
        tvlevel = (TextView) view.findViewById(R.id.tv_level);

        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses any progress dialog still showing, such as the one payWX opens before handing
        // off to WeChat.
        mActivity.dismissProgressDialog();
    }

    @Override
    protected void initNet() {
        initNetwork();
    }

    @Override
    protected void initNetwork() {
        mActivity.showProgressDialog("加载");
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // The same "9" argument is passed to every combo endpoint in this class.
        okHttpUtils.comboRecordList("9", new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                // The body is parsed first as Beans only to check its error code. A nonzero code
                // shows a toast and the full entity is never built.
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast("网络连接超时");
                } else {
                    advancedEntity = gson.fromJson(body, AdvancedEntity.class);
                    adapterList = new ArrayList<>();
                    // Expects at least three tiers in data. Indices 0 to 2 line up with the gold,
                    // silver and bronze buttons, and a shorter list throws
                    // IndexOutOfBoundsException.
                    adapterList.add(new AdvancedAdapter(mActivity, advancedEntity.getData().get(0).getDetail(), false));
                    adapterList.add(new AdvancedAdapter(mActivity, advancedEntity.getData().get(1).getDetail(), false));
                    adapterList.add(new AdvancedAdapter(mActivity, advancedEntity.getData().get(2).getDetail(),false));
                    // Selects the gold tier, which matches the button initViews highlighted.
                    selectMeal(0);
                    selectMeal(0);
                    mActivity.dismissProgressDialog();
                }
            }
        });

    }

    private void initListener() {
        for (int i = 0; i < all.length; i++) {
            all[i].setOnClickListener(this);
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id stays empty until the first response runs selectMeal, so tapping confirm
                // before the data loads only shows a toast.
                if(TextUtils.isEmpty(id)){
                    showToast("请选择套餐");
                }else {
                    // A remaining time of "0" goes straight to payment. Any other value first
                    // shows initDialog with the remaining time, and its line-up button leads on to
                    // initDia.
                    if(currentEntity.getSurplus_time_num().equals("0")){
                        initDia();
                    }else{
                        initDialog();
                    }
                }
            }
        });
    }

    private void initDia() {
        // Each call inflates a fresh dialog and refills allPay, so currentPay and the click
        // listeners always point at rows of the current dialog.
        View view = inflater.inflate(R.layout.dialog_pay, (ViewGroup) mRootView, false);

        tvPay = (TextView) view.findViewById(R.id.tv_pay);
        allPay[3] = (AutoLinearLayout) view.findViewById(R.id.tonly_pay);
        allPay[2] = (AutoLinearLayout) view.findViewById(R.id.all_alipay);
        allPay[1] = (AutoLinearLayout) view.findViewById(R.id.all_wechat);
        allPay[0] = (AutoLinearLayout) view.findViewById(R.id.all_balance);

        dialog = Global.showDialog(mActivity, view);

        // currentPay is seeded with the balance row so selectPay has something to clear.
        // selectPay(1) then makes WeChat the default choice.
        currentPay = allPay[0];

        selectPay(1);

        dialog.show();

        for (int i = 0; i < allPay.length; i++) {
            allPay[i].setOnClickListener(this);
        }

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the selected row's id. Every branch dismisses the dialog before
                // starting a payment, except balance when no payment password is set.
                switch (currentPay.getId()) {
                    case R.id.all_balance:  //余额支付
                        // A stored value of "0" means no payment password has been set. The dialog
                        // stays open and the password screen is launched instead.
                        if (PreferencesUtils.getString(Global.mContext, "is_set_pay_passward").equals("0")) {
                            showToast("请设置支付密码");
                            Intent intent = new Intent(Global.mContext, ReinstallpayPasswrodActivity.class);
                            // The activity is started from Global.mContext. When that is not an
                            // Activity context, Android requires FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Global.mContext.startActivity(intent);
                            return;
                        } else {
                            dialog.dismiss();
                            payToken();
                        }

                        break;
                    case R.id.all_alipay:
                        dialog.dismiss();
                        payAli();
                        break;
                    case R.id.all_wechat:
                       dialog.dismiss();
                        payWX();
                        break;
                    case R.id.tonly_pay:
                        dialog.dismiss();
                        tonlyAli();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void tonlyAli() {
        okHttpUtils = new OkHttpUtils();
        // The response is parsed into TonlyBean and handed to TonlyActivity as the serializable
        // extra "tonly", with type "advan". That activity carries the flow on from there.
        okHttpUtils.comboRecordTonly("9", currentEntity.getPoster_combo_id(), id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                TonlyBean tonlyBean = gson.fromJson(body, TonlyBean.class);
                Intent intent = new Intent(Global.mContext, TonlyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("tonly", tonlyBean);
                intent.putExtras(bundle);
                intent.putExtra("type", "advan");
                startActivity(intent);
            }
        });
    }

    private void payAli() {
        okHttpUtils = new OkHttpUtils();
        okHttpUtils.comboRecordAlipay("9", currentEntity.getPoster_combo_id(), id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                AlipayEntity alipayEntity = gson.fromJson(body, AlipayEntity.class);
                Alippay(alipayEntity);
            }
        });

    }

    private void Alippay(AlipayEntity alipayEntity) {
        // Despite the variable name, this holds the order string returned by the server, which
        // payV2 takes as the order info.
        final String RSA_PRIVATE = alipayEntity.getData().getOrders_string();

        // PayTask.payV2 blocks, so it runs on a worker thread. The result map goes back through
        // mHandler so that the toasts run on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // The second argument asks the SDK to show its own loading indicator while paying.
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
     * The handler is created when the fragment is constructed, normally on the main thread, so
     * handleMessage runs there too.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        showToast("置顶成功");
                        // Balance payment sets this same flag on success, and payWX sets it once
                        // its request has been sent.
                        MyApp.supplierRefash = true;
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void payWX() {
        okHttpUtils = new OkHttpUtils();
        // This progress dialog is not dismissed in the callback; onResume hides it when the
        // fragment returns.
        mActivity.showProgressDialog("");
        okHttpUtils.comboRecordWechat("9", currentEntity.getPoster_combo_id(), id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {

                WeChatPayEntity weChatPayEntity = gson.fromJson(body, WeChatPayEntity.class);


                // When the installed WeChat reports an API level below this constant, only a toast
                // is shown and no PayReq is sent.
                if (api.getWXAppSupportAPI() < 570425345) {
                    showToast("当前微信版本不支持支付");
                    return;
                }
                // Every PayReq field except packageValue comes from the server's signed data.
                // packageValue is the fixed "Sign=WXPay" that the WeChat SDK expects.
                PayReq payReq = new PayReq();
                api.registerApp("YOUR_WECHAT_APP_ID");
                payReq.appId = weChatPayEntity.getData().getAppid();
                payReq.partnerId = weChatPayEntity.getData().getPartnerid();   //微信支付分配得商户号
                LogUtil.d("==" + weChatPayEntity.getData().getPartnerid());
                payReq.prepayId = weChatPayEntity.getData().getPrepayid();      //微信返回得支付交易id
                LogUtil.d("==" + weChatPayEntity.getData().getPrepayid());
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = weChatPayEntity.getData().getNoncestr();       //随机字符串
                LogUtil.d("==" + weChatPayEntity.getData().getNoncestr());
                payReq.timeStamp = weChatPayEntity.getData().getTimestamp();       //时间戳

                LogUtil.d("==" + weChatPayEntity.getData().getTimestamp());

                payReq.sign = weChatPayEntity.getData().getSign();
                LogUtil.d("==" + weChatPayEntity.getData().getSign());

                // sendReq only hands the request over to WeChat. The payment result arrives later
                // and outside this class, so MyApp.type and the refresh flag are set before the
                // outcome is known.
                api.sendReq(payReq);
                MyApp.type = 2;
                MyApp.supplierRefash = true;

            }
        });
    }

    private void payToken() {
        // Shows the password popup at the bottom of layoutContent. Entering a password turns it
        // into a pay token and starts the two-step balance payment.
        PopEnterPassword popEnterPassword = new PopEnterPassword(mActivity);
        popEnterPassword.showAtLocation(
                (View) mRootView.findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnPayResult(new PopEnterPassword.OnPayResult() {
            @Override
            public void onPayResult(String payPassword) {
                String payToken = ConstUtils.getPayToken(payPassword);
                initNetworks(payToken, payPassword);
            }
        });
        popEnterPassword.getTextShouxuFei().setText("额外扣除￥0元手续费");
        // The amount shown is money, the price of the currently chosen package.
        popEnterPassword.getTextAmount().setText("￥" + money);
        popEnterPassword.setTT("支付高级置顶");
    }

    private void initNetworks(String payToken, String payPassword) {
        okHttpUtils = new OkHttpUtils();
        // Step one sends the token, password and amount and gets back a server pay_token. Step
        // two, payAD, spends that token on the selected combo.
        okHttpUtils.getPayToken(payToken, payPassword, money, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                } else {
                    AdvancedsEntity advancedsEntity = gson.fromJson(body, AdvancedsEntity.class);
                    // Continues only when msg is "ok". Any other message ends the flow without a
                    // toast.
                    if (advancedsEntity.getMsg().equals("ok")) {
                        payAD(advancedsEntity.getData().getPay_token());
                    }
                }
            }
        });

    }

    private void payAD(String pay_token) {
        // Reuses the okHttpUtils instance that initNetworks created.
        okHttpUtils.comboRecordBalance("9", currentEntity.getPoster_combo_id(), id, pay_token, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                LogUtil.d(body + "===========");
                NetworkEntity netWorksEntity = gson.fromJson(body, NetworkEntity.class);
                if (netWorksEntity.getMsg().equals("ok")) {
                    showToast("置顶成功");
                    MyApp.supplierRefash = true;
                } else {
                    // A message other than "ok" is shown to the user, followed by a hint to check
                    // the network.
                    showToast(netWorksEntity.getMsg() + "请检查网络");
                }
            }
        });
    }

    private void initDialog() {
        // Dialog showing the selected tier's remaining time, with a cancel button and a line-up
        // button.
        View view = inflater.inflate(R.layout.dialog_advanced, (ViewGroup) mRootView, false);

        tvcencel = (TextView) view.findViewById(R.id.tv_cencel);
        tvlineup = (TextView) view.findViewById(R.id.tv_line_up);
        TextView tvtime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvDW = (TextView) view.findViewById(R.id.tv_dw);

        // This local dialog is separate from the dialog field that initDia sets, so dismissing one
        // leaves the other alone.
        final Dialog dialog = Global.showDialogPT(mActivity, view);
        dialog.show();
        tvlineup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay dialog is opened first, then this dialog is dismissed.
                initDia();
                dialog.dismiss();
            }
        });
        tvcencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvtime.setText(currentEntity.getSurplus_time_num());
        tvDW.setText(currentEntity.getSurplus_time_unit_text());

    }

    /**
     * Deselects the old row, then selects the new one. For example, selectPay(2) after the default
     * deselects WeChat (1) and selects Alipay (2).
     */
    private void selectPay(int position) {
        currentPay.setSelected(false);
        currentPay = allPay[position];
        currentPay.setSelected(true);
    }

    private void selectMedal(int position) {
        currentAll.setSelected(false);
        currentAll = all[position];
        currentAll.setSelected(true);
    }

    private void selectMeal(int position) {
        // Guards taps that arrive before the data does. The medal highlight has already moved, but
        // the shown tier data stays unchanged.
        if (adapterList == null || advancedEntity == null) {
            return;
        }
        currentAdvancedAdapter = adapterList.get(position);

        currentEntity = advancedEntity.getData().get(position);
        currentEntity.isSelect = true;
        tvtime.setText(currentEntity.getSurplus_time_num());
        tvDw.setText(currentEntity.getSurplus_time_unit_text());
        // Resets the choice to the tier's first package; a tier with an empty detail list throws
        // here. Example: selecting silver makes id and money the combo id and price of
        // data[1].detail[0].
        id = currentEntity.getDetail().get(0).getCombo_id();
        money = currentEntity.getDetail().get(0).getPrice();

        rcvMeal.setAdapter(currentAdvancedAdapter);
        // The listener is replaced on each selection, so only taps in the grid now showing can
        // overwrite id and money.
        currentAdvancedAdapter.setOnSelect(new RichAdapter.OnSelect() {
            @Override
            public void setOnSelect(String ids, String moneys) {
                id = ids;
                money = moneys;
            }
        });
        // Shows the tier name and writes the time and unit again from the same entry.
        tvlevel.setText(advancedEntity.getData().get(position).getName());
        tvtime.setText(advancedEntity.getData().get(position).getSurplus_time_num());
        tvDw.setText(advancedEntity.getData().get(position).getSurplus_time_unit_text());
    }


    @Override
    public void onClick(View v) {
        // One handler serves both the payment rows in the dialog and the tier buttons, told apart
        // by view id.
        switch (v.getId()) {
            case R.id.tonly_pay:
                selectPay(3);
                break;
            case R.id.all_wechat:
                selectPay(1);
                break;
            case R.id.all_alipay:
                selectPay(2);
                break;
            case R.id.all_balance:
                selectPay(0);
                break;

            // Each tier click moves the highlight and loads the data with the same index.
            case R.id.all_gold_medal:
                selectMedal(0);
                selectMeal(0);
                break;
            case R.id.all_silver_medal:
                selectMedal(1);
                selectMeal(1);
                break;
            case R.id.all_bronze_medal:
                selectMedal(2);
                selectMeal(2);
                break;
            default:
                break;
        }
    }

}
