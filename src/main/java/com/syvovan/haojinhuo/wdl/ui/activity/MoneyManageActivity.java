/*
 * Shows the money-management screen: the launching Intent's "key" extra becomes the title, the
 * balance is fetched over the network into a price label, and a set of rows opens the withdrawal,
 * bank-card, store, dividend-conversion, bill and pay-password screens. onCreate reads the stored
 * pay-password flag before initView runs, because initView uses that flag to decide whether the
 * reset entry is shown. Withdrawal first requests the bank-card list and passes the parsed
 * BankBean to the withdraw screen, so that screen opens only after the reply arrives.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.BankBean;
import com.syvovan.haojinhuo.wdl.manage.AppManager;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class MoneyManageActivity extends BaseActivity {

    private LinearLayout llbankcard;
    private LinearLayout llwithdraw;
    private LinearLayout llturnintofh;
    private LinearLayout llmystore;
    private String key;
    private Window window;
    private TextView tvPrice;
    private BankBean bankBean;
    private LinearLayout billing_records;
    /**
     * Raw preference string: "0" shows the pay-password reset entry, and any other value hides it.
     */
    private String isSetPayPassword;
    private AutoLinearLayout allItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_manage);
        key = getIntent().getStringExtra("key");
        //获取是否设置支付密码
        isSetPayPassword = PreferencesUtils.getString(this, "is_set_pay_passward");
        window = getWindow();
        //状态栏颜色
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, and both calls need API 21, which is why they sit behind the version
            // check.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.title));
        }
        // Must stay after key and isSetPayPassword are read, since initView uses both of them.
        initView();
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void initNet() {
    }

    private void initView() {
        tvPrice = ((TextView) findViewById(R.id.tv_price));
        llmystore = ((LinearLayout) findViewById(R.id.ll_my_store));
        llturnintofh = ((LinearLayout) findViewById(R.id.ll_turn_into_fh));
        llbankcard = ((LinearLayout) findViewById(R.id.ll_bank_card));
        llwithdraw = ((LinearLayout) findViewById(R.id.ll_withdraw));
        billing_records = ((LinearLayout) findViewById(R.id.billing_records));
        allItem = ((AutoLinearLayout) findViewById(R.id.all_item));
        // ivBack and tvTitle are not declared here, so they are fields inherited from
        // BaseActivity.
        ivBack = ((LinearLayout) findViewById(R.id.iv_back));
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        tvTitle.setText(key);

        // Listeners go on after every view is found; a listener set on a view that has not been
        // looked up yet would fail.
        initListener();
        // okHttpUtils and gson also come from BaseActivity. The reply is parsed into Entity and
        // surplus_price is shown as the raw string, so the label keeps its layout text until the
        // reply arrives.
        okHttpUtils.balance(new OkHttpUtils.CallListener() {
            @Override
            public void call(String result) {
                Entity entity = gson.fromJson(result, Entity.class);
                tvPrice.setText(entity.getData().getSurplus_price());
            }
        });
        // For example, a stored flag of "0" makes allItem VISIBLE, while "1" makes it GONE.
        if (isSetPayPassword.equals("0")) {
            allItem.setVisibility(View.VISIBLE);
        } else {
            allItem.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //提现
        llwithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBankCard();
            }
        });
        //转换为分红
        llturnintofh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntent(RichActivity.class);
            }
        });

        //银行卡
        llbankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntent(BankCardActivity.class);
            }
        });
        //我的专卖店
        llmystore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntent(MoreStoreActivity.class);
            }
        });
        //跳支付密码重置页面
        allItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built with Global.mContext as its context, not with this activity.
                Intent intent = new Intent(Global.mContext, ReinstallpayPasswrodActivity.class);
                startActivity(intent);
            }
        });
        //账单记录页面
        billing_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Global.mContext, BillActivity.class);
                startActivity(intent);
            }
        });
    }

    private void requestBankCard() {
        // A new OkHttpUtils is created here, separate from the inherited okHttpUtils that the
        // balance request uses.
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        okHttpUtils.bankList(new OkHttpUtils.CallListener() {
            @Override
            public void call(String data) {
                // The parsed bean is kept in a field and sent as the "bean" extra. For putExtra to
                // accept it, BankBean must be Serializable or Parcelable.
                bankBean = gson.fromJson(data, BankBean.class);
                Intent intent = new Intent(Global.mContext, WithdrawActivity.class);
                intent.putExtra("bean", bankBean);
                startActivity(intent);
            }
        });

    }

    /**
     * Gson target for the balance reply. error, msg and data match JSON keys of the same name, and
     * data is typed as WithdrawActivity.Entity.DataBean, so the balance fields are read through
     * that class.
     */
    class Entity {
        private int error;
        private String msg;
        private WithdrawActivity.Entity.DataBean data;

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

        public WithdrawActivity.Entity.DataBean getData() {
            return data;
        }

        public void setData(WithdrawActivity.Entity.DataBean data) {
            this.data = data;
        }

        /**
         * Holds five amounts as strings, each mapped to the JSON key with the same name.
         */
        public class DataBean {

            private String surplus_price;
            private String audit_price;
            private String take_price;
            private String surplus_integral;
            private String all_integral;

            public String getSurplus_price() {
                return surplus_price;
            }

            public void setSurplus_price(String surplus_price) {
                this.surplus_price = surplus_price;
            }

            public String getAudit_price() {
                return audit_price;
            }

            public void setAudit_price(String audit_price) {
                this.audit_price = audit_price;
            }

            public String getTake_price() {
                return take_price;
            }

            public void setTake_price(String take_price) {
                this.take_price = take_price;
            }

            public String getSurplus_integral() {
                return surplus_integral;
            }

            public void setSurplus_integral(String surplus_integral) {
                this.surplus_integral = surplus_integral;
            }

            public String getAll_integral() {
                return all_integral;
            }

            public void setAll_integral(String all_integral) {
                this.all_integral = all_integral;
            }
        }
    }
}
