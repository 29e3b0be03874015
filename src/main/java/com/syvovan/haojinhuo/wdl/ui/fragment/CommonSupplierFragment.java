/*
 * Shows the supplier's ranking and remaining top uses, and lets the user push the listing to the
 * top through mealTop. When the server refuses the top action, a package dialog is filled from
 * userTopCombo, then a payment dialog sends the chosen package or poster time through balance,
 * WeChat, Alipay or the tonly flow. State is shared through fields: netWorksEntity is cached by
 * initNetwork, commonSupplierEntity and positions hold the loaded packages and the chosen index,
 * currentPay holds the chosen payment row, and okHttpUtils is replaced by several entry points.
 * initNetwork must have succeeded before payWx or payToken, and a package dialog must have loaded
 * before any combo payment; a successful Alipay or balance purchase calls mealTop again.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.syvovan.haojinhuo.wdl.utils.PayResult;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.AlipayEntity;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.CommonSupplierEntity;
import com.syvovan.haojinhuo.wdl.bean.NetWorksEntity;
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.bean.TonlyBean;
import com.syvovan.haojinhuo.wdl.bean.WeChatPayEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.ReinstallpayPasswrodActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.TonlyActivity;
import com.syvovan.haojinhuo.wdl.ui.view.FullyGridLayoutManager;
import com.syvovan.haojinhuo.wdl.ui.view.PopEnterPassword;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.DateUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonSupplierFragment extends BaseFragment implements View.OnClickListener {
    /**
     * what code that Alippay's worker thread gives its result message, so that mHandler can tell
     * the Alipay result apart from other messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    protected IWXAPI api;
    private NetWorksEntity netWorksEntity;
    private TextView tvNum;
    private TextView tvRank;
    /**
     * Payment row currently marked selected; the pay button switches on its id, and selectPay
     * needs it non-null to clear the previous choice.
     */
    private AutoLinearLayout currentPay;
    private Dialog dialogPay;
    /**
     * Rows filled by mealBuyAD or initDia in a fixed order (0 balance, 1 WeChat, 2 Alipay, 3
     * tonly); onClick maps row ids to these same indexes.
     */
    private AutoLinearLayout[] allPay = new AutoLinearLayout[4];
    private ImageView ivstick;
    private String surplus_user_top_combo_num;
    private PopEnterPassword popEnterPassword;
    private OkHttpUtils okHttpUtils;
    private NetworkEntity entity;
    private TextView tvMoney;
    private MealAdapter mealAdapter;
    private CommonSupplierEntity commonSupplierEntity;
    /**
     * Index into combo_list of the package the user picked; reset to 0 each time a package dialog
     * opens and read by every combo payment method.
     */
    private int positions;
    private TextView tvPay;
    private TextView tvTime;
    private NormalAlertDialog dialog;
    private TextView tvranking;

    /**
     * Receives the result map that Alippay's background thread posts, so the toast, mealTop and
     * finish all run on the handler's thread rather than the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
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
                        showToast("购买成功");
                       // Runs the top action again now that the purchase went through.
                       mealTop();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("购买失败");
                        // A failed or cancelled payment closes the host activity rather than
                        // leaving the dialogs open.
                        mActivity.finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Loads ranking data, then consumes a pending top request: when the stored "isTop" flag is "1"
     * (an absent key reads as "0"), it runs mealTop once and writes "0" back so it does not repeat
     * on the next load.
     */
    @Override
    protected void initNet() {
        initNetwork();
        if (PreferencesUtils.getString(Global.mContext, "isTop", "0").equals("1")) {
            mealTop();
            PreferencesUtils.putString(Global.mContext, "isTop", "0");
        }
        mActivity.dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.dismissProgressDialog();
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_common_supplier, null);
        return view;
    }

    /**
     * The WeChat API is created and registered here, before any payment can run. tvRank and
     * tvranking are bound to the same view id.
     */
    @Override
    protected void initViews(View view) {
        api = WXAPIFactory.createWXAPI(mActivity, "WECHAT_APP_ID_PLACEHOLDER");
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        tvRank = (TextView) view.findViewById(R.id.tv_ranking);
        ivstick = (ImageView) view.findViewById(R.id.iv_stick);
        tvNum = (TextView) view.findViewById(R.id.tv_num);
        tvranking = (TextView) view.findViewById(R.id.tv_ranking);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        ivstick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog opened here is dismissed inside mealTop, on whichever result
                // branch it ends in.
                mActivity.showProgressDialog("");
                mealTop();
            }
        });
    }

    /**
     * Fills the package dialog from commonSupplierEntity. When is_show_time is "1" the remaining
     * count is shown and the end time is hidden. Otherwise the count reads "无限" and the end time,
     * given in seconds, is multiplied by 1000 for DateUtils; for example "60" becomes 60000 ms.
     * Prices start from combo_list index 0, to match positions being reset to 0 by the caller, so
     * the list must not be empty.
     */
    private void initDialog(View inflate, CommonSupplierEntity commonSupplierEntity, Dialog dialog) {
        RecyclerView rcvMeal = (RecyclerView) inflate.findViewById(R.id.rcv_meal);
        TextView tvBuyMeal = (TextView) inflate.findViewById(R.id.tv_buy_meal);
        TextView tvCount = (TextView) inflate.findViewById(R.id.tv_count);
        rcvMeal.setLayoutManager(new FullyGridLayoutManager(mActivity, 2));
        tvMoney = (TextView) inflate.findViewById(R.id.tv_money);
        TextView tvTime = (TextView) inflate.findViewById(R.id.tv_time);
        if (commonSupplierEntity.getData().getIs_show_time().equals("1")) {

            tvTime.setVisibility(View.GONE);
            tvCount.setText(commonSupplierEntity.getData().getSurplus_user_top_combo_num());

        } else {
            tvTime.setVisibility(View.VISIBLE);
            //获取商品时间秒数
            long l = Long.parseLong(commonSupplierEntity.getData().getSurplus_user_top_combo_end_time()) * 1000;
            //转成时间字符串
            String date = DateUtils.getDateTime(l);
            tvTime.setText("（截至" + date + ")");
            tvCount.setText("无限");
        }
        tvMoney.setText("¥" + commonSupplierEntity.getData().getCombo_list().get(0).getPrice());
        TextView tvPrice = (TextView) inflate.findViewById(R.id.tv_price);
        tvPrice.getPaint().setAntiAlias(true);
        // OR-ing the strike-through flag into the existing flags keeps anti-aliasing and other
        // paint flags set.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvPrice.setText(commonSupplierEntity.getData().getCombo_list().get(0).getOriginal_price());
        mealAdapter = new MealAdapter(commonSupplierEntity.getData().getCombo_list(), mActivity);
        mealAdapter.setOnClickSelectListener(new MealAdapter.OnClickSelectListener() {
            @Override
            public void onClickSelect(View view, int position) {
                // Selection updates the shared index, the highlighted item and both price texts
                // together, so the payment that follows charges the package on display.
                positions = position;
                mealAdapter.setSelect(position);
                String price = commonSupplierEntity.getData().getCombo_list().get(position).getPrice();
                String original_price = commonSupplierEntity.getData().getCombo_list().get(position).getOriginal_price();
                tvMoney.setText("¥" + price);
                tvPrice.setText(original_price);
            }
        });
        tvBuyMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment dialog first and then closes the package dialog, because the
                // payment methods read positions and commonSupplierEntity, which stay set.
                mealBuyAD();
                dialog.dismiss();
            }
        });
        rcvMeal.setAdapter(mealAdapter);
    }

    /**
     * Builds the payment dialog for buying a package. WeChat and balance go to the combo payment
     * methods (payAdWx, payAdToken), which are priced by the selected package. currentPay is set
     * to row 0 before selectPay(1) so that there is a row to clear, which leaves WeChat
     * preselected.
     */
    private void mealBuyAD() {
        View view = inflater.inflate(R.layout.dialog_pay, (ViewGroup) mRootView, false);
        tvPay = (TextView) view.findViewById(R.id.tv_pay);
        allPay[3] = (AutoLinearLayout) view.findViewById(R.id.tonly_pay);
        allPay[2] = (AutoLinearLayout) view.findViewById(R.id.all_alipay);
        allPay[1] = (AutoLinearLayout) view.findViewById(R.id.all_wechat);
        allPay[0] = (AutoLinearLayout) view.findViewById(R.id.all_balance);
        dialogPay = Global.showDialog(mActivity, view);
        currentPay = allPay[0];
        selectPay(1);
        dialogPay.show();
        for (int i = 0; i < allPay.length; i++) {
            allPay[i].setOnClickListener(this);
        }
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentPay.getId()) {
                    case R.id.tonly_pay:
                        tonlyAli();
                        dialogPay.dismiss();
                        break;
                    case R.id.all_wechat:
                        payAdWx();
                        dialogPay.dismiss();
                        break;
                    case R.id.all_alipay:
                        payAli();
                        dialogPay.dismiss();
                        break;
                    case R.id.all_balance:
                        // When no payment password is set, the setup screen is opened and the
                        // payment dialog stays up. The activity is started through
                        // Global.mContext, so the new-task flag is added.
                        if (PreferencesUtils.getString(Global.mContext, "is_set_pay_passward").equals("0")) {
                            showToast("请设置支付密码");
                            Intent intent = new Intent(Global.mContext, ReinstallpayPasswrodActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Global.mContext.startActivity(intent);
                        } else {
                            payAdToken();
                            dialogPay.dismiss();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Records a tonly order for the selected package ("32", poster_combo_id, combo_id). The parsed
     * TonlyBean is passed as a Serializable extra to TonlyActivity, together with type "commom".
     */
    private void tonlyAli() {
        okHttpUtils.comboRecordTonly("32", commonSupplierEntity.getData().getCombo_list().get(positions).getPoster_combo_id(),
                commonSupplierEntity.getData().getCombo_list().get(positions).getCombo_id(), new OkHttpUtils.CallListener() {

                    @Override
                    public void call(String body) {

                        TonlyBean tonlyBean = gson.fromJson(body, TonlyBean.class);
                        Intent intent = new Intent(Global.mContext, TonlyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("tonly", tonlyBean);
                        intent.putExtras(bundle);
                        intent.putExtra("type", "commom");
                        startActivity(intent);
                    }
                });
    }

    /**
     * Requests a WeChat order for the selected package and passes the server's appid, partner,
     * prepay id, nonce, timestamp and sign into a PayReq. If the installed app reports a support
     * level below the fixed threshold, a message is shown and nothing is sent. MyApp.type is set
     * to 2 after the request is sent.
     */
    private void payAdWx() {
        okHttpUtils.comboRecordWechat("32", commonSupplierEntity.getData().getCombo_list().get(positions).getPoster_combo_id(),
                commonSupplierEntity.getData().getCombo_list().get(positions).getCombo_id(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        WeChatPayEntity weChatPayEntity = gson.fromJson(body, WeChatPayEntity.class);
                        if (api.getWXAppSupportAPI() < 570425345) {
                            showToast("当前微信版本不支持支付");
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
                        api.sendReq(payReq);
                        MyApp.type = 2;
                    }
                });
    }

    /**
     * Shows the password pop-up at the bottom of layoutContent, with the selected package price
     * and a fixed zero fee. The entered password is turned into a token by ConstUtils and handed
     * to balancePay.
     */
    private void payAdToken() {
        popEnterPassword = new PopEnterPassword(mActivity);
        popEnterPassword.showAtLocation((View) mRootView.findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnPayResult(new PopEnterPassword.OnPayResult() {
            @Override
            public void onPayResult(String payPassword) {
                String payToken = ConstUtils.getPayToken(payPassword);
                balancePay(payToken, payPassword);
            }
        });
        popEnterPassword.getTextShouxuFei().setText("额外扣除￥0元手续费");
        popEnterPassword.getTextAmount().setText("￥" + commonSupplierEntity.getData().getCombo_list().get(positions).getPrice());
        popEnterPassword.setTT("支付普通置顶");
    }

    /**
     * Replaces okHttpUtils with a new instance, which balancePayAD then reuses. The response is
     * first read as Beans. A non-zero error shows the server message. Error 0 with msg "ok" goes
     * on to spend the returned pay_token. The progress dialog is dismissed as soon as this first
     * response arrives, in both branches.
     */
    private void balancePay(String payToken, String payPassword) {
        mActivity.showProgressDialog("加载");
        okHttpUtils = new OkHttpUtils();
        okHttpUtils.getPayToken(payToken, payPassword, commonSupplierEntity.getData().getCombo_list().get(positions).getPrice(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                    mActivity.dismissProgressDialog();
                } else {
                    NetWorksEntity netWorksEntity = gson.fromJson(body, NetWorksEntity.class);
                    if (netWorksEntity.getMsg().equals("ok")) {
                        balancePayAD(netWorksEntity.getData().getPay_token());
                    }
                    mActivity.dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Spends the pay_token on the selected package and keeps the parsed response in entity. On
     * "ok" it runs mealTop so the purchase is applied at once; any other msg is shown and the
     * activity finishes.
     */
    private void balancePayAD(String pay_token) {
        okHttpUtils.comboRecordBalance("32", commonSupplierEntity.getData().getCombo_list().get(positions).getPoster_combo_id(),
                commonSupplierEntity.getData().getCombo_list().get(positions).getCombo_id(), pay_token, new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {

                        entity = gson.fromJson(body, NetworkEntity.class);
                        if (entity.getMsg().equals("ok")) {
                            showToast("购买成功");
                            mealTop();
                        } else {
                            showToast("购买失败" + entity.getMsg());
                            mActivity.finish();
                        }
                    }
                });
    }

    /**
     * Does nothing remote when the rank text already reads "1". Otherwise it asks the server to
     * continue topping and branches on the error code. 0 reloads the ranking and sets
     * MyApp.supplierRefash. 2 opens the package dialog only if the cached remaining count is "0".
     * 22 and 41 only show a message. Any other code opens the package dialog directly. Each branch
     * ends by dismissing the progress dialog.
     */
    public void mealTop() {
        if (tvRank.getText().toString().equals("1")) {
            mActivity.dismissProgressDialog();
            showToast("当前排名第一，无需再置顶");
        } else {
            okHttpUtils.userTopComboGoOn(new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {

                    Beans top = gson.fromJson(body, Beans.class);
                    if (top.getError() == 0) {
                        showToast("置顶成功");
                        initNetwork();
                        MyApp.supplierRefash = true;
                    } else if (top.getError() == 2) {
                        showToast(top.getMsg());
                        // netWorksEntity is only assigned after a successful initNetwork response,
                        // so it can still be null here; TextUtils.isEmpty also treats a null count
                        // as empty.
                        if (netWorksEntity != null && !TextUtils.isEmpty(netWorksEntity.getData().getSurplus_user_top_combo_num())) {
                            if (netWorksEntity.getData().getSurplus_user_top_combo_num().equals("0")) {
                                okHttpUtils.userTopCombo(new OkHttpUtils.CallListener() {
                                    @Override
                                    public void call(String body) {
                                        commonSupplierEntity = gson.fromJson(body, CommonSupplierEntity.class);
                                        View inflate = inflater.inflate(R.layout.dialog_meal, null);
                                        Dialog dialog = Global.showDialog(mActivity, inflate);
                                        initDialog(inflate, commonSupplierEntity, dialog);
                                        // Set after initDialog has shown index 0's prices, so the
                                        // stored choice matches the dialog until the user picks
                                        // another package.
                                        positions = 0;
                                        dialog.show();
                                        mActivity.dismissProgressDialog();
                                    }
                                });
                            } else {
                                mActivity.dismissProgressDialog();
                            }
                        } else {
                            mActivity.dismissProgressDialog();
                        }
                    } else if (top.getError() == 22) {
                        showToast(top.getMsg());
                        mActivity.dismissProgressDialog();
                    } else if (top.getError() == 41) {
                        showToast("网络错误，请重试");
                        mActivity.dismissProgressDialog();
                    } else {
                        okHttpUtils.userTopCombo(new OkHttpUtils.CallListener() {
                            @Override
                            public void call(String body) {
                                commonSupplierEntity = gson.fromJson(body, CommonSupplierEntity.class);
                                View inflate = inflater.inflate(R.layout.dialog_meal, null);
                                Dialog dialog = Global.showDialog(mActivity, inflate);
                                initDialog(inflate, commonSupplierEntity, dialog);
                                positions = 0;
                                dialog.show();
                                mActivity.dismissProgressDialog();
                            }
                        });
                    }

                }
            });
        }

    }


    /**
     * Same payment dialog as mealBuyAD, but WeChat and balance go to payWx and payToken. These pay
     * for the poster time held in netWorksEntity rather than a package, so initNetwork must have
     * succeeded first. It is opened from the hint dialog's confirm button.
     */
    private void initDia() {
        View view = inflater.inflate(R.layout.dialog_pay, (ViewGroup) mRootView, false);
        tvPay = (TextView) view.findViewById(R.id.tv_pay);
        allPay[3] = (AutoLinearLayout) view.findViewById(R.id.tonly_pay);
        allPay[2] = (AutoLinearLayout) view.findViewById(R.id.all_alipay);
        allPay[1] = (AutoLinearLayout) view.findViewById(R.id.all_wechat);
        allPay[0] = (AutoLinearLayout) view.findViewById(R.id.all_balance);
        dialogPay = Global.showDialog(mActivity, view);
        currentPay = allPay[0];
        selectPay(1);
        dialogPay.show();
        for (int i = 0; i < allPay.length; i++) {
            allPay[i].setOnClickListener(this);
        }
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentPay.getId()) {
                    case R.id.tonly_pay:
                        tonlyAli();
                        dialogPay.dismiss();
                        break;
                    case R.id.all_wechat:
                        payWx();
                        dialogPay.dismiss();
                        break;
                    case R.id.all_alipay:
                        payAli();
                        dialogPay.dismiss();
                        break;
                    case R.id.all_balance:
                        if (PreferencesUtils.getString(Global.mContext, "is_set_pay_passward").equals("0")) {
                            showToast("请设置支付密码");
                            Intent intent = new Intent(Global.mContext, ReinstallpayPasswrodActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Global.mContext.startActivity(intent);
                        } else {
                            payToken();
                            dialogPay.dismiss();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Fetches an Alipay order string for the selected package and hands it to Alippay.
     */
    private void payAli() {
        okHttpUtils.comboRecordAlipay("32", commonSupplierEntity.getData().getCombo_list().get(positions).getPoster_combo_id(),
                commonSupplierEntity.getData().getCombo_list().get(positions).getCombo_id(), new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        AlipayEntity alipayEntity = gson.fromJson(body, AlipayEntity.class);
                        Alippay(alipayEntity);
                    }
                });
    }

    /**
     * RSA_PRIVATE holds the order string returned by the server. payV2 blocks until the user
     * finishes, so it runs on a new thread, and the result map is posted to mHandler under
     * SDK_PAY_FLAG.
     */
    private void Alippay(AlipayEntity alipayEntity) {
        final String RSA_PRIVATE = alipayEntity.getData().getOrders_string();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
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
     * Moves the highlight from the previous row to the one at position; for example, from WeChat,
     * selectPay(2) unselects row 1 and selects row 2 (Alipay).
     */
    private void selectPay(int position) {
        currentPay.setSelected(false);
        currentPay = allPay[position];
        currentPay.setSelected(true);
    }

    /**
     * Shows the confirmation hint, sized to 80% of the screen width (1080 px gives 864). Confirm
     * opens the poster-time payment dialog and, if the box is ticked, stores "hint" as "1". Cancel
     * only closes the hint.
     */
    private void initDialog() {
        View inflate = inflater.inflate(R.layout.dialig_hint, null);
        Dialog dialog = Global.showDialogPT(mActivity, inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mActivity.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕80%
        dialogWindow.setAttributes(lp);
        dialog.show();
        CheckBox cbHint = (CheckBox) inflate.findViewById(R.id.cb_hint);
        TextView tvConfirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        TextView tvCencel = (TextView) inflate.findViewById(R.id.tv_cancel);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDia();
                dialog.dismiss();
                if (cbHint.isChecked()) {
                    PreferencesUtils.putString(Global.mContext, "hint", "1");
                }
            }
        });
        tvCencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Pays for poster time by WeChat, using poster_id and poster_time_id from the cached
     * netWorksEntity. Version check and PayReq filling are the same as in payAdWx.
     */
    private void payWx() {
        mActivity.showProgressDialog("");
        okHttpUtils.posterTimeWechat(netWorksEntity.getData().getPoster_id(), netWorksEntity.getData().getPoster_time_id(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                WeChatPayEntity weChatPayEntity = gson.fromJson(body, WeChatPayEntity.class);
                if (api.getWXAppSupportAPI() < 570425345) {
                    showToast("当前微信版本不支持支付");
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
                api.sendReq(payReq);
                MyApp.type = 2;
            }
        });
    }

    /**
     * Same password pop-up as payAdToken, but it shows the price from netWorksEntity and hands the
     * token to initNetworks.
     */
    private void payToken() {
        popEnterPassword = new PopEnterPassword(mActivity);
        popEnterPassword.showAtLocation((View) mRootView.findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnPayResult(new PopEnterPassword.OnPayResult() {
            @Override
            public void onPayResult(String payPassword) {
                String payToken = ConstUtils.getPayToken(payPassword);
                initNetworks(payToken, payPassword);
            }
        });
        popEnterPassword.getTextShouxuFei().setText("额外扣除￥0元手续费");
        popEnterPassword.getTextAmount().setText("￥" + netWorksEntity.getData().getPrice());
        popEnterPassword.setTT("支付普通置顶");

    }

    /**
     * Mirrors balancePay but prices by netWorksEntity and then calls payAD. The local
     * netWorksEntity shadows the field: only pay_token is taken from this response, while payAD
     * reads the poster ids from the field.
     */
    private void initNetworks(String payToken, String payPassword) {
        mActivity.showProgressDialog("加载");
        okHttpUtils = new OkHttpUtils();
        okHttpUtils.getPayToken(payToken, payPassword, netWorksEntity.getData().getPrice(), new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                    mActivity.dismissProgressDialog();
                } else {
                    NetWorksEntity netWorksEntity = gson.fromJson(body, NetWorksEntity.class);
                    if (netWorksEntity.getMsg().equals("ok")) {
                        payAD(netWorksEntity.getData().getPay_token());
                    }
                    mActivity.dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Spends pay_token on poster time. On "ok" it sets MyApp.supplierRefash; otherwise it shows
     * the message and finishes the activity. In both cases the rank text is then set to "1", which
     * makes a later mealTop stop early.
     */
    private void payAD(String pay_token) {
        okHttpUtils.posterTimeBalance(netWorksEntity.getData().getPoster_id(), netWorksEntity.getData().getPoster_time_id(), pay_token, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {

                entity = gson.fromJson(body, NetworkEntity.class);
                if (entity.getMsg().equals("ok")) {
                    showToast("置顶成功");
                    MyApp.supplierRefash = true;
                } else {
                    showToast("置顶失败" + entity.getMsg());
                    mActivity.finish();
                }
                tvRank.setText("1");
            }
        });
    }

    /**
     * Creates the OkHttpUtils instance that later calls share, then loads the ranking. On a
     * non-zero error, the timeout toast is shown and netWorksEntity keeps its previous value. Here
     * is_show_time "0" selects the unlimited count with the end time, in seconds times 1000, while
     * initDialog tests for "1" to select the plain count.
     */
    @Override
    protected void initNetwork() {
        this.okHttpUtils = new OkHttpUtils();
        okHttpUtils.userTopPrice(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast("网络连接超时");
                } else {
                    netWorksEntity = gson.fromJson(body, NetWorksEntity.class);

                    tvRank.setText(netWorksEntity.getData().getOutrunner());
                    if (netWorksEntity.getData().getIs_show_time().equals("0")) {
                        tvNum.setText("无限");
                        tvTime.setVisibility(View.VISIBLE);
                        //获取商品时间秒数
                        long l = Long.parseLong(netWorksEntity.getData().getGetSurplus_user_top_combo_end_time()) * 1000;
                        //转成时间字符串
                        String date = DateUtils.getDateTime(l);
                        tvTime.setText("（截至" + date + ")");
                    } else {
                        tvNum.setText(netWorksEntity.getData().getSurplus_user_top_combo_num());
                        tvTime.setVisibility(View.GONE);
                    }
                    mActivity.dismissProgressDialog();
                }
            }
        });

    }

    /**
     * Maps each payment row's id to its index in allPay, which must match the order used when the
     * rows were filled.
     */
    @Override
    public void onClick(View v) {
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
        }
    }

    /**
     * Lists packages in the dialog's two-column grid. Highlighting works through viewList, the
     * item views in the order they were bound, so setSelect indexes viewList rather than data.
     */
    static class MealAdapter extends RecyclerView.Adapter<MealAdapter.MealHolder> {
        private OnClickSelectListener onClickSelectListener;
        private List<View> viewList = new ArrayList<>();
        private View currentView;
        private List<CommonSupplierEntity.DataBean.ComboListBean> data;
        private Context context;

        public MealAdapter(List<CommonSupplierEntity.DataBean.ComboListBean> data, Context context) {
            this.data = data;
            this.context = context;
        }

        @Override
        public MealHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MealHolder mealHolder = new MealHolder(LayoutInflater.from(context).inflate(R.layout.item_meal_select, parent, false));
            return mealHolder;
        }

        @Override
        public void onBindViewHolder(MealHolder holder, int position) {
            // Every bind appends its item view and reselects index 0. The first view ever bound is
            // therefore highlighted after each bind, and the list grows with repeated binds.
            viewList.add(holder.itemView);
            setSelect(0);
            holder.tvTitle.setText(data.get(position).getName());
            holder.tvFavorable.setText("(" + data.get(position).getDes() + ")");
            holder.tvPrice.setText(data.get(position).getPrice() + "元");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickSelectListener != null) {
                        // Reports the position captured at bind time together with the item view.
                        onClickSelectListener.onClickSelect(holder.itemView, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public void setOnClickSelectListener(OnClickSelectListener onClickSelectListener) {
            this.onClickSelectListener = onClickSelectListener;
        }

        /**
         * Clears the previously highlighted view, if any, and highlights viewList at type. A type
         * at or beyond the number of bound views throws IndexOutOfBoundsException.
         */
        public void setSelect(int type) {
            View view = viewList.get(type);
            if (currentView != null) {
                currentView.setSelected(false);
            }
            currentView = view;
            currentView.setSelected(true);
        }

        /**
         * Holds the three text views of one package item, filled by ButterKnife.bind through the
         * generated ViewBinder.
         */
        class MealHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_title)
            TextView tvTitle;
            @Bind(R.id.tv_price)
            TextView tvPrice;
            @Bind(R.id.tv_favorable)
            TextView tvFavorable;

            public MealHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Callback through which MealAdapter reports the clicked item view and its adapter
         * position.
         */
        interface OnClickSelectListener {
            void onClickSelect(View view, int position);
        }

    }

    /**
     * Gson-shaped holder for a response carrying error, msg and a data object with a success flag.
     */
    class Top {
        private int error;
        private String msg;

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

        private DataBean data;

        public class DataBean {


            private boolean success;

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }
        }
    }
}
