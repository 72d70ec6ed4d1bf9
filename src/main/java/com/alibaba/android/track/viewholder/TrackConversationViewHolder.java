/*
 * Passes the activity, adapter and row view straight to BaseTrackViewHolder, so binding and taps
 * behave as in the base row.
 */
package com.alibaba.android.track.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.track.adapter.TrackAdapter;

public class TrackConversationViewHolder extends BaseTrackViewHolder {

    public TrackConversationViewHolder(Activity activity, TrackAdapter adapter, ViewGroup itemView) {
        super(activity, adapter, itemView);
    }
}
