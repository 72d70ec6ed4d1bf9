/*
 * Binds the powered-by row of the transcript list: it logs the paragraph and sets the row to full
 * width, with a height that wraps its content.
 */
package com.alibaba.android.flash.detail.text

import android.view.View
import android.view.ViewGroup

import unnamed.FlashLogger
import unnamed.ParagraphData

class PoweredByViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bindData(data: ParagraphData) {
        FlashLogger.info(
            "FlashDetailTextAdapter",
            "bindData: ${data}")

        // New layout params are set on every bind, replacing any earlier ones.
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
