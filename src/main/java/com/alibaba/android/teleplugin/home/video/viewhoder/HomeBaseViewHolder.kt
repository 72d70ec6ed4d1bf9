package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.rimet.R

/** A row of the conference home list: keeps its data and reports clicks and long presses on the row. */
abstract class HomeBaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected var listener: OnItemClickListener? = null
    private var itemData: T? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
        itemView.setOnClickListener { this.listener?.onItemClick(it, this) }
        itemView.setOnLongClickListener { this.listener?.onItemLongClick(it, this) ?: false }
    }

    open fun bind(data: T) {
        itemData = data
    }

    fun getItemData(): T? = itemData

    /** Rows draw their rounded ends through the background the adapter sets; nothing else changes. */
    open fun updatePositionState(isHead: Boolean, isTail: Boolean, isTailBeforeExpand: Boolean) {
    }

    protected fun text(): TextView = itemView.findViewById(R.id.conf_home_item_text)

    companion object {
        fun inflate(parent: ViewGroup, layout: Int = R.layout.conf_home_item_text_v2): View =
            LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }
}
