/*
 * A FrameLayout that adds a centred "locked" notice at construction. bindData stores the wall
 * model, tracking params and callback, which outside code can read but only bindData can set.
 */
package com.alibaba.android.flash.commerce

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel
import unnamed.R

/**
 * The paywall shown in place of paid content: while a commerce wall is bound, the content stays
 * hidden behind a locked notice.
 */
class FlashCommerceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface CommerceCallback {
        fun handleCustomAction(type: Int)
    }

    private val lockedText = TextView(context).apply {
        gravity = Gravity.CENTER
        setText(R.string.dt_flash_minutes_commerce_locked)
    }

    /**
     * The private setters mean only bindData changes these three values.
     */
    var wallModel: CommerceWallModel? = null
        private set
    var trackParams: Map<String, String?>? = null
        private set
    var callback: CommerceCallback? = null
        private set

    init {
        // The notice spans the width at its own height and sits in the centre of the frame.
        addView(lockedText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun bindData(
        data: DetailData?,
        model: CommerceWallModel,
        params: Map<String, String?>? = null,
        callback: CommerceCallback? = null,
    ) {
        // Each call replaces all three, so leaving out params or callback clears the earlier
        // values to null.
        this.wallModel = model
        this.trackParams = params
        this.callback = callback
    }
}
