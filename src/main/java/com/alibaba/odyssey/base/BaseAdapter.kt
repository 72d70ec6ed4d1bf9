package com.alibaba.odyssey.base

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A diffing list adapter whose item views report clicks on their item. */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder, T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    var onItemClick: ((T, Int) -> Unit)? = null

    /** Makes a click on [view] report the item at [position]. */
    fun bindItemView(view: View, position: Int) {
        view.setOnClickListener {
            val current = bindingPositionOf(view)
            if (current != RecyclerView.NO_POSITION && current < itemCount) {
                onItemClick?.invoke(getItem(current), current)
            }
        }
    }

    private fun bindingPositionOf(view: View): Int {
        var parent = view.parent
        while (parent != null && parent !is RecyclerView) parent = parent.parent
        return (parent as? RecyclerView)?.findContainingViewHolder(view)?.bindingAdapterPosition
            ?: RecyclerView.NO_POSITION
    }
}
