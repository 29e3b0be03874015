/*
 * Sells a privilege level. It reads a LevelEntity.DataBean from the arguments under "key", maps
 * its rank id to a banner request and description text, and shows the level's packages in a
 * two-column grid. The user picks one of four payment tiles and then confirms. The fields id and
 * money hold the chosen package and are read by every payment path, while the view id of
 * mCurrentPay picks the route. A successful Alipay or balance payment stores a rank name in
 * preferences and finishes the host activity.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.syvovan.haojinhuo.wdl.utils.PayResult;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.base.MyApp;
import com.syvovan.haojinhuo.wdl.bean.AlipayEntity;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.LevelEntity;
import com.syvovan.haojinhuo.wdl.bean.NetWorksEntity;
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.bean.PollEntity;
import com.syvovan.haojinhuo.wdl.bean.TonlyBean;
import com.syvovan.haojinhuo.wdl.bean.WeChatPayEntity;
import com.syvovan.haojinhuo.wdl.ui.activity.ReinstallpayPasswrodActivity;
import com.syvovan.haojinhuo.wdl.ui.activity.TonlyActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.RichAdapter;
import com.syvovan.haojinhuo.wdl.ui.view.FullyGridLayoutManager;
import com.syvovan.haojinhuo.wdl.ui.view.PopEnterPassword;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.LogUtil;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class MillionairesFragment extends BaseFragment implements View.OnClickListener {

    private Bundle arguments;
    private RecyclerView rcvRich;
    private TextView tvok;
    /**
     * Level being bought, read in onAttach; the arguments must carry it before attach because
     * ivImg and initRich dereference it straight away.
     */
    private LevelEntity.DataBean key;
    /**
     * rankid is the banner category sent to slideList. id and money are the combo id and price of
     * the chosen package; they are seeded from the first detail and overwritten by the adapter's
     * select callback.
     */
    private String rankid, id, money;
    private ImageView ivRich;
    private TextView tvDes, tvOrther;
    /**
     * Message code that marks an Alipay result posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    protected IWXAPI api;
    private LinearLayout llwechatpay, llalipay, llbalance, llbankpay;
    private TextView tvone, tvtwo, tvthree, tvfour, tvmass, tvstorecount, tvbusinesscount, tvtranspondcount, tvdistribution;
    private TextView mCurrentTab;
    private TextView[] tvTabs = new TextView[4];
    private LinearLayout mCurrentPay;
    /**
     * Index order is fixed: 0 balance, 1 WeChat, 2 Alipay, 3 the tonly route; onClick passes these
     * positions to onPaySelected.
     */
    private LinearLayout[] llPay = new LinearLayout[4];


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        arguments = getArguments();
        // The WeChat API object is created and registered once here, and payWX reuses it to send
        // the pay request.
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        key = (LevelEntity.DataBean) arguments.getSerializable("key");
    }

    @Override
    protected View initSubSuccee() {
        return null;
    }

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_rich, container, false);
        return view;
    }


    @Override
    protected void initViews(View view) {
        rcvRich = (RecyclerView) view.findViewById(R.id.rcl_rich);
        tvok = (TextView) view.findViewById(R.id.tv_ok);
        ivRich = (ImageView) view.findViewById(R.id.iv_rich);
        tvDes = (TextView) view.findViewById(R.id.tv_des);
        tvOrther = (TextView) view.findViewById(R.id.tv_des_orther);
        // The array slots must match the indices used in onClick, or the wrong tile would be
        // highlighted.
        llPay[3] = view.findViewById(R.id.tonly_pay);
        llPay[2] = view.findViewById(R.id.ll_alipay);
        llPay[1] = view.findViewById(R.id.ll_wechat_pay);
        llPay[0] = view.findViewById(R.id.ll_balance);
        // WeChat is preselected, so confirming without tapping a tile pays through WeChat.
        mCurrentPay = llPay[1];
        mCurrentPay.setSelected(true);
        // These three steps need key and the views found above; listeners come last so no click
        // can reach a route before id and money are seeded.
        ivImg();
        initRich();
        initListener();
    }

    @Override
    protected void initNetwork() {

    }

    private void ivImg() {

        // Rank 5 maps to banner category 35, 6 to 36 and 7 to 37. Any other rank leaves rankid
        // null and the texts unchanged, but the request below is still sent.
        if (key.getRank_id().equals("5")) {
            rankid = "35";
            tvDes.setText("优质特权");
            tvOrther.setText("（钻石标识，获取消费者信赖）");
        } else if (key.getRank_id().equals("6")) {
            rankid = "36";
            tvDes.setText("高级特权");
            tvOrther.setText("（蓝冠标识，会让消费者高度信任）");
        } else if (key.getRank_id().equals("7")) {
            rankid = "37";
            tvDes.setText("企业特权");
            tvOrther.setText("（企业认证标识，品牌形象展示，提升商城权威）");

        }
        // The callback only parses the response. The image is posted to the UI thread because it
        // touches ivRich.
        okHttpUtils.slideList(rankid, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Gson gson = new Gson();
                PollEntity pollEntity = gson.fromJson(body, PollEntity.class);
                // Only the first slide's image is used; an empty data list would throw here.
                String image_url = pollEntity.getData().get(0).getImage_url();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyImageLoader.getInstance().displayImage(mActivity, image_url, ivRich);
                    }
                });
            }
        });

    }


    private void initRich() {
        if (key.getRank_id().equals("7")) {
            key.getDetail().get(0).isSelect = true;
        } else {
            key.getDetail().get(0).isSelect = true;
        }
        // A package count of "1" is blanked before the adapter displays it.
        if (key.getDetail().get(0).getNum().equals("1")) {
            key.getDetail().get(0).setNum("");
        }
        // The first package is the default choice, so id is filled even if the user never taps the
        // grid.
        id = key.getDetail().get(0).getCombo_id();
        money = key.getDetail().get(0).getPrice();
        //rcv布局
        RichAdapter richAdapter = new RichAdapter(mActivity, key.getDetail(), false);
        //grv布局
        FullyGridLayoutManager managers = new FullyGridLayoutManager(mActivity, 2);
        rcvRich.setLayoutManager(managers);
        rcvRich.setAdapter(richAdapter);
        // The adapter reports the tapped package's combo id and price. These replace the values
        // used by every payment route and by the amount shown in the password popup.
        richAdapter.setOnSelect(new RichAdapter.OnSelect() {
            @Override
            public void setOnSelect(String ids, String moneys) {
                id = ids;
                money = moneys;
            }
        });
    }


    private void initListener() {
        llPay[0].setOnClickListener(this);
        llPay[1].setOnClickListener(this);
        llPay[2].setOnClickListener(this);
        llPay[3].setOnClickListener(this);

        tvok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This empty-id check guards all four payment routes at once.
                if (TextUtils.isEmpty(id)) {
                    showToast("请选择套餐");
                } else {
                    // The route is chosen by the view id of the highlighted tile, not by its index
                    // in llPay.
                    switch (mCurrentPay.getId()) {
                        case R.id.ll_wechat_pay:
                            payWX();
                            break;
                        case R.id.ll_alipay:
                            payAli();
                            break;
                        case R.id.ll_balance:
                            // A stored value of "0" means no payment password is set, so the user
                            // is sent to set one and no payment is made.
                            if (PreferencesUtils.getString(Global.mContext, "is_set_pay_passward").equals("0")) {
                                showToast("请设置支付密码");
                                Intent intent1 = new Intent(Global.mContext, ReinstallpayPasswrodActivity.class);
                                // The new-task flag lets the activity start from a context that is
                                // not an Activity.
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Global.mContext.startActivity(intent1);

                            } else {

                                payToken();
                            }
                            break;
                        case R.id.tonly_pay:
                            TonlyAli();
                            break;
                    }
                }

            }
        });
    }

    private void TonlyAli() {
        // Sends the rank id and combo id, then hands the parsed TonlyBean to TonlyActivity with
        // type "vip". The host activity is finished, so no result comes back to this fragment.
        okHttpUtils.tonlyAllinpay(key.getRank_id(), id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                TonlyBean tonlyBean = gson.fromJson(body, TonlyBean.class);
                // 跳转拉起支付

                    Intent intent = new Intent(Global.mContext, TonlyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tonly", tonlyBean);
                    intent.putExtras(bundle);

                    intent.putExtra("type", "vip");
                    startActivity(intent);
                    mActivity.finish();

            }
        });
    }

    private void payAli() {
        // Asks the server for an Alipay order for this rank and package, then passes the response
        // on to the SDK call.
        okHttpUtils.userRankAlipay(key.getRank_id(), id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                AlipayEntity alipayEntity = gson.fromJson(body, AlipayEntity.class);
                Alippay(alipayEntity);
            }
        });
    }

    private void Alippay(AlipayEntity alipayEntity) {
        // The server's order string is passed to payV2 unchanged.
        final String RSA_PRIVATE = alipayEntity.getData().getOrders_string();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(RSA_PRIVATE, true);
                Log.i("msp", result.toString());

                // payV2 blocks the worker thread. The result map is therefore wrapped in a message
                // and handled by mHandler, which shows toasts and finishes the activity.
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


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Only SDK_PAY_FLAG messages are handled; any other what value is ignored.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                        // The same rank name is stored on balance success in payCash.
                        PreferencesUtils.putString(Global.mContext, "rank_name", "富豪");
                        mActivity.finish();
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress dialog still showing when the fragment resumes, such as the one
        // payWX opens before leaving for WeChat.
        mActivity.dismissProgressDialog();
    }



    public void setListOnItem(ListView listView) {

    }

    @Override
    protected void initNet() {

    }

    protected void LoaderData() {

    }

    // 微信支付方法
    private void payWX() {
        // The dialog stays open through the request; onResume dismisses it.
        mActivity.showProgressDialog("");
        okHttpUtils.userRankWechat("andoid", key.getRank_id(), id, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                WeChatPayEntity weChatPayEntity = gson.fromJson(body, WeChatPayEntity.class);

                PayReq payReq = new PayReq();

                // 将该app注册到微信
                api.registerApp("YOUR_WECHAT_APP_ID");
                // Every PayReq field comes from the server response, except packageValue, which is
                // the fixed literal the WeChat SDK expects.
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
                // Nothing is shown here on completion; this method only sends the request.
                api.sendReq(payReq);

                MyApp.type = 3;

            }
        });
    }

    //弹出输入密码弹窗
    private void payToken() {

        //调用popwindow
        PopEnterPassword popEnterPassword = new PopEnterPassword(mActivity);

        // The popup is anchored to the layoutContent view of the fragment root, at the bottom
        // centre.
        popEnterPassword.showAtLocation((View) mRootView.findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        popEnterPassword.setOnPayResult(new PopEnterPassword.OnPayResult() {
            @Override
            public void onPayResult(String payPassword) {
                // The entered password is turned into a token locally, and both are sent to
                // initNetworks, which starts the two-step balance charge.
                String pay_token = ConstUtils.getPayToken(payPassword);
                initNetworks(pay_token, payPassword);

            }
        });

        popEnterPassword.getTextShouxuFei().setText("额外扣除￥0元手续费");

        // Shows the price of the package chosen at the moment the popup opens.
        popEnterPassword.getTextAmount().setText("￥" + money);

        //显示文字
        popEnterPassword.setTT("成为特权用户");

    }

    private void payCash(String pay_token) {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // Charges the balance using the server-issued token; an error value of 0 counts as
        // success.
        okHttpUtils.userRankBalance(key.rank_id, id, pay_token, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                NetworkEntity netWorksEntity = gson.fromJson(body, NetworkEntity.class);
                if (netWorksEntity.getError() == 0) {
                    showToast("支付成功");
                    PreferencesUtils.putString(Global.mContext, "rank_name", "富豪");
                    mActivity.finish();
                } else {
                    showToast("支付失败");
                }
            }
        });
    }

    //获取pay_token
    private void initNetworks(String pay_token, String payPassword) {

        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // Step one of the balance payment. The response is first read as Beans to check the error,
        // then read again as NetWorksEntity for the token. payCash runs only when the error is 0
        // and msg is "ok"; otherwise nothing further happens on that path.
        okHttpUtils.getPayToken(pay_token, payPassword, money, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                } else {
                    NetWorksEntity netWorksEntity = gson.fromJson(body, NetWorksEntity.class);
                    if (netWorksEntity.getMsg().equals("ok")) {
                        String paytoken = netWorksEntity.getData().getPay_token();
                        payCash(paytoken);

                    }

                }
            }
        });
    }

    /**
     * Clears the old tile before marking the new one, so only one tile looks selected.
     */
    private void onPaySelected(int position) {
        mCurrentPay.setSelected(false);
        mCurrentPay = llPay[position];
        mCurrentPay.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        // Each tile's view id maps to its index in llPay.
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
        }
    }
}
