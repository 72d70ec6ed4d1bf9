/*
 * Lays out a hidden attendance label followed by one clickable option for each entry of RANGES. A
 * click reports that option's range in metres to the single registered listener. updateAttendInfo
 * shows or hides the label.
 */
package com.alibaba.lightapp.runtime.location.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AttendanceInfo;

/** The search range choices (metres) of the location picker, with the attendance place when there is one. */
public class LocationRangeSelectorView extends LinearLayout {
    /**
     * The on-screen order of the options; each is labelled like "500m".
     */
    public static final int[] RANGES = {500, 1000, 2000, 3000};

    public interface OnRangeChangeListener {
        void onRangeChange(int range);
    }

    private OnRangeChangeListener listener;
    private final TextView attendView;

    public LocationRangeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        attendView = new TextView(context);
        attendView.setVisibility(GONE);
        addView(attendView);
        // Each click handler captures its own range and reads the listener at click time, so a
        // listener set later still receives clicks. With no listener set, clicks are dropped.
        for (final int range : RANGES) {
            TextView option = new TextView(context);
            option.setText(range + "m");
            option.setPadding(16, 8, 16, 8);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRangeChange(range);
                    }
                }
            });
            addView(option);
        }
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    public void updateAttendInfo(AttendanceInfo info) {
        // With no info or no address, the label is hidden.
        if (info == null || info.address == null) {
            attendView.setVisibility(GONE);
            return;
        }
        // A range of 0 or less shows the address alone. Address "Gate A" with range 300 reads
        // "Gate A (300m)".
        attendView.setText(info.range > 0 ? info.address + " (" + info.range + "m)" : info.address);
        attendView.setVisibility(VISIBLE);
    }
}
