/*
 * Shows EMConversation items through ChatBaseAdapter. Every row is built by a ConversationHolder
 * that receives the context, the parent and this adapter.
 */
package com.syvovan.haojinhuo.wdl.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.syvovan.haojinhuo.wdl.ui.hodler.BaseHolder;
import com.syvovan.haojinhuo.wdl.ui.hodler.ConversationHolder;
import com.hyphenate.chat.EMConversation;

import java.util.List;

public class ConversationAdapter extends ChatBaseAdapter<EMConversation> {


    public ConversationAdapter(Context context, List<EMConversation> listDatas) {
        super(context, listDatas);
    }

    @Override
    protected BaseHolder onCreateViewHolder(ViewGroup parent, EMConversation data) {
        return new ConversationHolder(mContext, parent, this);
    }
}
