/*
 * Builds an alert dialog with a date picker above a time picker, both seeded from selectedTime.
 * The setters only take effect at the next show call. On OK, the pickers' values are combined in
 * the captured Calendar, the minute is floored to the interval, and the result goes to
 * onDateSelected. The Cancel button and back or outside dismissal both go to onDateSelectCanceled,
 * and the optional neutral button goes to onClearTime.
 */
package com.alibaba.android.dingtalkbase.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;

/**
 * Picks a date and/or a time of day, starting at the selected time; OK hands the picked moment
 * (seconds cleared, minutes rounded down to the interval) to the listener, Cancel or back cancels.
 */
public class SelectDateDialog {
    /**
     * Sets the granularity of the chosen minute; its only value, one minute, leaves the minute
     * unchanged.
     */
    public enum INTERVAL {
        INTERVAL_ONE(1);

        final int minutes;

        INTERVAL(int minutes) {
            this.minutes = minutes;
        }
    }

    public interface OnDateSelectListener {
        void onClearTime();

        void onDateSelectCanceled();

        void onDateSelected(long selectedTime);
    }

    private final Context context;
    private final INTERVAL interval;
    private boolean showClearButton = true;
    private boolean showDate = true;
    private boolean showTime = true;
    /**
     * Defaults to the moment this object is constructed.
     */
    private long selectedTime = System.currentTimeMillis();
    private OnDateSelectListener listener;

    public SelectDateDialog(Context context, INTERVAL interval) {
        this.context = context;
        this.interval = interval;
    }

    public void setShowClearButton(boolean show) {
        showClearButton = show;
    }

    public void setShowDate(boolean show) {
        showDate = show;
    }

    public void setShowTime(boolean show) {
        showTime = show;
    }

    public void setSelectedTime(long time) {
        selectedTime = time;
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selectedTime);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // A hidden picker still holds selectedTime's value, so with the date hidden, OK keeps the
        // selected day and only the time changes.
        datePicker.setVisibility(showDate ? View.VISIBLE : View.GONE);
        layout.addView(datePicker);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        timePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        layout.addView(timePicker);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Integer division floors the minute to the interval: with a 5-minute
                    // interval, 37 gives 37/5*5 = 35; with INTERVAL_ONE, 37 stays 37.
                    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getHour(), timePicker.getMinute() / interval.minutes * interval.minutes, 0);
                    // The six-field set leaves the milliseconds from selectedTime, so they are
                    // cleared here to get a whole-minute result.
                    calendar.set(Calendar.MILLISECOND, 0);
                    // The listener is read when a button is pressed, so one set after show is
                    // still used; with none set, a press only closes the dialog.
                    if (listener != null) {
                        listener.onDateSelected(calendar.getTimeInMillis());
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (listener != null) {
                        listener.onDateSelectCanceled();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onDateSelectCanceled();
                    }
                });
        // The neutral button, labelled with the platform "No" string, lets the user clear the time
        // instead of picking one.
        if (showClearButton) {
            builder.setNeutralButton(android.R.string.no, (dialog, which) -> {
                if (listener != null) {
                    listener.onClearTime();
                }
            });
        }
        builder.show();
    }
}
