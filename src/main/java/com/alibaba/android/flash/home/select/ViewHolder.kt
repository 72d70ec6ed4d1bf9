/*
 * Binds a SelectItem to its chip view and replaces the click listener on every bind, so a recycled
 * view reports its current item and position.
 */
package com.alibaba.android.flash.home.select

import androidx.recyclerview.widget.RecyclerView
import unnamed.SelectItem

class ViewHolder(itemView: FlashHomeSelectItemView) :
    RecyclerView.ViewHolder(itemView) {

    fun bind(data: SelectItem, listener: IFlashHomeSelectItemView) {
        (itemView as? FlashHomeSelectItemView)?.run {
            setData(data)
            setOnClickListener {
                listener.onItemClick(data, adapterPosition)
            }
        }
    }
}
