/*
 * Builds the chat user's conversation list from the chat SDK's stored conversations and opens a
 * chat when a row is tapped. initViews fills the adapter once with a read on the calling thread.
 * Each onResume calls refresh, which reads again on a worker thread and hands the new list to the
 * same adapter. Both reads go through loadConversationList, which drops empty conversations and
 * sorts by last message time. The adapter is the shared state here, and refresh checks it for null
 * because it exists only after initViews.
 */
package com.syvovan.haojinhuo.wdl.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.base.Global;
import com.syvovan.haojinhuo.wdl.ui.activity.ChatActivity;
import com.syvovan.haojinhuo.wdl.ui.adapter.ConversationAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息列表: the signed-in chat user's conversations, the latest message first. Tapping one opens
 * the chat.
 */
public class ConversationListFragment extends BaseFragment {
    private ListView lvConversation;
    private ConversationAdapter conversationAdapter;

    @Override
    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_conversation_list, container, false);
    }

    @Override
    protected void initViews(View root) {
        lvConversation = (ListView) root.findViewById(R.id.lv_conversation);
        // The first fill reads on the calling thread so rows show at once; later reads come
        // through refresh.
        conversationAdapter = new ConversationAdapter(mActivity, loadConversationList());
        lvConversation.setAdapter(conversationAdapter);
        lvConversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The conversation comes from the adapter's current list, so the id and type match
                // the tapped row even after a refresh has reordered it.
                EMConversation conversation = conversationAdapter.getItem(position);
                Intent intent = new Intent(mActivity, ChatActivity.class);
                intent.putExtra("userId", conversation.conversationId());
                // Group chats add chatType 2 and chat rooms add 3; any other type sends only the
                // "userId" extra.
                if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                    intent.putExtra("chatType", 2);
                } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                    intent.putExtra("chatType", 3);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so messages that arrived meanwhile re-sort the list.
        refresh();
    }

    /**
     * Reads the conversations again. Does nothing before the list view exists (the chat page may
     * call this before this page was shown). May be called from any thread.
     */
    public void refresh() {
        Global.startThread(new Runnable() {
            @Override
            public void run() {
                if (conversationAdapter != null) {
                    conversationAdapter.setDatas(loadConversationList());
                }
            }
        });
    }

    /** Conversations that hold messages, the one with the newest message first. */
    private List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations with zero messages are left out, so the sort below only compares
            // conversations that hold messages.
            if (conversation.getAllMsgCount() != 0) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                // Newest first: with a at 200 and b at 100, ta > tb gives -1 and a sorts ahead;
                // equal times give 0. Comparing the longs avoids narrowing a difference to int.
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        return list;
    }

    @Override
    protected void initNet() {

    }

    @Override
    protected View initSubSuccee() {
        return null;
    }
}
