package com.syvovan.haojinhuo.wdl.db;

import android.content.Context;

import com.syvovan.haojinhuo.wdl.domain.InviteMessage;

import java.util.List;

/**
 * The friend invitations ("申请与通知") of the signed-in chat user, read from DemoDBManager's
 * database (which opens it with the app's context).
 */
public class InviteMessgeDao {

    public InviteMessgeDao(Context context) {
    }

    /** Newest first. */
    public List<InviteMessage> getMessagesList() {
        return DemoDBManager.getInstance().getMessagesList();
    }
}
