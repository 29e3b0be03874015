// Stand-in for the Hyphenate (Easemob) chat SDK, kept in memory: one chat message. A message is
// made with createTxtSendMessage and handed to EMChatManager.sendMessage, which files it in the
// sender's conversation and a copy (direct RECEIVE, unread) in the receiver's.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds one chat message in memory: createTxtSendMessage stamps it with the signed-in user as
 * sender, the current time and an id built from that time and a counter, and copyForReceiver makes
 * the receiver's copy, marked RECEIVE, SUCCESS and unread, keeping the id, body and attributes.
 */
public class EMMessage {

    public enum Type {
        /**
         * Only text and command messages exist in this stub; the SDK also has image, voice, video,
         * location and file types.
         */
        TXT, CMD
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private static final AtomicLong lastId = new AtomicLong();

    private final String msgId;
    private final Type type;
    private final EMMessageBody body;
    private final Direct direct;
    private String from;
    private final String to;
    private final long msgTime;
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private boolean unread;
    private final Map<String, String> attributes = new HashMap<String, String>();
    private EMCallBack statusCallback;

    private EMMessage(String msgId, Type type, EMMessageBody body, Direct direct, String from, String to, long msgTime) {
        this.msgId = msgId;
        this.type = type;
        this.body = body;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
    }

    /** A text message from the signed-in user to the given user name. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        long now = System.currentTimeMillis();
        String id = now + "-" + lastId.incrementAndGet();
        return new EMMessage(id, Type.TXT, new EMTextMessageBody(content), Direct.SEND,
                EMClient.getInstance().getCurrentUser(), username, now);
    }

    /** The receiver's copy of a sent message. */
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(msgId, type, body, Direct.RECEIVE, from, to, msgTime);
        copy.chatType = chatType;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        copy.attributes.putAll(attributes);
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** Told when sending ends: onSuccess, or onError with the reason. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        if (!attributes.containsKey(key)) {
            throw new HyphenateException(EMClient.GENERAL_ERROR, "attribute " + key + " not found");
        }
        return attributes.get(key);
    }

    public String getStringAttribute(String key, String defaultValue) {
        return attributes.containsKey(key) ? attributes.get(key) : defaultValue;
    }
}
