/*
 * Edits a shop description. The text arrives in the "des" extra, and the confirm button returns
 * the edited text with result code 1024 plus a "key" extra of "店铺设置" before closing the screen.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.view.AnFQNumEditText;

public class StoreDesActivity extends BaseActivity {

    private AnFQNumEditText anetdes;
    private Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_des);
        Intent intent = getIntent();
        String des = intent.getStringExtra("des");
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("店铺简介");
        anetdes = (AnFQNumEditText) findViewById(R.id.anet_des);
        // With no "des" extra the editor keeps whatever the layout gives it.
        if (des != null){
            anetdes.setText(des);
        }
        btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The text is read when the button is pressed, so it includes every edit made on
                // this screen; pressing back instead finishes without any result.
                intent.putExtra("des",anetdes.getText());
                intent.putExtra("key","店铺设置");
                setResult(1024,intent);
                finish();
            }
        });
        btn.setText("确定");
    }

    @Override
    protected void initNet() {

    }
}
