package com.syvovan.haojinhuo.wdl.ui.hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.easeui.utils.EaseCommonUtils;
import com.syvovan.haojinhuo.wdl.utils.EmojiUtil;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

import java.util.Date;

/**
 * Row of the chat conversation list: the peer name, an unread badge, the digest of the last
 * message with emoji, and its time.
 */
public class ConversationHolder extends BaseHolder<EMConversation> {

    private TextView tvName;
    private TextView tvUnreadLabel;
    private TextView tvMessage;
    private TextView tvTime;
    private ImageView ivAvatar;
    private View vMsgState;

    public ConversationHolder(Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // This uses the holder's mInflater, not the inflater passed in.
        View root = mInflater.inflate(R.layout.item_conversation, parent,false);
        return root;
    }

    @Override
    protected void initViews(View item) {
                tvName = (TextView) item.findViewById(R.id.tv_username);
                tvUnreadLabel = (TextView) item.findViewById(R.id.tv_unread_msg_number);
                tvMessage = (TextView) item.findViewById(R.id.tv_message);
                tvTime = (TextView) item.findViewById(R.id.tv_time);
                ivAvatar = (ImageView) item.findViewById(R.id.iv_avatar);
                vMsgState = item.findViewById(R.id.msg_state);
    }

    @Override
    public void onRefreshViews(EMConversation bean, int position) {
        tvName.setText(bean.getUserName());
        if (bean.getUnreadMsgCount() > 0) {
            // show unread message count
            tvUnreadLabel.setText(String.valueOf(bean.getUnreadMsgCount()));
            tvUnreadLabel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the badge's space, so the row layout does not shift
            // when the count drops to zero.
            tvUnreadLabel.setVisibility(View.INVISIBLE);
        }
        // The message and time are set only when the conversation holds at least one message.
        // Otherwise both views keep their previous text.
        if (bean.getAllMsgCount() != 0) {
            // show the content of latest message
            EMMessage lastMessage = bean.getLastMessage();
            String mess = EaseCommonUtils.getMessageDigest(lastMessage, mContext);
            EmojiUtil.setTextWithEmoji(mContext,tvMessage,mess);
            // getMsgTime is passed to Date, which reads it as milliseconds since the epoch.
            String time = DateUtils.getTimestampString(new Date(lastMessage.getMsgTime()));
            tvTime.setText(time);
        }
    }
}
