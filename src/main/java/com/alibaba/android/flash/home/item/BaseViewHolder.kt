package com.alibaba.android.flash.home.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.flash.home.present.FlashItemData

/** A row of the flash home list: shows one minutes item. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(data: FlashItemData)
}
