package com.alibaba.android.dingtalkim.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's group conversations (those of organisation "org_id" when one is given), filtered by
 * title. In the enterprise-group chooser ("choose_enterprise_group_conversation") a tap hands the
 * group back to the page by the "choose_enterprise_group_conversation" broadcast.
 */
public class GroupConversationFragment extends Fragment {
    public static final int GROUP_TYPE = 2;
    private static final int MAX_GROUPS = 500;

    public final List<Conversation> allGroups = new ArrayList<>();
    public final List<Conversation> shownGroups = new ArrayList<>();
    public ListView listView;
    public String filterText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onGroupClicked(shownGroups.get(position));
            }
        });
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final long orgId = getArguments() == null ? 0L : getArguments().getLong("org_id", 0L);
        IMEngine.getIMService(ConversationService.class).listConversations(new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                allGroups.clear();
                for (Conversation conversation : conversations) {
                    if (orgId <= 0 || String.valueOf(orgId).equals(conversation.extension("id"))) {
                        allGroups.add(conversation);
                    }
                }
                filterConversations(filterText);
            }

            @Override
            public void onException(String code, String reason) {
            }
        }, MAX_GROUPS, GROUP_TYPE);
    }

    /** Shows the groups whose title holds text (all of them for an empty text). */
    public boolean filterConversations(String text) {
        filterText = text;
        shownGroups.clear();
        for (Conversation conversation : allGroups) {
            String title = conversation.title() == null ? "" : conversation.title();
            if (TextUtils.isEmpty(text) || title.toLowerCase().contains(text.toLowerCase())) {
                shownGroups.add(conversation);
            }
        }
        if (listView != null && getContext() != null) {
            List<String> titles = new ArrayList<>();
            for (Conversation conversation : shownGroups) {
                titles.add(conversation.title());
            }
            listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        }
        return true;
    }

    public void onGroupClicked(Conversation conversation) {
        if (getArguments() != null && getArguments().getBoolean("choose_enterprise_group_conversation", false)) {
            Intent intent = new Intent("choose_enterprise_group_conversation");
            intent.putExtra("conversation", conversation);
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
        }
    }
}
