/*
 * Lets the user type a group name and save it. The save button trims the input and rejects an
 * empty name with a toast. Otherwise it sends the name to the server, and the screen closes only
 * when the reply reports error 0.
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
import com.syvovan.haojinhuo.wdl.bean.SuccessBean;
import com.syvovan.haojinhuo.wdl.utils.OkHttpUtils;

/**
 * 新建分组: adds a friend group by name (Char/addGroup) and closes.
 */
public class NewGroupActivity extends BaseActivity {
    private EditText etGroupName;
    private TextView tvSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_group);
        initView();
    }

    /**
     * Nothing needs to be loaded before the user types, so this stays empty.
     */
    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etGroupName = (EditText) findViewById(R.id.et_group_name);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvTitle.setText("新建分组");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a name made only of spaces counts as empty and is never
                // sent.
                String name = etGroupName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入分组名称");
                    return;
                }
                okHttpUtils.getAddGroup(name, new OkHttpUtils.CallListener() {
                    @Override
                    public void call(String body) {
                        SuccessBean successBean = gson.fromJson(body, SuccessBean.class);
                        if (successBean.getError() == 0) {
                            // On success the screen closes. On failure it stays open with the
                            // typed name, so the user can try again.
                            Global.showToast("添加成功");
                            finish();
                        } else {
                            Global.showToast(successBean.getMsg());
                        }
                    }
                });
            }
        });
    }
}
