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

    /** Files an invitation that arrived now: who asked and why. */
    public void saveMessage(String from, String reason) {
        InviteMessage msg = new InviteMessage();
        msg.setFrom(from);
        msg.setReason(reason);
        msg.setTime(System.currentTimeMillis());
        DemoDBManager.getInstance().saveMessage(msg);
    }

    /** Newest first. */
    public List<InviteMessage> getMessagesList() {
        return DemoDBManager.getInstance().getMessagesList();
    }
}
