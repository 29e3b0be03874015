/*
 * Shows and sends the text messages of one conversation through the Hyphenate chat client.
 * onCreate maps the chat-type extra, builds the list, then loads the conversation. loadMessages is
 * the single refresh path: it runs again on resume, after a send succeeds and when the message
 * listener fires, each time rereading every message and scrolling to the last row. The listener is
 * added in onResume and removed in onStop. Sent messages carry the local avatar and nickname as
 * attributes, which the title and adapter read back on received rows.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.easeui.utils.EaseCommonUtils;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.utils.EmojiUtil;
import com.syvovan.haojinhuo.wdl.utils.MyImageLoader;
import com.syvovan.haojinhuo.wdl.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天界面: the conversation with one chat user (extra "userId", the user's kxnum; "name" for the
 * title; "chatType" 1 single, 2 group, 3 chat room, 1 when absent).
 */
public class ChatActivity extends BaseActivity {
    private String userId;
    private String name;
    private EMMessage.ChatType chatType;
    private EMConversation conversation;
    private ListView lvChat;
    private EditText etContent;
    private Button btnSend;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        userId = getIntent().getStringExtra("userId");
        name = getIntent().getStringExtra("name");
        // Example: 2 gives GroupChat and 3 gives ChatRoom; any other value, including the default
        // 1, gives a single chat.
        int type = getIntent().getIntExtra("chatType", 1);
        chatType = type == 2 ? EMMessage.ChatType.GroupChat
                : type == 3 ? EMMessage.ChatType.ChatRoom : EMMessage.ChatType.Chat;
        initView();
        loadMessages();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        lvChat = (ListView) findViewById(R.id.lv_chat);
        etContent = (EditText) findViewById(R.id.et_content);
        btnSend = (Button) findViewById(R.id.btn_send);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MessageAdapter();
        lvChat.setAdapter(adapter);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                // Trimmed only for the emptiness test; the text sent keeps its own spaces.
                if (TextUtils.isEmpty(content.trim())) {
                    showToast("不能发送空消息");
                    return;
                }
                sendText(content);
            }
        });
    }

    /** Reads the conversation again from the chat client and shows all its messages, newest at the bottom. */
    private void loadMessages() {
        // Without a peer id nothing can be looked up, so the list stays empty and the title unset.
        if (TextUtils.isEmpty(userId)) {
            showToast("聊天对象不存在");
            return;
        }
        // Maps the message chat type to the matching conversation type, so the lookup finds the
        // conversation that sendText's messages go into.
        EMConversation.EMConversationType type = chatType == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat
                : chatType == EMMessage.ChatType.ChatRoom ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
        // null while no chat user is signed in
        conversation = EMClient.getInstance().chatManager().getConversation(userId, type, true);
        // Starts empty so title() and the adapter still work when no conversation comes back.
        List<EMMessage> messages = new ArrayList<EMMessage>();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            // The adapter keeps this list object itself, so each call swaps in the whole current
            // list.
            messages = conversation.getAllMessages();
        }
        tvTitle.setText(title(messages));
        adapter.setMessages(messages);
        // Moves to the newest row; skipped when empty, where the last index would be -1.
        if (adapter.getCount() > 0) {
            lvChat.setSelection(adapter.getCount() - 1);
        }
    }

    /** The name given by the caller, else the nickname the peer sent last, else the user id. */
    private String title(List<EMMessage> messages) {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        // Walks from the newest message back, so the most recent received nickname wins; sent
        // messages are skipped because they carry the local user's own nickname.
        for (int i = messages.size() - 1; i >= 0; i--) {
            EMMessage message = messages.get(i);
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                String nick = message.getStringAttribute("fromNickname", null);
                if (!TextUtils.isEmpty(nick)) {
                    return nick;
                }
            }
        }
        // Non-empty here, since loadMessages returns before calling this when userId is empty.
        return userId;
    }

    private void sendText(String content) {
        if (TextUtils.isEmpty(userId)) {
            showToast("聊天对象不存在");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, userId);
        message.setChatType(chatType);
        // the receiver's rows show the sender's avatar and nickname from these
        if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "AVATAR_URL"))) {
            message.setAttribute("fromAvatar", PreferencesUtils.getString(Global.mContext, "AVATAR_URL"));
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getString(Global.mContext, "nick"))) {
            message.setAttribute("fromNickname", PreferencesUtils.getString(Global.mContext, "nick"));
        }
        // The input is cleared only on success, so a failed text stays in the box for another try;
        // success hops to the UI thread before touching views.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etContent.setText("");
                        loadMessages();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                Global.showToast("发送失败：" + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        // Sending does not wait; the status callback above reports the outcome.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // On first start this repeats the load from onCreate; later it picks up messages that
        // arrived while the listener was removed.
        if (adapter != null) {
            loadMessages();
        }
    }

    @Override
    protected void onStop() {
        // Removed before super.onStop, pairing with the add in onResume so a stopped screen gets
        // no callbacks.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onStop();
    }

    /** New messages of this conversation are shown at once. */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Any received batch triggers a full reload, even one for other conversations, since
            // the list is reread rather than filtered.
            refreshOnUiThread();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    private void refreshOnUiThread() {
        // loadMessages touches views, so it is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadMessages();
            }
        });
    }

    /** One row per message: avatar, sender, time and text. */
    private class MessageAdapter extends BaseAdapter {
        private List<EMMessage> messages = new ArrayList<EMMessage>();

        void setMessages(List<EMMessage> messages) {
            // Stores the caller's list, not a copy; getCount and getItem read it at draw time.
            this.messages = messages;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids; rows have no stable identity of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so every view below is set on each call, including clearing the
            // avatar when none is known.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_chat_message, parent, false);
            }
            ImageView ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            TextView tvFrom = (TextView) convertView.findViewById(R.id.tv_from);
            TextView tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);

            EMMessage message = getItem(position);
            String avatar;
            // Own rows show 我 with the local avatar. Peer rows use the nickname attribute, else
            // the name extra, else the sender id. Example: a group message without the attribute,
            // opened without a name, shows its sender's id.
            if (message.direct() == EMMessage.Direct.SEND) {
                tvFrom.setText("我");
                avatar = PreferencesUtils.getString(Global.mContext, "AVATAR_URL");
            } else {
                String nick = message.getStringAttribute("fromNickname", null);
                tvFrom.setText(!TextUtils.isEmpty(nick) ? nick
                        : !TextUtils.isEmpty(name) ? name : message.getFrom());
                avatar = message.getStringAttribute("fromAvatar", null);
            }
            if (!TextUtils.isEmpty(avatar)) {
                MyImageLoader.getInstance().displayImage(ChatActivity.this, avatar, ivAvatar);
            } else {
                ivAvatar.setImageDrawable(null);
            }
            tvTime.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            // The digest gives a text form for any message type; emoji codes in it are then
            // rendered.
            EmojiUtil.setTextWithEmoji(ChatActivity.this, tvContent,
                    EaseCommonUtils.getMessageDigest(message, ChatActivity.this));
            return convertView;
        }
    }
}
