/*
 * Shows guide steps in a Dialog: one page of image, title and text, rebound in place as taps step
 * through the items. The setters return this helper for chaining and must come before showGuide,
 * which reads them. Each showing writes one of two stored flags, which hasShown and
 * hasShownOAGuide read back.
 */
package com.alibaba.odyssey.guide

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.GrayFlagStore
import unnamed.GuideItem

/**
 * The One page's guide: its steps one after another (a tap goes on), closed after the last one.
 * Showing it marks it as shown, so it is shown once per device.
 */
class OneGuideDialog(private val activity: Activity) {
    private var items: List<GuideItem> = emptyList()
    private var touchOutsideDismiss = false
    private var horizontal = true
    private var showBanner = false
    private var onClose: (() -> Unit)? = null
    var dialog: Dialog? = null
        private set

    fun setGuideItems(items: List<GuideItem>) = apply { this.items = items }
    fun setTouchOutsideDismiss(dismiss: Boolean) = apply { touchOutsideDismiss = dismiss }
    fun setHorizontalLayout(horizontal: Boolean) = apply { this.horizontal = horizontal }
    fun setShowBanner(show: Boolean) = apply { showBanner = show }
    fun setOnCloseListener(listener: () -> Unit) = apply { onClose = listener }

    fun showGuide() {
        // With no items, nothing is shown and no flag is set.
        if (items.isEmpty()) return
        val oaGuide = showBanner
        // The flag is written before the dialog appears, so the guide counts as shown even if
        // dismissed at once; the banner variant has its own flag.
        GrayFlagStore.putBoolean(if (oaGuide) KEY_OA_SHOWN else KEY_SHOWN, true)
        var index = 0
        val title = TextView(activity)
        val content = TextView(activity)
        val image = ImageView(activity)
        val page = LinearLayout(activity).apply {
            orientation = if (horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
            addView(image)
            addView(LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                addView(title)
                addView(content)
            })
        }
        fun bind() {
            val item = items[index]
            title.text = item.title
            content.text = item.content
            image.setImageResource(item.imageResId)
        }
        bind()
        dialog = Dialog(activity).apply {
            setContentView(page)
            setCanceledOnTouchOutside(touchOutsideDismiss)
            setOnDismissListener { onClose?.invoke() }
        }
        page.setOnClickListener {
            // With three items, taps one and two show items two and three. The third tap
            // dismisses, which runs onClose through the dismiss listener, as back or an allowed
            // outside touch also do.
            if (++index < items.size) bind() else dialog?.dismiss()
        }
        dialog?.show()
    }

    companion object {
        private const val KEY_SHOWN = "one_guide_shown"
        private const val KEY_OA_SHOWN = "one_guide_oa_shown"

        fun hasShown(): Boolean = GrayFlagStore.getBoolean(KEY_SHOWN, false)

        fun hasShownOAGuide(): Boolean = GrayFlagStore.getBoolean(KEY_OA_SHOWN, false)
    }
}
