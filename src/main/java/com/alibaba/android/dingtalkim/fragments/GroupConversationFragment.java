/*
 * Groups load asynchronously into allGroups. filterConversations copies the matching ones into
 * shownGroups and builds the list rows from shownGroups in the same order. A tap looks its group
 * up by row position, then takes one of three paths depending on the arguments. In the picker
 * modes, picks are kept in chosen, keyed by conversation id. Recipients passed in the arguments
 * also count as selected and count toward the limit. Callers read the picks back through
 * getChosenRecipients.
 */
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

import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConversationNavigator;

/**
 * The user's group conversations (those of organisation "org_id" when one is given), filtered by
 * title. In the enterprise-group chooser ("choose_enterprise_group_conversation") a tap hands the
 * group back to the page by the "choose_enterprise_group_conversation" broadcast. On "My groups"
 * (opened with no picker mode) a tap opens the group's chat. In the picker modes taps pick groups
 * (at most "count_limit"); the recipients the page was opened with
 * ("intent_key_message_recipients") count as pending picks.
 */
public class GroupConversationFragment extends Fragment {
    /**
     * Sent with MAX_GROUPS to listConversations as the kind of conversation asked for.
     */
    public static final int GROUP_TYPE = 2;
    private static final int MAX_GROUPS = 500;

