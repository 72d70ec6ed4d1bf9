/*
 * Binds a flat list of header and app items to plain TextViews for a RecyclerView that shows them
 * as a grid or a list. setData replaces the items, and each setter for the current app, edit mode
 * or list style calls notifyDataSetChanged, which redraws every row. The grid's manager has to be
 * passed to setGridLayoutManager before headers can span a full row. Taps on app rows go to the
 * listener only while editing is off.
 */
package com.alibaba.android.rimet.tab.widgetv2.home;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.tab.widgetv2.OnTabAppClickListener;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of the "more" sheet: type 0 a group header (a title resource or a group id), type 1 an
 * app cell of the grid, type 2 an app row of the list. A tap on an app goes to the click listener
 * with its app id.
 */
public class HomeMoreGridAdapter extends RecyclerView.Adapter<HomeMoreGridAdapter.ItemHolder> {
    /**
     * Its own list: setData copies the given elements into it, so later changes to the caller's
     * list do not show.
     */
    public final List<GridItem> items = new ArrayList<>();
    /**
     * Compared with each app's id when binding to mark the selected cell; null selects none.
     */
    public String currentAppId;
    /**
     * While true, app rows get no click listener, so taps on them do nothing.
     */
    public boolean editing;
    public boolean listStyle;
    public OnTabAppClickListener tabAppClickListener;

    /**
     * The type decides which fields are set: app for types 1 and 2, and groupId or titleResId for
     * type 0.
     */
    public static class GridItem {
        public final int type;
        public IHomeTabApp app;
        public String groupId;
        public int titleResId;

        public GridItem(int type, IHomeTabApp app) {
            this.type = type;
            this.app = app;
        }

        public GridItem(int type, String groupId) {
            this.type = type;
            this.groupId = groupId;
        }

        public GridItem(int type, int titleResId) {
            this.type = type;
            this.titleResId = titleResId;
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ItemHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    /**
     * Null leaves the list empty. No diff is computed, so every row is rebound.
     */
    public void setData(List<GridItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setCurrentAppId(String appId) {
        currentAppId = appId;
        notifyDataSetChanged();
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }

    public void setListStyle(boolean listStyle) {
        this.listStyle = listStyle;
        notifyDataSetChanged();
    }

    public void setTabAppClickListener(OnTabAppClickListener listener) {
        tabAppClickListener = listener;
    }

    /** Headers span the whole row of the grid. */
    public void setGridLayoutManager(GridLayoutManager manager) {
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 4 spans, for example, a header takes all 4 and each app cell takes 1.
                return getItemViewType(position) == 0 ? manager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type (0, 1 or 2) is the view type, so a holder is reused only for items of
        // the same kind.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // List rows (type 2) wrap their width, while headers and grid cells fill the parent's
        // width.
        text.setLayoutParams(new RecyclerView.LayoutParams(
                viewType == 2 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Grid cells centre their text, while headers and list rows align it to the start.
        text.setGravity(viewType == 1 ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        text.setMinHeight(parent.getResources().getDimensionPixelSize(R.dimen.home_more_item_height));
        return new ItemHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        GridItem item = items.get(position);
        if (item.type == 0) {
            // A non-zero title resource wins; otherwise the group id is shown as it is.
            holder.text.setText(item.titleResId != 0 ? holder.text.getContext().getString(item.titleResId) : item.groupId);
            holder.text.setOnClickListener(null);
            return;
        }
        IHomeTabApp app = item.app;
        holder.text.setText(app.getName());
        // The cell is selected when the app's id equals currentAppId; a null id never matches.
        holder.text.setSelected(app.getAppId() != null && app.getAppId().equals(currentAppId));
        // Setting null in edit mode also removes a listener left on a recycled holder. The lambda
        // reads tabAppClickListener at tap time, so a listener set after binding still receives
        // taps.
        holder.text.setOnClickListener(editing ? null : (View v) -> {
            if (tabAppClickListener != null) {
                tabAppClickListener.onClick(app.getAppId());
            }
        });
    }
}
