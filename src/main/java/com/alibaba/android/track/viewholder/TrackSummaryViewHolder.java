/*
 * Takes any View as its row, unlike the ViewGroup-typed rows, and otherwise behaves as
 * BaseTrackViewHolder.
 */
package com.alibaba.android.track.viewholder;

import android.app.Activity;
import android.view.View;
import com.alibaba.android.track.adapter.TrackAdapter;

public class TrackSummaryViewHolder extends BaseTrackViewHolder {

    public TrackSummaryViewHolder(Activity activity, TrackAdapter adapter, View itemView) {
        super(activity, adapter, itemView);
    }
}
