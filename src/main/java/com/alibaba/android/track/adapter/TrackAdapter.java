/*
 * Feeds a RecyclerView with TrackItem rows, choosing a view holder per row. Outside summary mode,
 * getItemViewType maps each item through TrackViewTypes.getViewType, and onCreateViewHolder picks
 * a layout and holder class from that value. In summary mode every new holder uses the summary
 * layout, whatever the view type. setItems replaces the whole list and redraws every row.
 * summaryMode is read only when holders are created, and setSummaryMode does not notify, so a
 * change reaches only holders created after it.
 */
package com.alibaba.android.track.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.track.viewholder.BaseTrackViewHolder;
import com.alibaba.android.track.viewholder.TrackConversationViewHolder;
import com.alibaba.android.track.viewholder.TrackFileViewHolder;
import com.alibaba.android.track.viewholder.TrackLinkViewHolder;
import com.alibaba.android.track.viewholder.TrackPicVideoViewHolder;
import com.alibaba.android.track.viewholder.TrackSummaryViewHolder;
import com.alibaba.android.track.viewholder.TrackUseViewHolderV2;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils4;
import unnamed.R;
import unnamed.TrackItem;
import unnamed.TrackViewTypes;

/**
 * 多任务页面列表
 */
public class TrackAdapter extends RecyclerView.Adapter<BaseTrackViewHolder> {
    /**
     * Static hook checked at the start of each method; when it accepts a method's key, the
     * dispatched result is returned and the normal body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * List owned by the adapter; setItems copies entries into it rather than keeping the caller's
     * list.
     */
    public List<TrackItem> items = new ArrayList<TrackItem>();
    public boolean summaryMode = false;
    public LayoutInflater inflater;
    /**
     * Passed to every holder and used to build the inflater, so the adapter is tied to this
     * activity's lifetime.
     */
    public Activity activity;

    /**
     * The inflater is made once here and reused for every holder, so inflated layouts take the
     * activity's theme.
     */
    public TrackAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    @NonNull
    public BaseTrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1494727331")) {
            return (BaseTrackViewHolder) surgeon.surgeon$dispatch("1494727331", new Object[]{this, parent, viewType});
        }
        BaseTrackViewHolder item = null;
        // Summary mode ignores viewType, so rows of every kind get a TrackSummaryViewHolder on
        // track_item_summary.
        if (summaryMode) {
            item = new TrackSummaryViewHolder(activity, this, inflater.inflate(R.layout.track_item_summary, parent, false));
        } else {
            // These view types come from TrackViewTypes.getViewType. Conversation, picture/video,
            // file and link have their own layouts, and any other value falls back to the
            // recent-use layout.
            switch (viewType) {
                case TrackViewTypes.CONVERSATION:
                    item = new TrackConversationViewHolder(activity, this, (ViewGroup) inflater.inflate(R.layout.track_item_recent_conversation_v2, parent, false));
                    break;
                case TrackViewTypes.PIC_VIDEO:
                    item = new TrackPicVideoViewHolder(activity, this, (ViewGroup) inflater.inflate(R.layout.track_item_pic_video_v2, parent, false));
                    break;
                case TrackViewTypes.FILE:
                    item = new TrackFileViewHolder(activity, this, (ViewGroup) inflater.inflate(R.layout.track_item_file_v2, parent, false));
                    break;
                case TrackViewTypes.LINK:
                    item = new TrackLinkViewHolder(activity, this, (ViewGroup) inflater.inflate(R.layout.track_item_link_v2, parent, false));
                    break;
                default:
                    item = new TrackUseViewHolderV2(activity, this, inflater.inflate(R.layout.track_item_recent_use_v2, parent, false));
                    break;
            }
        }
        // Every new holder starts with select mode off; reused holders are not reset here.
        item.setSelectMode(false);
        return item;
    }

    public void setItems(List<TrackItem> viewItems) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-711874114")) {
            surgeon.surgeon$dispatch("-711874114", new Object[]{this, viewItems});
            return;
        }
        // Clearing first means a null or empty argument leaves the adapter with no rows instead of
        // keeping old ones.
        items.clear();
        if (!CollectionUtils4.isEmpty(viewItems)) {
            items.addAll(viewItems);
        }
        // Full refresh: every visible row is rebound, with no per-item change animations.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseTrackViewHolder holder, int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "291049523")) {
            surgeon.surgeon$dispatch("291049523", new Object[]{this, holder, position});
            return;
        }
        // Reads the list directly, unlike getItem, so the position must lie within 0..size-1.
        holder.bind(position, items.get(position));
    }

    @Override
    public long getItemId(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "224714289")) {
            return (Long) surgeon.surgeon$dispatch("224714289", new Object[]{this, position});
        }
        // The id is the row index, so it follows the slot, not the item: after a new item is
        // inserted at the top, the item that had id 0 gets id 1.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1308179348")) {
            return (Integer) surgeon.surgeon$dispatch("1308179348", new Object[]{this, position});
        }
        // getItem returns null for an out-of-range position, and that null is passed on to
        // TrackViewTypes.getViewType unchanged.
        TrackItem item = getItem(position);
        return TrackViewTypes.getViewType(item);
    }

    public final TrackItem getItem(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2011979322")) {
            return (TrackItem) surgeon.surgeon$dispatch("2011979322", new Object[]{this, position});
        }
        if (items == null) {
            return null;
        }
        // With five items, positions 0 to 4 return an item, and -1 or 5 return null instead of
        // throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1546403987")) {
            return (Integer) surgeon.surgeon$dispatch("-1546403987", new Object[]{this});
        }
        // Reports zero instead of throwing if items is null.
        return items != null ? items.size() : 0;
    }

    public void setSummaryMode(boolean summaryMode) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-402170030")) {
            surgeon.surgeon$dispatch("-402170030", new Object[]{this, summaryMode});
            return;
        }
        // Nothing is notified, so existing holders keep their layout until RecyclerView creates
        // new ones.
        this.summaryMode = summaryMode;
    }
}
