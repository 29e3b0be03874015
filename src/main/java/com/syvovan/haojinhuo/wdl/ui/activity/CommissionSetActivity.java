/*
 * Edits two commission rates, first level and second level. On open, each stored rate is read from
 * preferences and shown multiplied by 100. On OK, each field must be non-empty, parse as a float
 * and fall between 0 and 100. It is then divided by 100 into ones or twos, and requestService
 * sends both rates through channelSet. On an "ok" reply the fractions are saved and the screen
 * closes.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.bean.NetworkEntity;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

public class CommissionSetActivity extends BaseActivity {

    private TextView tvOk;
    private EditText etone;
    private EditText ettwo;
    /**
     * The validated fractions are kept in fields because the click handler sets them and
     * requestService's callback reads them later.
     */
    private float ones;
    private float twos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commissionset);
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        tvOk = (TextView) findViewById(R.id.tv_ok);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("佣金设置");
        ettwo = (EditText) findViewById(R.id.et_two);
        etone = (EditText) findViewById(R.id.et_one);
        // stored values are fractions, shown to the user as percentages
        if (TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext,"one_percent"))){
          // With no stored rate the field shows "0.0", since a float concatenated with "" prints
          // its decimal form.
          float one = Float.parseFloat("0");
            String stair=one+"";
            etone.setText(stair);
        }else{
            // A stored "0.5" is shown as 50.0.
            float one = Float.parseFloat(PreferencesUtils.getString(Global.mContext,"one_percent"))*100;
            String stair=one+"";
            etone.setText(stair);
        }
        if (TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext,"two_percent"))){
            float two = Float.parseFloat("0");
            String second=two+"";
            ettwo.setText(second);
        }else{
            float two = Float.parseFloat(PreferencesUtils.getString(Global.mContext,"two_percent"))*100;
            String second=two+"";
            ettwo.setText(second);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String one = etone.getText().toString().trim();
                if (TextUtils.isEmpty(one)){
                    showToast("请填写分佣");
                    return;
                }
                try {
                    // Text that does not parse, such as "abc", shows the first-level error and
                    // stops.
                    ones = Float.parseFloat(one);
                } catch (NumberFormatException e) {
                    showToast("一级分佣有误");
                    return;
                }
                // A percentage becomes a fraction; "12.5" gives 0.125.
                ones = ones / 100.0F;
                // After division the allowed range is 0 to 1, so "150" (1.5) or "-5" is rejected.
                if ((ones>1)||(ones<0)){
                    showToast("一级分佣有误");
                    return;
                }
                String two = ettwo.getText().toString().trim();
                if (TextUtils.isEmpty(two)){
                    showToast("请填写分佣");
                    return;
                }
                try {
                    twos = Float.parseFloat(two);
                } catch (NumberFormatException e) {
                    showToast("二级分佣有误");
                    return;
                }
                twos = twos / 100.0F;
                if ((twos>1)||(twos<0)){
                    showToast("二级分佣有误");
                    return;
                }
                // The request is sent only after both fields pass every check.
                requestService();

            }
        });
    }

    private void requestService() {
        OkHttpUtils okHttpUtils = new OkHttpUtils();
        // Both rates are sent as fractions in string form, for example "0.125".
        okHttpUtils.channelSet(ones + "", twos + "", new OkHttpUtils.CallListener() {
            @Override
            public void call(String res) {
                NetworkEntity newestEntity = gson.fromJson(res, NetworkEntity.class);
                // Only a msg of "ok" has an effect; any other reply leaves the screen open without
                // a message.
                if (newestEntity.getMsg().equals("ok")) {
                    // Fractions are saved, and initView multiplies them by 100 again the next time
                    // the screen opens.
                    PreferencesUtils.putString(Global.mContext, "one_percent", ones + "");
                    PreferencesUtils.putString(Global.mContext, "two_percent", twos + "");
                    showToast("设置成功");
                    finish();
                }
            }
        });
    }
}
