/*
 * Shows conversations by title in a plain list view made in onCreateView. Once the view exists, it
 * asks the IM service for conversations and, in a child list, keeps only those whose "parent_cid"
 * extension equals the id of the parent passed in the arguments. The kept conversations fill the
 * public conversations list in the same order as the titles given to the adapter, so a row
 * position indexes both.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of conversations by title. A child list shows those whose "parent_cid" extension is the
 * id of the "p_conversation" argument.
 */
public class ConversationListFragment extends Fragment {
    /**
     * Count passed to the single listConversations call; no further pages are requested.
     */
    private static final int MAX_CONVERSATIONS = 500;

    public final List<Conversation> conversations = new ArrayList<>();
    public ListView listView;

    public static ConversationListFragment newInstance(boolean childList) {
        ConversationListFragment fragment = new ConversationListFragment();
        fragment.childList = childList;
        return fragment;
    }

    /**
     * Set only through newInstance; false keeps every conversation the service returns.
     */
    private boolean childList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments or a "p_conversation" entry, parentCid stays null and a child list
        // shows nothing, because the filter requires a non-null parent id.
        Conversation parent = getArguments() == null ? null : (Conversation) getArguments().getSerializable("p_conversation");
        final String parentCid = parent == null ? null : parent.conversationId();
        IMEngine.getIMService(ConversationService.class).listConversations(new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> result) {
                // Cleared first so that a later answer replaces the earlier rows instead of
                // appending to them.
                conversations.clear();
                List<String> titles = new ArrayList<>();
                for (Conversation conversation : result) {
                    if (!childList || (parentCid != null && parentCid.equals(conversation.extension("parent_cid")))) {
                        conversations.add(conversation);
                        titles.add(conversation.title());
                    }
                }
                // The answer can arrive after the fragment has lost its context; then no adapter
                // is set, although conversations has already been refilled.
                if (getContext() != null) {
                    listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
                }
            }

            // A failed load leaves both the list and the shown rows as they were.
            @Override
            public void onException(String code, String reason) {
            }
        }, MAX_CONVERSATIONS, 0);
    }
}
