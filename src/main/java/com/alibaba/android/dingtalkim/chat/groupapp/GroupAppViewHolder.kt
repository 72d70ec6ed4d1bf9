/*
 * Binds a toolbar item to a recycler row that holds an icon and a title, hiding either view when
 * the field behind it is empty. bindItem first notifies the adapter, then stores the item and its
 * position as view tags, then refreshes the icon and title. Click handling is attached separately
 * through setItemClickListener.
 */
package com.alibaba.android.dingtalkim.chat.groupapp

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkim.R
import com.alibaba.android.dingtalkim.base.shortcut.`object`.ToolbarItemObject
import kotlin.jvm.JvmOverloads
import unnamed.ChatConfig
import unnamed.MediaIconLoader

/**
 * @Description: 群应用ViewHolder
 */
class GroupAppViewHolder(val mAdapter: GroupAppAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iconView : ImageView = itemView.findViewById(R.id.icon)
    val titleView: TextView = itemView.findViewById(R.id.title)

    @JvmOverloads
    fun bindItem(item: ToolbarItemObject, position: Int) {
        mAdapter.onItemBind(item, position)
        // The tags let a click listener recover the bound item and its position from the clicked
        // view alone.
        itemView.tag = item
        itemView.setTag(R.id.im_toolbar_item_position, position)
        updateIcon(item)
        updateTitle(item)
    }

    fun updateIcon(item: ToolbarItemObject) {
        // A null or empty media id hides the icon and skips loading, so rows without an icon
        // collapse that space.
        if (TextUtils.isEmpty(item.mIconMediaId)) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            MediaIconLoader.instance.loadIcon(iconView, item.mIconMediaId)
        }
    }

    fun updateTitle(item: ToolbarItemObject) {
        titleView.visibility = if (TextUtils.isEmpty(item.mTitle)) View.GONE else View.VISIBLE
        titleView.text = item.mTitle
        // When enabled, the row's accessibility description mirrors the title text, even when that
        // text is empty.
        if (ChatConfig.isContentDescriptionEnabled()) {
            itemView.contentDescription = titleView.text
        }
    }

    fun setItemClickListener(listener: View.OnClickListener?) {
        itemView.setOnClickListener(listener)
    }

}
