/*
 * Construct the frame, then optionally set the style provider, config and visibility listener.
 * After that, bindViews attaches the adapter, and initConversation reports visible to a listener
 * set before it. addMessages appends, trims the oldest down to config.maxCount, refreshes and
 * scrolls to the newest. The adapter reads the same list that getMessages returns, and release
 * empties it and drops the listener.
 */
package com.alibaba.android.dingtalk.live.barrage.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.avbase.barrage.comment.StyleProvider;
import com.alibaba.android.dingtalk.live.im.model.BarrageMessage;
import com.alibaba.android.dingtalk.livebase.model.LiveInteractionSettingObject;
import com.alibaba.android.mozisdk.utils.DDCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.BarrageConfig;

/** The comment list of a replay: keeps the comments it is given and shows them as "nick: text" rows. */
public class RecordBarrageFrame {

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private final Activity activity;
    private final LiveInteractionSettingObject setting;
    private final DDCallback<LiveInteractionSettingObject> settingCallback;
    /**
     * Held oldest first; the adapter's row positions index this list directly.
     */
    private final List<BarrageMessage> messages = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private StyleProvider styleProvider = new StyleProvider();
    /**
     * Its maxCount caps the size of messages after each addMessages call.
     */
    private BarrageConfig config = new BarrageConfig();
    private RecyclerView list;
    private TextView newMessageHint;
    private VisibilityListener visibilityListener;
    private String cid;
    private String liveUuid;

    public RecordBarrageFrame(Activity activity, LiveInteractionSettingObject setting, DDCallback<LiveInteractionSettingObject> settingCallback) {
        this.activity = activity;
        this.setting = setting;
        this.settingCallback = settingCallback;
    }

    public void setStyleProvider(StyleProvider styleProvider) { this.styleProvider = styleProvider; }
    public void setConfig(BarrageConfig config) { this.config = config; }
    public void setVisibilityListener(VisibilityListener listener) { visibilityListener = listener; }

    /**
     * With a null list, messages are still kept but never shown, and scrolling is skipped.
     */
    public void bindViews(RecyclerView list, TextView newMessageHint) {
        this.list = list;
        this.newMessageHint = newMessageHint;
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapter);
        }
    }

    public void initConversation(String cid, String liveUuid) {
        this.cid = cid;
        this.liveUuid = liveUuid;
        // The listener must be set before this call to receive the visible event.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    public void addMessages(List<BarrageMessage> added) {
        // added must not be null, because addAll throws on a null collection.
        messages.addAll(added);
        // For example, with maxCount 3, two held and two added make 4, so the oldest is removed to
        // leave 3. With maxCount 0, every message is dropped.
        while (messages.size() > config.maxCount) {
            messages.remove(0);
        }
        // A full refresh is needed because trimming shifts the position of every remaining row.
        adapter.notifyDataSetChanged();
        // The guard keeps scrollToPosition from getting -1 when the list is empty.
        if (list != null && !messages.isEmpty()) {
            list.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * This is the live list, not a copy, and the adapter sees changes made through it only after
     * its next notify.
     */
    public List<BarrageMessage> getMessages() {
        return messages;
    }

    /**
     * After release the frame still accepts messages; only the listener has to be set again.
     */
    public void release() {
        messages.clear();
        visibilityListener = null;
    }

    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare TextView built in code; the anonymous subclass is needed because
            // ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BarrageMessage message = messages.get(position);
            TextView row = (TextView) holder.itemView;
            // For example, nick "x" with content "hi" shows as "x: hi"; a null field prints as
            // "null".
            row.setText(message.liveNick + ": " + message.liveContent);
            // The color is looked up per message styleId, so a replaced provider takes effect as
            // rows are next bound.
            row.setTextColor(styleProvider.getTextColor(message.styleId));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
