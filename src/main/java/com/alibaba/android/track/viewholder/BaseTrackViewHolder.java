/*
 * bind stores the item and fills the texts, and onClick reads selectMode and the stored item at
 * tap time, so a holder reused for another row follows its latest bind and setSelectMode calls.
 */
package com.alibaba.android.track.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.track.adapter.TrackAdapter;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

import unnamed.R;
import unnamed.TrackItem;

/**
 * A row of the multi-task list: title and subtitle; a tap opens the entry's URL through the
 * Navigator, except in select mode, where it only toggles the row.
 */
public class BaseTrackViewHolder extends RecyclerView.ViewHolder {
    public final Activity activity;
    public final TrackAdapter adapter;
    public final TextView title;
    public final TextView subtitle;
    public boolean selectMode;
    public TrackItem item;

    public BaseTrackViewHolder(Activity activity, TrackAdapter adapter, View itemView) {
        super(itemView);
        this.activity = activity;
        this.adapter = adapter;
        title = itemView.findViewById(R.id.track_item_title);
        // A layout may lack the subtitle, which is why bind checks it for null; title is not
        // checked, so each layout needs it.
        subtitle = itemView.findViewById(R.id.track_item_subtitle);
        itemView.setOnClickListener(v -> onClick());
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Leaving select mode clears the selection; entering it keeps whatever selected state the
        // view had.
        if (!selectMode) {
            itemView.setSelected(false);
        }
    }

    public void bind(int position, TrackItem item) {
        this.item = item;
        title.setText(item.title);
        if (subtitle != null) {
            subtitle.setText(item.subtitle);
            // A null or empty subtitle hides the view instead of showing an empty one.
            subtitle.setVisibility(TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE);
        }
    }

    public void onClick() {
        if (selectMode) {
            itemView.setSelected(!itemView.isSelected());
            return;
        }
        // Before the first bind item is null and nothing happens; entries with a null or empty url
        // are ignored too.
        if (item != null && !TextUtils.isEmpty(item.url)) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to(item.url);
        }
    }
}
