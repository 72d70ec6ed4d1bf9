package com.alibaba.android.flash.home.template

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import unnamed.ActivityUtils
import unnamed.FlashTemplateItem

/** The template cards of the home guide grid, one cell per template. */
class FlashTemplateAdapterV2 : RecyclerView.Adapter<FlashTemplateAdapterV2.Holder>() {

    private val items = ArrayList<FlashTemplateItem>()

    fun setData(data: List<FlashTemplateItem>) {
        items.clear()
        items.addAll(data)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val cell = FrameLayout(parent.context)
        cell.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ActivityUtils.dp2px(parent.context, 72f))
        return Holder(cell)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.tag = items[position].template
    }

    class Holder(cell: FrameLayout) : RecyclerView.ViewHolder(cell)
}
