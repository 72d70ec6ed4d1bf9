/*
 * Shows a list of SelectItem entries as FlashHomeSelectItemView rows, binding each through
 * ViewHolder with one shared click listener that the hosting screen supplies.
 */
package com.alibaba.android.flash.home.select

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.SelectItem

class FlashHomeSelectAdaptor(
    private val itemListener: IFlashHomeSelectItemView,
) : RecyclerView.Adapter<ViewHolder>() {

    private var items: List<SelectItem> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<SelectItem>) {
        // Keeps the caller's list reference rather than a copy, so later in-place changes to its
        // items' selected flags appear on the next notifyDataSetChanged.
        this.items = dataList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = FlashHomeSelectItemView(context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], itemListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
