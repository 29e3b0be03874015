/*
 * Collects the phone number linked to a bank card. The screen shows the stored "bank" preference
 * as the card type. On next, the input is trimmed and must be exactly 11 characters; a valid
 * number is saved under "bankphone" and initNetWork is called. initNetWork reads the bank, phone,
 * name and card-number preferences into local variables. The back button finishes the activity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.view.FormattingEditText;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class EditBankMsgActivity extends BaseActivity {
    private TextView tvnext,tvprotocol,tvbankcardtype;
    /**
     * Phone number input, read as text and trimmed before the length check.
     */
    private FormattingEditText ednum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_et_bank_msg);
        initView();
    }

    @Override
    protected void initNet() {
    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("设置手机号");
        tvnext=(TextView)findViewById(R.id.tv_next);
        tvprotocol=(TextView)findViewById(R.id.tv_protocol);
        ednum=(FormattingEditText) findViewById(R.id.ed_num);
        tvbankcardtype=(TextView)findViewById(R.id.tv_bank_card_type);
        tvnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = ednum.getText().toString().trim();
                // Length is the only check. For example " 12345678901 " trims to 11 characters and
                // passes, while 10 characters shows the toast.
                if(phone.length()!=11){
                    showToast("请输入正确的手机号码");
                }else {
                    // Saved before initNetWork, so its "bankphone" read gets this value.
                    PreferencesUtils.putString(Global.mContext,"bankphone",phone);
                    initNetWork();
                }
            }
        });
        // Shows the card type already stored under "bank".
        tvbankcardtype.setText(PreferencesUtils.getString(Global.mContext,"bank"));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initNetWork() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // Reads the stored bank, phone, "neme" and "BANKNUM" values.
        String bank = PreferencesUtils.getString(Global.mContext, "bank");
        String bankphone = PreferencesUtils.getString(Global.mContext, "bankphone");
        String neme = PreferencesUtils.getString(Global.mContext, "neme");
        String BANKNUM = PreferencesUtils.getString(Global.mContext, "BANKNUM");
    }

}
