/*
 * Withdraws money from the balance to a bound card. The screen shows the card from the "bean"
 * extra and fetches the balance. A tap on withdraw checks the card, the amount and the
 * pay-password setting, then opens the password popup. The entered password goes through
 * getPayToken, and its token goes on to applyCash. Opening a card screen sets reloadBank, so the
 * next initNet fetches the card list again.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.BankBean;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.bean.NetWorksEntity;
import com.syvovan.haojinhuo.wdl.ui.view.PopEnterPassword;
import com.syvovan.haojinhuo.wdl.utils.ConstUtils;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

/**
 * 提现: withdraws part of the balance to a bound bank card, confirmed with the pay password
 * (User/getPayToken, then User/applyCash). The "bean" extra is the BankBean of User/bankList; the
 * card used is its first one, the card last chosen in SelectBankActivity.
 */
public class WithdrawActivity extends BaseActivity {

    private LinearLayout llbank;
    private TextView tvbank;
    private TextView tvbalance;
    private TextView tvall;
    private EditText etmoney;
    private Button btnwithdraw;
    private BankBean bankBean;
    private String surplusPrice;
    /** Set when a card screen was opened, so the card list is loaded again on return. */
    private boolean reloadBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // This may be null when the extra is missing; getBank and showBank both handle that case
        // and show the add-card prompt.
        bankBean = (BankBean) getIntent().getSerializableExtra("bean");
        initView();
        // The card is drawn from the extra straight away, before any network reply comes back.
        showBank();
    }

    /**
     * The balance is fetched on every call. The card list is fetched only after a card screen set
     * reloadBank, and the flag is cleared before the request, so one return gives one reload.
     */
    @Override
    protected void initNet() {
        initBalance();
        if (reloadBank) {
            reloadBank = false;
            okHttpUtils.bankList(new OkHttpUtils.CallListener() {
                @Override
                public void call(String body) {
                    // The whole BankBean is replaced, so getBank now returns the first card of the
                    // new list.
                    bankBean = gson.fromJson(body, BankBean.class);
                    showBank();
                }
            });
        }
    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llbank = (LinearLayout) findViewById(R.id.ll_bank);
        tvbank = (TextView) findViewById(R.id.tv_bank);
        tvbalance = (TextView) findViewById(R.id.tv_balance);
        tvall = (TextView) findViewById(R.id.tv_all);
        etmoney = (EditText) findViewById(R.id.et_money);
        btnwithdraw = (Button) findViewById(R.id.btn_withdraw);
        tvTitle.setText("提现");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //选择到账银行卡
        llbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is set before either screen opens, so the list is refetched whether a card
                // was added or chosen.
                reloadBank = true;
                // With no card bound the user must add one; otherwise the user picks among the
                // bound cards.
                if (getBank() == null) {
                    setIntent(AddBankCardActivity.class);
                } else {
                    setIntent(SelectBankActivity.class);
                }
            }
        });
        //全部提现
        tvall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // surplusPrice stays null until a balance reply succeeds, so until then this tap
                // does nothing.
                if (surplusPrice != null) {
                    etmoney.setText(surplusPrice);
                    // This moves the cursor to the end of the filled-in amount.
                    etmoney.setSelection(etmoney.getText().length());
                }
            }
        });
        btnwithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdraw();
            }
        });
    }

    /** The card the money goes to, or null when no card is bound. */
    private BankBean.DataBean getBank() {
        // A null bean, null data or an empty list all mean no card, which gives the add-card path
        // and blocks withdraw.
        if (bankBean == null || bankBean.getData() == null || bankBean.getData().isEmpty()) {
            return null;
        }
        return bankBean.getData().get(0);
    }

    private void showBank() {
        BankBean.DataBean bank = getBank();
        if (bank == null) {
            tvbank.setText("请添加银行卡");
        } else {
            // A null card number becomes "", so the length check below cannot fail on it.
            String num = bank.getBank_num() == null ? "" : bank.getBank_num();
            // Only the last four digits of the card number are shown.
            String tail = num.length() > 4 ? num.substring(num.length() - 4) : num;
            tvbank.setText(bank.getBank_name() + "（尾号" + tail + "）");
        }
    }

    private void initBalance() {
        okHttpUtils.balance(new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Entity entity = gson.fromJson(body, Entity.class);
                // On an error the toast shows and surplusPrice keeps its old value, which is null
                // on the first load. That leaves "withdraw all" and the balance limit off.
                if (entity.getError() != 0) {
                    showToast(entity.getMsg());
                    return;
                }
                surplusPrice = entity.getData().getSurplus_price();
                tvbalance.setText("可提现余额￥" + surplusPrice);
            }
        });
    }

    private void withdraw() {
        final BankBean.DataBean bank = getBank();
        if (bank == null) {
            showToast("请先添加银行卡");
            return;
        }
        // Spaces are trimmed, so an entry of only spaces counts as empty.
        final String money = etmoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showToast("请输入提现金额");
            return;
        }
        double price;
        try {
            // Text that does not parse becomes 0, so it fails the next check with the same
            // message; for example "abc" gives 0, which is rejected.
            price = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            price = 0;
        }
        // This rejects 0 and negative amounts as well as text that did not parse.
        if (price <= 0) {
            showToast("请输入正确的金额");
            return;
        }
        // The limit applies only once the balance is known; for example, a balance of "100.00" and
        // an entry of "150" is refused.
        if (surplusPrice != null && price > Double.parseDouble(surplusPrice)) {
            showToast("可提现余额不足");
            return;
        }
        // A stored "0" sends the user to set a pay password instead of asking for one.
        if (PreferencesUtils.getString(Global.mContext, "is_set_pay_passward").equals("0")) {
            showToast("请设置支付密码");
            setIntent(ReinstallpayPasswrodActivity.class);
            return;
        }
        PopEnterPassword popEnterPassword = new PopEnterPassword(this);
        popEnterPassword.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setOnPayResult(new PopEnterPassword.OnPayResult() {
            @Override
            public void onPayResult(String password) {
                // The password is passed both as typed and as changed by ConstUtils.getPayToken.
                // The amount and card are the final values captured when the popup opened, so
                // later edits do not change them.
                getPayToken(ConstUtils.getPayToken(password), password, money, bank.getBank_card_id());
            }
        });
        // The popup shows the amount that will be sent, taken from the same trimmed text.
        popEnterPassword.getTextAmount().setText("￥" + money);
    }

    /**
     * The pay password buys a one-time pay token; the withdrawal is applied with it.
     */
    private void getPayToken(String des_content, String password, final String money, final String bank_card_id) {
        // Each step waits for the one before it: a token reply with an error shows its message and
        // stops, so applyCash is never called.
        okHttpUtils.getPayToken(des_content, password, money, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                NetWorksEntity netWorksEntity = gson.fromJson(body, NetWorksEntity.class);
                if (netWorksEntity.getError() != 0) {
                    showToast(netWorksEntity.getMsg());
                    return;
                }
                // The one-time token from the reply authorises this single apply request for the
                // same card and amount.
                applyCash(bank_card_id, money, netWorksEntity.getData().getPay_token());
            }
        });
    }

    private void applyCash(String bank_card_id, String money, String pay_token) {
        okHttpUtils.applyCash(bank_card_id, money, pay_token, new OkHttpUtils.CallListener() {
            @Override
            public void call(String body) {
                Beans beans = gson.fromJson(body, Beans.class);
                // On an error the screen stays open with the entered amount, so the user can try
                // again; it closes only on success.
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                } else {
                    showToast("提现申请已提交");
                    finish();
                }
            }
        });
    }

    /**
     * Reply of User/balance (MoneyManageActivity reads it too).
     */
    public static class Entity {

        /**
         * An error of 0 means success; any other value comes with a message in msg.
         */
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

        public static class DataBean {

            /**
             * Balance that can be withdrawn
             */
            private String surplus_price;

            /**
             * This is text; withdraw parses it with Double.parseDouble to compare it against the
             * entered amount.
             */
            public String getSurplus_price() {
                return surplus_price;
            }

            public void setSurplus_price(String surplus_price) {
                this.surplus_price = surplus_price;
            }
        }
    }
}
