/*
 * Binds the text-collating row and links its active state to window attachment. The view is set
 * active when bound or re-attached, and inactive once it leaves the window.
 */
package com.alibaba.android.flash.detail.text

import android.view.View

import unnamed.FlashLogger
import unnamed.ParagraphData

class TextCollatingViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private var attachListenerAdded = false

    override fun bindData(data: ParagraphData) {
        FlashLogger.info(
            "FlashDetailTextAdapter",
            "bindData: ${data}")
        val collatingView = itemView as? FlashDetailTextCollatingView
        collatingView?.setActive(true)
        // One listener is added on the first bind only, and it keeps toggling setActive on each
        // attach and detach.
        val addListener = !attachListenerAdded
        attachListenerAdded = true
        if (addListener) itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val collatingView = itemView as? FlashDetailTextCollatingView
                collatingView?.setActive(true)
            }

            override fun onViewDetachedFromWindow(v: View) {
                val collatingView = itemView as? FlashDetailTextCollatingView
                collatingView?.setActive(false)
            }

        })
    }
}
