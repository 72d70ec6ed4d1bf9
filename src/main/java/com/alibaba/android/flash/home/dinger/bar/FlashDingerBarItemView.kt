package com.alibaba.android.flash.home.dinger.bar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.DingerBarData

/**
 * The recorder-device bar at the top of the flash home list: the device's recording status and a
 * close button.
 */
class FlashDingerBarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val statusView = TextView(context)
    private val closeView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(statusView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        closeView.text = "×"
        addView(closeView)
    }

    /** Shows the bar's data; style 0 is the staggered grid, 1 the list. */
    fun bind(data: DingerBarData?, style: Int) {
        statusView.text = if (data == null || data.words == 0) "" else context.getString(data.words)
        statusView.gravity = if (style == 0) Gravity.CENTER else Gravity.START
    }

    fun setCloseListener(listener: OnClickListener?) {
        closeView.setOnClickListener(listener)
    }
}
