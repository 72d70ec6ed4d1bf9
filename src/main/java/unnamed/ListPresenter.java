/*
 * Shows one conversation category as a RecyclerView. attach builds the list and its adapter, start
 * asks the conversation service for conversations, and show keeps those that accept passes and
 * tells the page's listeners. The conversations list is the adapter's only data and is rebuilt
 * whole on each load. The active flag is set by start and cleared by stop and destroy, and it
 * drops results that arrive after it is cleared. attach must run before a tapped row is handled,
 * because the click path reads pageManager's page context.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.fragments.SessionFragment;
import com.alibaba.android.dingtalkim.base.session.SessionListener;
import com.alibaba.android.dingtalkim.session.filter.BaseConversationFilter;
import com.alibaba.android.dingtalkim.session.v7.IContentScrollingListener;
import com.alibaba.android.dingtalkim.session.v7.PageManager;
import com.alibaba.android.dingtalkim.session.v7.holder.SessionTextItemHolder;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.category.CategoryObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of one conversation category on a session page: loads the conversations of the
 * category (less those the filter leaves out) each time the page starts, and opens the one tapped.
 */
public class ListPresenter {
    /**
     * Passed with 0 to listConversations; since the category and filter checks run after the load,
     * the list can show fewer than this.
     */
    private static final int MAX_CONVERSATIONS = 500;

    public final CategoryObject category;
    public final IMInterface.ConversationFilter filter;
    public final List<Conversation> conversations = new ArrayList<>();
    private Activity activity;
    private PageManager pageManager;
    private RecyclerView listView;
    /**
     * True between start and the next stop or destroy; callbacks check it so a late result does
     * not refill a stopped list.
     */
    private boolean active;

    public ListPresenter(CategoryObject category, IMInterface.ConversationFilter filter) {
        this.category = category;
        this.filter = filter;
    }

    /** Builds the list view of activity, with the item views and hooks of pageManager. */
    public void attach(Activity activity, PageManager pageManager) {
        this.activity = activity;
        this.pageManager = pageManager;
        listView = new RecyclerView(activity);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        // Sharing the page's pool lets holders move between category lists, which is why every row
        // reports the same view type.
        listView.setRecycledViewPool(pageManager.recycledViewPool);
        listView.setAdapter(new RecyclerView.Adapter<SessionTextItemHolder>() {
            @NonNull
            @Override
            public SessionTextItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new SessionTextItemHolder(parent);
            }

            @Override
            public void onBindViewHolder(@NonNull SessionTextItemHolder holder, int position) {
                Conversation conversation = conversations.get(position);
                holder.bind(conversation);
                // The listener is set on every bind because a recycled holder would otherwise open
                // the conversation it showed before.
                holder.itemView.setOnClickListener(v -> onConversationClick(conversation));
            }

            @Override
            public int getItemViewType(int position) {
                return SessionTextItemHolder.getViewType();
            }

            @Override
            public int getItemCount() {
                return conversations.size();
            }
        });
        IContentScrollingListener scrollingListener = pageManager.pageContext.getContentScrollingListener();
        // The scroll listener is looked up once here, so one set on the page context later is not
        // picked up.
        if (scrollingListener != null) {
            listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    scrollingListener.onContentScrolled(dy);
                }
            });
        }
    }

    public View getView() {
        return listView;
    }

    /** Loads the list again (from says which page state asks). */
    public void start(int from) {
        active = true;
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        // Without the service nothing loads, but active stays true.
        if (service == null) {
            return;
        }
        service.listConversations(new Callback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> result) {
                // A result that arrives after stop or destroy is dropped.
                if (active) {
                    show(result);
                }
            }

            @Override
            public void onProgress(List<Conversation> data, int progress) {
            }

            @Override
            public void onException(String code, String reason) {
                Logger2.e("ListPresenter", "listConversations " + code + " " + reason);
            }
        }, MAX_CONVERSATIONS, 0);
    }

    /** Stops taking loads until the next start. */
    public void stop(int from) {
        active = false;
    }

    public void destroy() {
        active = false;
        conversations.clear();
    }

    /** Whether the list shows conversation: one of the category, of the page's sub-domain, that the filter keeps. */
    public boolean accept(Conversation conversation) {
        // Example: with category id 3, a conversation of category 3 still fails if keptByFilter
        // rejects it.
        return ConversationCategories.getCategoryId(conversation) == category.id && keptByFilter(conversation);
    }

    public final boolean keptByFilter(Conversation conversation) {
        // A null pageManager or subDomain lets every conversation pass the sub-domain check, and a
        // filter that is not a BaseConversationFilter hides nothing.
        return (pageManager == null || pageManager.subDomain == null || conversation.canDisplayBySubDomain(pageManager.subDomain))
                && !(filter instanceof BaseConversationFilter && ((BaseConversationFilter) filter).isFilter(conversation, null));
    }

    private void show(List<Conversation> result) {
        // Cleared before refilling, so the list holds only the newest accepted result.
        conversations.clear();
        for (Conversation conversation : result) {
            if (accept(conversation)) {
                conversations.add(conversation);
            }
        }
        if (listView != null && listView.getAdapter() != null) {
            // Refreshes the whole list; no per-item change events are sent.
            listView.getAdapter().notifyDataSetChanged();
        }
        if (pageManager == null) {
            return;
        }
        List<SessionListener> listeners = pageManager.pageContext.getSessionListeners();
        if (listeners != null) {
            for (SessionListener listener : listeners) {
                listener.onSessionsLoaded(conversations);
            }
        }
        if (pageManager.pageContext.getSessionViewModel() != null) {
            // A copy is posted, so the next clear of conversations does not alter the value
            // observers hold.
            pageManager.pageContext.getSessionViewModel().sessions.setValue(new ArrayList<>(conversations));
        }
        if (pageManager.pageContext.getAllDataLoadListener() != null) {
            // Reports the count after filtering: for example, 120 loaded with 30 accepted reports
            // 30.
            pageManager.pageContext.getAllDataLoadListener().onAllDataLoaded(conversations.size());
        }
    }

    private void onConversationClick(Conversation conversation) {
        SessionFragment.CustomConversationClickListener custom = pageManager.pageContext.getCustomConversationClickListener();
        // A custom listener that returns true consumes the tap; false or no listener falls through
        // to default navigation.
        if (custom != null && custom.onConversationClick(conversation)) {
            return;
        }
        new ConversationNavigator().navToConversation(activity, conversation, null, null, false);
    }
}
