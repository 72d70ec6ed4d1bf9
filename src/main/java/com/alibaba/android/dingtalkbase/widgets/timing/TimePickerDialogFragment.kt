/*
 * A dialog fragment holding a TimePicker, with an optional tappable hint above it. On OK it turns
 * the picked hour and minute into the next matching moment through nextTimestamp. It then passes
 * that timestamp, with its text formatted by TimeFormats, to the listener. The setters are read
 * only when onCreateDialog runs, so they must be called before the dialog is created. The listener
 * hears onDismiss on every dismissal.
 */
package com.alibaba.android.dingtalkbase.widgets.timing

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import unnamed.TimeFormats
import java.util.Calendar

/**
 * Picks the time a message is sent at: the next moment the picked hour and minute come round
 * (today, or tomorrow once it has passed), told to the listener with its formatted text.
 */
class TimePickerDialogFragment : DialogFragment() {

    interface TimePickerListener {
        fun onTimePick(value: String, timestamp: Long)

        fun onShowTimingInfo()

        fun onDismiss()
    }

    /**
     * These fields live only in memory, not in arguments or saved state, so a fragment the system
     * recreates starts with these defaults.
     */
    private var timingInfoHint: String = ""
    private var listener: TimePickerListener? = null
    private var cancelableOnOutside: Boolean = true

    fun setTimingInfoHint(hint: String) {
        timingInfoHint = hint
    }

    fun setTimePickerListener(listener: TimePickerListener?) {
        this.listener = listener
    }

    fun setCancelableOnOutside(cancelable: Boolean) {
        cancelableOnOutside = cancelable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val picker = TimePicker(context)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // An empty hint adds no text row, leaving just the picker.
            if (timingInfoHint.isNotEmpty()) {
                addView(TextView(context).apply {
                    text = timingInfoHint
                    setOnClickListener { listener?.onShowTimingInfo() }
                })
            }
            addView(picker)
        }
        val dialog = AlertDialog.Builder(context)
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val timestamp = nextTimestamp(picker.hour, picker.minute, System.currentTimeMillis())
                listener?.onTimePick(TimeFormats.createTimingFormat(context).format(timestamp), timestamp)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // This covers only taps outside the dialog; the Cancel button still closes it.
        dialog.setCanceledOnTouchOutside(cancelableOnOutside)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's own dismiss handling, whether the dialog closed by OK, Cancel
        // or an outside tap.
        listener?.onDismiss()
    }

    companion object {
        /** The first moment at hour:minute after now. */
        @JvmStatic
        fun nextTimestamp(hour: Int, minute: Int, now: Long): Long {
            // Uses the default time zone, so "today" is the local calendar day.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = now
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            // Clearing seconds and millis lands the result exactly on the minute. Picking 14:30 at
            // 14:29:40.500 gives 14:30:00.000, not 14:30:40.500.
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // Strictly later only. At now 14:30:00.000, picking 14:30 equals now and moves to
            // tomorrow, while picking 15:05 gives today at 15:05:00.
            if (calendar.timeInMillis <= now) {
                // add carries across month and year ends, so 23:00 on the 31st of a month becomes
                // 23:00 on the 1st of the next.
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            return calendar.timeInMillis
        }
    }
}
