// Stand-in for the Hyphenate (Easemob) chat SDK, kept in memory: message events of the signed-in
// user, added with EMChatManager.addMessageListener.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    /** Pass-through messages, whose body is an EMCmdMessageBody. */
    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    /** change is the message's new EMMessage.Status. */
    void onMessageChanged(EMMessage message, Object change);
}
