/*
 * Hosts a single MessageFragment inside the fl_message container, under a title bar whose back
 * button finishes the activity.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.ui.fragment.MessageFragment;

public class ChatMessageAcvitiy extends BaseActivity {
    private ListView lvchatmessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        initView();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("消息");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatMessageAcvitiy.this.finish();
            }
        });
        // replace removes any fragment already in fl_message, such as one restored after
        // recreation, so only the new MessageFragment remains.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_message, new MessageFragment()).commit();
    }
}
