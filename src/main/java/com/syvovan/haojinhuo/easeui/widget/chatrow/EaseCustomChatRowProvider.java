package com.syvovan.haojinhuo.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Supplies extra chat row kinds; the type count and each returned type are meant to agree for one
 * adapter.
 */
public interface EaseCustomChatRowProvider {
    /**
     * 
     * @return all chat row types of your cutom chat rows
     */
    public int getCustomChatRowTypeCount();
    
    /**
     * get chat row type according to the message
     * 
     * @param message
     * @return the custom chat row type of the message
     */
    public int getCustomChatRowType(EMMessage message);

    /**
     * get chat row 
     * 
     * @param message
     * @param position
     * @param adapter
     */
    public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
