package com.alibaba.android.user.settings.dingtalkx.framework.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.user.settings.dingtalkx.framework.viewholder.BaseViewHolder

/**
 * A list of items, each bringing its layout and row class: rows are built from the item's
 * layout and bound by the item.
 */
open class BaseRecyclerViewAdapter : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /** One row of the list. */
    interface Item {
        fun getLayoutId(): Int

        fun getViewHolderClazz(): Class<out BaseViewHolder<*>>

        fun onBindViewHolder(viewHolder: BaseViewHolder<*>, position: Int)
    }

    val items: MutableList<Item> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val item = items[viewType]
        val view = LayoutInflater.from(parent.context).inflate(item.getLayoutId(), parent, false)
        return item.getViewHolderClazz().getConstructor(View::class.java).newInstance(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        items[position].onBindViewHolder(holder, position)
    }
}
