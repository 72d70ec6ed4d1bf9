package com.alibaba.android.flash.home.item

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.flash.home.present.FlashItemData
import unnamed.DateUtils

/** Common row of a recorded minutes item on the flash home: its title and summary, its time and length (if it has one). */
open class FlashMinutesItemView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val summaryView = TextView(context)
    private val infoView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(summaryView)
        addView(infoView)
    }

    fun bind(data: FlashItemData) {
        titleView.text = data.title
        summaryView.text = data.summary
        // A minutes with no length (0, as an imported file's) shows its time alone.
        infoView.text = DateUtils.formatDateTime(data.createTimeStamp) +
            if (data.duration > 0) "  " + android.text.format.DateUtils.formatElapsedTime(data.duration / 1000) else ""
    }
}
