/*
 * Builds the thread replies screen in code and fills it from the conversation service. newInstance
 * stores the thread and parent ids in the arguments. onCreateView lays out a title above a message
 * list, then looks the conversation up by thread id. The callback keeps the conversation, sets the
 * title and gives the adapter the latest message as a one-item list. getConversation and
 * getPageArgs read back what those steps saved.
 */
package com.alibaba.android.dingtalkim.thread.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalkim.adapters.ChatItemAdapter;
import com.alibaba.android.dingtalkim.chatv2.page.ChatMsgPage;
import com.alibaba.android.dingtalkim.imtools.ChatMsgListView;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The replies page of one topic thread: the thread's title and its messages.
 */
public class ConvThreadDetailsFragment extends Fragment implements ChatMsgPage {
    /**
     * Argument keys that newInstance writes and getThreadCid and getPageArgs read, so the names
     * must stay the same in all three.
     */
    private static final String KEY_THREAD_CID = "bundle_key_thread_id";
    private static final String KEY_PARENT_CID = "bundle_key_parent_cid";

    /**
     * Null until the service callback arrives; stays null on a failed or empty lookup.
     */
    private Conversation conversation;
    public TextView titleView;
    public ChatItemAdapter adapter;

    public static ConvThreadDetailsFragment newInstance(String threadConvId, String parentCid, Bundle bundle) {
        // Copies the caller's bundle so adding the ids leaves it unchanged; a null bundle yields
        // just the two ids.
        Bundle args = bundle == null ? new Bundle() : new Bundle(bundle);
        args.putString(KEY_THREAD_CID, threadConvId);
        args.putString(KEY_PARENT_CID, parentCid);
        ConvThreadDetailsFragment fragment = new ConvThreadDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        root.addView(titleView);
        ChatMsgListView listView = new ChatMsgListView(inflater.getContext());
        adapter = new ChatItemAdapter();
        listView.setAdapter(adapter);
        // Height 0 with weight 1 gives the list all the height left below the title.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Runs after the views and adapter exist, since the callback writes into them.
        loadThread();
        return root;
    }

    private void loadThread() {
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        // With no service nothing loads, and the title and list stay empty.
        if (service == null) {
            return;
        }
        service.getConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation result) {
                // Stored before the null checks, so getConversation reflects even a null result.
                conversation = result;
                if (result == null || titleView == null) {
                    return;
                }
                titleView.setText(result.title());
                List<Message> messages = new ArrayList<>();
                // A conversation with no latest message gives the adapter an empty list.
                if (result.latestMessage() != null) {
                    messages.add(result.latestMessage());
                }
                adapter.setMessages(messages);
            }

            @Override
            public void onException(String code, String reason) {
            }

            @Override
            public void onProgress(Conversation data, int progress) {
            }
        }, getThreadCid());
    }

    public String getThreadCid() {
        // Null when the fragment has no arguments.
        return getArguments() == null ? null : getArguments().getString(KEY_THREAD_CID);
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    public ChatMsgPage getChatMsgPage() {
        return this;
    }

    /** The page's tracking arguments: the thread and its parent conversation. */
    public Map<String, String> getPageArgs() {
        Map<String, String> args = new HashMap<>();
        args.put("cid", getThreadCid());
        args.put("parent_cid", getArguments() == null ? null : getArguments().getString(KEY_PARENT_CID));
        return args;
    }
}
