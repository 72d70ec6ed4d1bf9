package com.alibaba.android.flash.detail.text

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.ParagraphData

/** A transcript-list row that binds one ParagraphData. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindData(data: ParagraphData)
}
