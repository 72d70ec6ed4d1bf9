/*
 * Binds ordinary paragraph rows, passing each paragraph and the TextExtraData given at
 * construction to FlashDetailParagraphView.
 */
package com.alibaba.android.flash.detail.text

import android.view.View
import android.view.ViewGroup

import com.alibaba.android.flash.detail.TextExtraData

import unnamed.ParagraphData

class ViewHolder(itemView: View, private val extraData: TextExtraData?) : BaseViewHolder(itemView) {

    override fun bindData(data: ParagraphData) {
        // Rows whose view is not a FlashDetailParagraphView are left untouched; paragraph rows are
        // set to full width before binding.
        if (itemView is FlashDetailParagraphView) {
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            (itemView as FlashDetailParagraphView).bindData(data, extraData)
        }
    }
}
