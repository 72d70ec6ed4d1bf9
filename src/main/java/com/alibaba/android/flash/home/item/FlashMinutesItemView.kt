package com.alibaba.android.flash.home.item

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.flash.home.present.FlashItemData

/** Common row of a recorded minutes item on the flash home: its title and summary. */
open class FlashMinutesItemView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val summaryView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(summaryView)
    }

    fun bind(data: FlashItemData) {
        titleView.text = data.title
        summaryView.text = data.summary
    }
}
