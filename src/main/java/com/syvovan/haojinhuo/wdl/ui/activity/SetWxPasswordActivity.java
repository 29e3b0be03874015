/*
 * Shows the activity_wxpassword layout and binds its register button, username field and content
 * text view to fields, with an empty initNet override.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;

public class SetWxPasswordActivity extends BaseActivity {


    private Button btnregister;
    private EditText etsettingusername;
    private TextView tvcontent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpassword);
        initView();
    }

    @Override
    protected void initNet() {

    }

    /**
     * Runs from onCreate after setContentView, which these lookups need.
     */
    private void initView() {
        btnregister = (Button) findViewById(R.id.btn_register);
        etsettingusername = (EditText) findViewById(R.id.et_setting_username);
        tvcontent = (TextView) findViewById(R.id.tv_content);
    }
}
