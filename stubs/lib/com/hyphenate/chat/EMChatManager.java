// Stand-in for the Hyphenate (Easemob) chat SDK, kept in memory: the signed-in user's
// conversations and the sending of messages. Sending files the message in the sender's
// conversation with the receiver and, for a one-to-one chat, a copy (unread) in the receiver's
// conversation with the sender, where the receiver finds it on signing in in this JVM. Then the
// message's status callback and the message listeners (onMessageChanged) are called.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void sendMessage(EMMessage message) {
        int errorCode = 0;
        String error = null;
        synchronized (client) {
            EMClient.UserData sender = client.currentUserData();
            String to = message.getTo();
            if (sender == null) {
                errorCode = EMClient.USER_NOT_LOGIN;
                error = "not logged in";
            } else if (to == null || to.length() == 0) {
                errorCode = EMClient.INVALID_USER_NAME;
                error = "invalid receiver";
            } else {
                String from = client.getCurrentUser();
                message.setFrom(from);
                message.setStatus(EMMessage.Status.SUCCESS);
                EMConversation.EMConversationType type = conversationType(message.getChatType());
                conversation(sender, to, type).appendMessage(message);
                if (message.getChatType() == EMMessage.ChatType.Chat && !to.equals(from)) {
                    conversation(client.user(to), from, type).appendMessage(message.copyForReceiver());
                }
            }
        }
        if (error != null) {
            message.setStatus(EMMessage.Status.FAIL);
        }
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(errorCode, error);
            }
        }
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageChanged(message, message.status());
        }
    }

    /** The signed-in user's conversation with that id, or null. */
    public EMConversation getConversation(String id) {
        synchronized (client) {
            EMClient.UserData user = client.currentUserData();
            return user == null ? null : user.conversations.get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    /** As getConversation(id), making an empty one if asked; null when nobody is signed in. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (client) {
            EMClient.UserData user = client.currentUserData();
            if (user == null) {
                return null;
            }
            EMConversation conversation = user.conversations.get(id);
            if (conversation == null && createIfNotExists) {
                conversation = conversation(user, id, type);
            }
            return conversation;
        }
    }

    /** The conversations are in memory already: nothing to load. */
    public void loadAllConversations() {
    }

    /** The signed-in user's conversations by id (a copy; empty when nobody is signed in). */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (client) {
            EMClient.UserData user = client.currentUserData();
            if (user == null) {
                return Collections.emptyMap();
            }
            return new LinkedHashMap<String, EMConversation>(user.conversations);
        }
    }

    /** Removes the conversation with its messages; false when there was none. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        synchronized (client) {
            EMClient.UserData user = client.currentUserData();
            return user != null && user.conversations.remove(id) != null;
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    private static EMConversation conversation(EMClient.UserData user, String id, EMConversation.EMConversationType type) {
        EMConversation conversation = user.conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            user.conversations.put(id, conversation);
        }
        return conversation;
    }

    private static EMConversation.EMConversationType conversationType(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        }
        if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }
}
