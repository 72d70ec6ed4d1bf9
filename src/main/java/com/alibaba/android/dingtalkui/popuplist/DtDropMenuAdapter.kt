/*
 * An adapter for a drop-down menu list that shows each Item's title in a TextView; the Item's id
 * becomes the row id.
 */
package com.alibaba.android.dingtalkui.popuplist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** The items of a drop-down menu, one text row each. */
class DtDropMenuAdapter(private val context: Context, private val items: List<Item>) : BaseAdapter() {
    class Item(val id: Int, val title: CharSequence?) {
        var showIcon = true
            private set

        /**
         * Returns the same item, so calls can be chained after the constructor.
         */
        fun setShowIcon(show: Boolean): Item {
            showIcon = show
            return this
        }
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Item = items[position]

    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused only if it is a TextView; only new views get padding.
        val view = convertView as? TextView ?: TextView(context).apply {
            // This is 16dp; at density 2 that is 32px horizontally and 16px vertically.
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 2, pad, pad / 2)
        }
        view.text = items[position].title
        return view
    }
}
