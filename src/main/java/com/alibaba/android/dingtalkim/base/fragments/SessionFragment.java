/*
 * Shows the user's conversations in a ListView that this fragment builds itself, optionally with
 * an empty layout laid over it. The setters set the empty layout, the filter and the tap listener.
 * The empty layout is only read in onCreateView, so it must be set before the view is created.
 * Once the view exists, the fragment listens for message changes, and every change posts load to
 * the main handler. load asks ConversationService for the conversations and keeps those on the
 * right side of the entrance split that the filter does not reject. It then refreshes the adapter
 * and shows or hides the empty view.
 */
package com.alibaba.android.dingtalkim.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalkim.session.filter.BaseConversationFilter;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.MessageListener;

import java.util.List;

import unnamed.ConversationNavigator;
import unnamed.ImServiceLocator;
import unnamed.MainHandler;
import unnamed.SessionListAdapter;

/**
 * A list of the user's conversations, newest first; tapping one opens it. A primary list leaves out
 * the conversations shown under an entrance, a secondary one lists them; the filter leaves out more.
 */
public class SessionFragment extends Fragment {
    /**
     * The most conversations one listConversations call asks for.
     */
    private static final int MAX_CONVERSATIONS = 500;

    public final SessionListAdapter adapter = new SessionListAdapter();
    public boolean secondaryList;
    public long entranceId;
    public boolean showStudentRecruitment;
    public boolean showHrRecruitment;
    private int mEmptyLayoutId;
    private BaseConversationFilter mFilter;
    private View mEmptyView;
    private CustomConversationClickListener mClickListener;

    /** The layout shown while the list is empty. */
    public void setEmptyView(int layoutId, Object extra) {
        // Only the layout id is kept; extra is ignored.
        mEmptyLayoutId = layoutId;
    }

    public void setEntranceId(long entranceId) {
        this.entranceId = entranceId;
    }

    public void setConversationFilter(BaseConversationFilter filter) {
        mFilter = filter;
    }

    public void setCustomConversationClickListener(CustomConversationClickListener listener) {
        mClickListener = listener;
    }

    public void setShowStudentRecruitment(boolean show) {
        showStudentRecruitment = show;
    }

    public void setShowHrRecruitment(boolean show) {
        showHrRecruitment = show;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The custom listener gets the tap first. The navigator opens the conversation only
            // when there is no listener or the listener returns false.
            if (mClickListener == null || !mClickListener.onConversationClick(adapter.getItem(position))) {
                new ConversationNavigator().navToConversation(getActivity(), adapter.getItem(position), null, null, false);
            }
        });
        root.addView(listView);
        // An id of 0 means no empty layout. mEmptyView then stays null, and load skips its
        // visibility toggle.
        if (mEmptyLayoutId != 0) {
            mEmptyView = inflater.inflate(mEmptyLayoutId, root, false);
            root.addView(mEmptyView);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is added here and removed in onDestroyView, so it lives as long as the
        // view. The first load follows straight after.
        ImServiceLocator.getInstance().getMessageManager().addMessageListener(messageListener);
        load();
    }

    /** A message kept on this device (received or sent) changes the conversations: the list loads again once it is stored. */
    public final MessageListener messageListener = (messages, type) -> MainHandler.getHandler().post(this::load);

    @Override
    public void onDestroyView() {
        ImServiceLocator.getInstance().getMessageManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    /** Loads the user's conversations into the list. */
    public void load() {
        IMEngine.getIMService(ConversationService.class).listConversations(new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> result) {
                // Clearing first makes every reload replace the list rather than add to it.
                adapter.conversations.clear();
                for (Conversation conversation : result) {
                    // For example, a conversation with entrance id 7 is skipped by a primary list
                    // (secondaryList false) but kept by a secondary one. An id of 0 is the other
                    // way round. isFilter returning true leaves a conversation out.
                    boolean underEntrance = conversation.getEntranceId() > 0;
                    if (underEntrance == secondaryList && (mFilter == null || !mFilter.isFilter(conversation, adapter))) {
                        adapter.conversations.add(conversation);
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty view is visible only when no conversation passed the checks above.
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onProgress(List<Conversation> data, int progress) {
            }

            // On failure the list keeps whatever it showed before.
            @Override
            public void onException(String code, String reason) {
            }
        }, MAX_CONVERSATIONS, 0);
    }

    /** Takes a tap on a conversation of a list instead of opening it; true when it took it. */
    public interface CustomConversationClickListener {
        boolean onConversationClick(Conversation conversation);
    }
}
