/*
 * Displays stored invite and notification messages in a plain list: onCreate opens an
 * InviteMessgeDao and hands its getMessagesList result to an ArrayAdapter that uses the platform's
 * simple_list_item_1 row.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.db.InviteMessgeDao;
import com.syvovan.haojinhuo.wdl.domain.InviteMessage;

/**
 * 申请与通知</br>
 */
public class InviteMsgActivity extends BaseActivity {
    private ListView listView;
    private InviteMessgeDao mInviteMessgeDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_msg);
        setTitle("申请与通知");
        listView = (ListView) findViewById(R.id.lv_new_friend_msg);
        mInviteMessgeDao = new InviteMessgeDao(this);
        // ArrayAdapter fills each row with the text from InviteMessage.toString().
        listView.setAdapter(new ArrayAdapter<InviteMessage>(this, android.R.layout.simple_list_item_1, mInviteMessgeDao.getMessagesList()));
    }

    @Override
    protected void initNet() {

    }

    /**
     * Returns the DAO created in onCreate; it is null before onCreate has run.
     */
    public InviteMessgeDao getInviteMessgeDao() {
        return mInviteMessgeDao;
    }



}
