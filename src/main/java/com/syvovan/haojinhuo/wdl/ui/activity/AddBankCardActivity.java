/*
 * Collects a cardholder's bank card details, checks them locally, then makes two chained server
 * calls. getBankName fills the bank-name field from the card number, and on success bankCardBind
 * submits the card and closes the screen. While the user types, one watcher regroups the card
 * number into blocks of four digits. A second watcher looks up a bank name locally from the first
 * six digits.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.Beans;
import com.syvovan.haojinhuo.wdl.utils.BankInfo;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

//添加银行卡页面
public class AddBankCardActivity extends BaseActivity {
    
    
    private TextView tvnext;
    private TextView tvbank;
    private TextView edbankname;
    private EditText edname, edPhone;
    /**
     * Bound to the same R.id.tv_bank view as tvbank; the prefix watcher writes the locally found
     * bank name here.
     */
    private TextView tvBank;
    
    private EditText ednum, edrenum, edcity, edtreename;
    /**
     * Set only by the prefix watcher, so it stays null unless the number field has reached the
     * seven-character "dddd dd" form.
     */
    private String nameOfBank;
    
    /**
     * Trimmed field texts captured on each tap of next and read later by the network callbacks.
     */
    private String name;
    private String num;
    private String bankname;
    private String treename;
    private String city;
    private String renum;
    private String phone;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        initView();
    }
    
    
    private void initView() {
        tvBank = (TextView) findViewById(R.id.tv_bank);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvnext = (TextView) findViewById(R.id.tv_next);
        tvbank = (TextView) findViewById(R.id.tv_bank);
        edrenum = (EditText) findViewById(R.id.ed_re_num);
        ednum = (EditText) findViewById(R.id.ed_num);
        edcity = (EditText) findViewById(R.id.ed_city);
        edtreename = (EditText) findViewById(R.id.ed_tree_name);
        edbankname = (TextView) findViewById(R.id.ed_bank_name);
        edname = (EditText) findViewById(R.id.ed_name);
        edPhone = (EditText) findViewById(R.id.ed_phone);
        bankCardNumAddSpace(ednum);
        bankCardNumAddSpace(edrenum);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("添加银行卡");
        
        tvnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name = edname.getText().toString().trim();
                num = ednum.getText().toString().trim();
                bankname = edbankname.getText().toString().trim();
                treename = edtreename.getText().toString().trim();
                city = edcity.getText().toString().trim();
                renum = edrenum.getText().toString().trim();
                phone = edPhone.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                
                if (TextUtils.isEmpty(treename)) {
                    showToast("请输入支行名称");
                    return;
                }
                if (TextUtils.isEmpty(city)) {
                    showToast("请输入开户城市");
                    return;
                }
                
                
                // num keeps the inserted grouping spaces, because trim only strips the ends, so
                // the 10-character minimum counts them. Nine digits "1234 5678 9" give 11
                // characters and pass; eight give 9 and fail.
                if (TextUtils.isEmpty(num) || num.length() < 10) {
                    showToast("请输入完整的卡号");
                    return;
                }
                if (TextUtils.isEmpty(renum) || renum.length() < 10) {
                    showToast("请输入完整的卡号");
                    return;
                }
                // Compared with spaces in place, as both card fields carry the grouping watcher.
                if (!num.equals(renum)) {
                    showToast("两次银行卡号输入不一致");
                    return;
                }
                // These values are stored before any network call, so they stay saved even if the
                // lookup or binding later fails; the card number is stored with its spaces.
                PreferencesUtils.putString(Global.mContext, "bank", nameOfBank);
                PreferencesUtils.putString(Global.mContext, "neme", name);
                
                PreferencesUtils.putString(Global.mContext, "BANKNUM", num);
                initNetWork();
                
                
            }
        });
        
    }
    
    /**
     * Runs the server bank-name lookup, then starts the bind call inside its success branch, so
     * binding happens only after the lookup reports error 0. Both callbacks show the server's msg
     * as a toast; only a successful bind finishes the activity.
     */
    protected void initNetWork() {
        
        okHttpUtils.getBankName(num, new OkHttpUtils.CallListener() {
            @Override
            public void call(String result) {
                // A non-zero error stops the flow here, before any bind request.
                Entity beans = gson.fromJson(result, Entity.class);
                if (beans.getError() != 0) {
                    showToast(beans.getMsg());
                } else {
                    edbankname.setText(beans.getData().getBank_name());
                    // bankname now holds the server's name, replacing what the field held when
                    // next was tapped.
                    bankname = edbankname.getText().toString().trim();
                    Entity entity = gson.fromJson(result, Entity.class);
                    if (entity.getError() == 0) {
                        okHttpUtils.bankCardBind(bankname, num, city, name, phone, treename, new OkHttpUtils.CallListener() {

                            @Override
                            public void call(String result) {

                                Beans beans = gson.fromJson(result, Beans.class);
                                if (beans.getError() != 0) {
                                    showToast(beans.getMsg());
                                } else {
                                    showToast(beans.getMsg());
                                    finish();
                                }

                            }
                        });
                    } else {
                        showToast(entity.getMsg());
                    }

                }
            }
        });
    }
    
    /**
     * Attaches the grouping watcher to the given field. It also attaches a bank-prefix watcher to
     * ednum, whichever field is passed; onCreate calls this for both card fields, so ednum
     * receives two prefix watchers.
     */
    public void bankCardNumAddSpace(final EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {
            private char[] tempChar;
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            
            int location = 0;
            private StringBuffer buffer = new StringBuffer();
            // Spaces in the text before the current edit; afterTextChanged compares this count to
            // move the cursor past spaces that formatting adds.
            int konggeNumberB = 0;
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // The buffer is cleared here and refilled in onTextChanged with the post-edit
                // text, so each edit formats a fresh copy.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Formatting is skipped when the length is unchanged, when the text has three
                // characters or fewer, or when isChanged is already set. The last case is the
                // nested call caused by setText in afterTextChanged: it clears the flag, so the
                // nested afterTextChanged does nothing.
                if (onTextLength == beforeTextLength || onTextLength <= 3
                        || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // Strips every space first; index advances only when nothing was deleted, so
                    // adjacent spaces are all removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    
                    // re-insert a space after every group of four digits
                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Indexes are checked on the growing buffer: after a space goes in at 4,
                        // the next four digits occupy 5 to 8, so the next space lands at 9.
                        // Example: "123456789" becomes "1234 5678 9". The loop stops at the buffer
                        // end, so "12345678" gives "1234 5678" with no trailing space. Digits
                        // after the sixteenth are not split further.
                        if ((index == 4 || index == 9 || index == 14
                                || index == 19)) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                            
                        }
                        index++;
                    }
                    
                    // Example: typing a fifth digit after "1234" gives konggeNumberB 0 and
                    // konggeNumberC 1, so the cursor moves from 5 to 6, past the new space. When
                    // spaces are lost, the position is left unchanged and only clamped below.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }
                    
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamped into 0..length so setSelection always gets a valid offset.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }
                    
                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
            
        });
        ednum.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                String name = "";
                // the first six digits, skipping the space at index 4, identify the bank
                if (s.toString().length() == 7 && s.toString().charAt(4) == ' ') {
                    for (int i = 0; i < 7; i++) {
                        if (i < 4) {
                            name = name + s.toString().charAt(i);
                        } else if (i > 4) {
                            name = name + s.toString().charAt(i);
                        }
                    }
                    // Long.parseLong throws NumberFormatException if the six collected characters
                    // are not all digits.
                    nameOfBank = BankInfo.getNameOfBank(Global.mContext, Long.parseLong(name));
                    tvBank.setText(nameOfBank);
                }
            }
        });
    }
    
    
    @Override
    protected void onDestroy() {
        // Calls the inherited showOrHide when the inherited isShow flag is set, before the
        // activity goes away.
        super.onDestroy();
        if (isShow) {
            showOrHide();
        }
    }
    
    @Override
    protected void initNet() {
    
    }
    
    /**
     * Gson target for the getBankName response: error is 0 on success, msg is shown as a toast on
     * failure, and data carries bank_name.
     */
    class Entity {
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
        
        public class DataBean {
            
            private String bank_name;
            
            public String getBank_name() {
                return bank_name;
            }
            
            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }
        }
    }
    
    char[] ca = new char[6];
    
    
}
