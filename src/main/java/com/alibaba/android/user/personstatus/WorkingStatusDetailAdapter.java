/*
 * Turns each AutoReplyTextItem of the list it shares with the page into a DtCommonListItemView
 * row. The item's type decides whether the row shows a select box, an action arrow, and a value
 * taken from the status passed to setOwnnessObject. Taps and long taps go to the
 * OnItemClickListener with the holder's position at tap time. The list is held by reference, so
 * the page must notify the adapter after changing it.
 */
package com.alibaba.android.user.personstatus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.model.ownness.AutoReplyTextType;
import com.alibaba.android.dingtalk.userbase.model.ownness.OwnnessObject;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;

import java.util.List;

import unnamed.AutoReplyTextItem;
import unnamed.DateUtils;
import unnamed.StringRes4;

/**
 * The rows of the working status detail page, over the page's own list: reply texts and "none"
 * with a select box, the "add" row with an arrow, tips, and the duration or end time with its value.
 */
public class WorkingStatusDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Row i shows item i. Null items are allowed and show as untitled rows with no select box or
     * action.
     */
    private final List<AutoReplyTextItem> items;
    private OnItemClickListener listener;
    /**
     * Null until the page loads its status; timeValue then falls back to default values.
     */
    private OwnnessObject ownnessObject;

    public WorkingStatusDetailAdapter(Context context, List<AutoReplyTextItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The loaded status, whose duration or end time the time rows show. */
    public void setOwnnessObject(OwnnessObject ownnessObject) {
        this.ownnessObject = ownnessObject;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same view type. onBindViewHolder sets every property each time, so a
        // recycled row keeps nothing from its earlier item.
        DtCommonListItemView view = new DtCommonListItemView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        DtCommonListItemView view = (DtCommonListItemView) holder.itemView;
        AutoReplyTextItem item = items.get(position);
        view.setTitleText(item == null ? null : item.text);
        AutoReplyTextType type = item == null ? null : item.type;
        boolean selectable = type == AutoReplyTextType.TYPE_DEFAULT || type == AutoReplyTextType.LOCAL_ITEM_NONE;
        // Only reply texts of the default type and the "none" row get selector position 2; every
        // other row gets 0. selectable is false when item is null, so item.selected on the next
        // line is only read for a non-null item.
        view.setSelectorPosition(selectable ? 2 : 0);
        view.setSelectorChecked(selectable && item.selected);
        // The select box ignores taps, so a tap anywhere on the row reaches the row's click
        // listener below.
        view.getSelectView().setClickable(false);
        boolean timeRow = type == AutoReplyTextType.LOCAL_ITEM_DURATION || type == AutoReplyTextType.LOCAL_ITEM_END_TIME;
        // The add row and both time rows get action type 2; of these, only the time rows also show
        // a value.
        view.setActionType(type == AutoReplyTextType.LOCAL_ITEM_ADD || timeRow ? 2 : 0);
        view.setActionTitle(timeRow ? timeValue(type) : null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives the position at tap time, which can differ from the
                    // bound position after inserts or removals, and is NO_POSITION while the row
                    // is being removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long tap, so no normal click follows it.
                return true;
            }
        });
    }

    /**
     * Picks the value of a time row. Without a loaded status or ext, the end-time row reads
     * long-term and the duration row stays empty. An end time above 0 is formatted as a date and
     * time; otherwise it reads long-term. A duration of 0 leaves the value empty, -1 reads no
     * limit, and any other value is formatted by DateUtils.formatDuration.
     */
    private CharSequence timeValue(AutoReplyTextType type) {
        if (ownnessObject == null || ownnessObject.ext == null) {
            return type == AutoReplyTextType.LOCAL_ITEM_END_TIME ? context.getString(StringRes4.dt_ownness_longterm_title) : null;
        }
        if (type == AutoReplyTextType.LOCAL_ITEM_END_TIME) {
            long end = ownnessObject.ext.customEndTime;
            return end > 0 ? DateUtils.formatDateTime(end) : context.getString(StringRes4.dt_ownness_longterm_title);
        }
        long duration = ownnessObject.ext.duration;
        if (duration == 0) {
            return null;
        }
        return duration == -1 ? context.getString(StringRes4.dt_ownness_no_limit) : DateUtils.formatDuration(context, duration, true, true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