    /**
     * Every loaded group that passed the organisation check, in the order the service returned
     * them; each filter pass reads from this list.
     */
    public final List<Conversation> allGroups = new ArrayList<>();
    /**
     * The groups now on screen. Their order matches the adapter rows, so a row position indexes
     * this list directly.
     */
    public final List<Conversation> shownGroups = new ArrayList<>();
    public ListView listView;
    /**
     * The last filter text, kept so the list can be filtered again when the async load finishes.
     */
    public String filterText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position matches shownGroups because filterConversations builds the adapter
                // titles from it in the same order.
                onGroupClicked(shownGroups.get(position));
            }
        });
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or a missing key give 0, which means no organisation filter.
        final long orgId = getArguments() == null ? 0L : getArguments().getLong("org_id", 0L);
        IMEngine.getIMService(ConversationService.class).listConversations(new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                allGroups.clear();
                for (Conversation conversation : conversations) {
                    // A group passes when no organisation is given, or when its "id" extension
                    // equals the organisation id written in decimal. For example, orgId 42 matches
                    // "42" only.
                    if (orgId <= 0 || String.valueOf(orgId).equals(conversation.extension("id"))) {
                        allGroups.add(conversation);
                    }
                }
                // Applies any text typed before the load finished; a null filterText shows every
                // group.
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
            // The match is a case-insensitive substring test. A null title compares as empty, so
            // that group shows only for an empty text.
            if (TextUtils.isEmpty(text) || title.toLowerCase().contains(text.toLowerCase())) {
                shownGroups.add(conversation);
            }
        }
        // Without a view or context only the lists change; a later call made with a view rebuilds
        // the rows.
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
        // The chooser flag is checked first, so it takes precedence over any picker flags in the
        // same arguments.
        if (getArguments() != null && getArguments().getBoolean("choose_enterprise_group_conversation", false)) {
            Intent intent = new Intent("choose_enterprise_group_conversation");
            intent.putExtra("conversation", conversation);
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
        } else if (!isPicker()) {
            new ConversationNavigator().navToConversation(getActivity(), conversation, null, null, false);
        } else {
            // A new wrapper is made on each tap; selection is tracked by conversation id, not by
            // this object.
            DingtalkConversation group = new DingtalkConversation(conversation);
            // A tap toggles the pick. Pending recipients read as selected, and removeChoice only
            // touches chosen, so tapping a pending group leaves it selected.
            if (isChoiceSelected(group)) {
                removeChoice(group);
            } else if (!isChoiceDisabled(group)) {
                addChoice(group);
            }
        }
    }

    /** Multiple send, person picking, forward, share or a picking logic; without one the page is "My groups". */
    private boolean isPicker() {
        // Missing arguments read as an empty bundle, so every flag is false and the page acts as
        // "My groups".
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        return args.getBoolean("intent_key_message_multiple_send", false) || args.getInt("choose_mode", -1) != -1
                || args.getBoolean("msg_forward", false) || args.getBoolean("from_share", false)
                || args.getBoolean("name_card_forward", false) || args.getBoolean("intent_key_group_selection_do_logic", false);
    }

    /**
     * Groups picked on this page, keyed by conversation id so each is held once. Iteration follows
     * the order of first pick, because putting an existing key keeps its place.
     */
    public final Map<String, DingtalkConversation> chosen = new LinkedHashMap<>();

    private int countLimit() {
        int limit = getArguments() == null ? 0 : getArguments().getInt("count_limit", 0);
        // A missing, zero or negative "count_limit" falls back to 9.
        return limit > 0 ? limit : 9;
    }

    public void addChoice(DingtalkConversation conversation) {
        String cid = ConversationUtils.getConversationId(conversation);
        // Groups with no id, groups already among the pending recipients and groups past the limit
        // are not added.
        if (cid != null && !isPendingSelected(conversation) && !isChoiceDisabled(conversation)) {
            chosen.put(cid, conversation);
        }
    }

    public void removeChoice(DingtalkConversation conversation) {
        chosen.remove(ConversationUtils.getConversationId(conversation));
    }

    public boolean isChoiceSelected(DingtalkConversation conversation) {
        return chosen.containsKey(ConversationUtils.getConversationId(conversation)) || isPendingSelected(conversation);
    }

    /** A group can no longer be picked once the limit is reached, unless it is picked already. */
    public boolean isChoiceDisabled(DingtalkConversation conversation) {
        ArrayList<MessageRecipientDataObject> pending = getArguments() == null ? null
                : getArguments().<MessageRecipientDataObject>getParcelableArrayList("intent_key_message_recipients");
        int pendingCount = pending == null ? 0 : pending.size();
        // Every pending recipient counts toward the limit. With the default 9, 7 picks plus 2
        // pending give 9 >= 9, so each unpicked group is disabled while picked ones stay enabled.
        return !isChoiceSelected(conversation) && chosen.size() + pendingCount >= countLimit();
    }

    /** Whether the group was among the recipients the page was opened with. */
    public boolean isPendingSelected(DingtalkConversation conversation) {
        ArrayList<MessageRecipientDataObject> recipients = getArguments() == null ? null
                : getArguments().<MessageRecipientDataObject>getParcelableArrayList("intent_key_message_recipients");
        String cid = ConversationUtils.getConversationId(conversation);
        if (recipients == null || cid == null) {
            return false;
        }
        // Only recipients whose data is a DingtalkConversation are compared, by conversation id;
        // other kinds of recipient never match.
        for (MessageRecipientDataObject recipient : recipients) {
            if (recipient != null && recipient.getData() instanceof DingtalkConversation
                    && cid.equals(ConversationUtils.getConversationId((DingtalkConversation) recipient.getData()))) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<MessageRecipientDataObject> getChosenRecipients() {
        // Holds only the groups picked on this page, in pick order; pending recipients are not
        // added.
        ArrayList<MessageRecipientDataObject> recipients = new ArrayList<>();
        for (DingtalkConversation conversation : chosen.values()) {
            recipients.add(new MessageRecipientDataObject(conversation));
        }
        return recipients;
    }

    /** The listed group with id cid; null when it is not listed. */
    public DingtalkConversation findConversationByCid(String cid) {
        // Searches allGroups, so a group hidden by the current filter is still found; each call
        // returns a new wrapper.
        for (Conversation conversation : allGroups) {
            if (conversation.conversationId().equals(cid)) {
                return new DingtalkConversation(conversation);
            }
        }
        return null;
    }
}
