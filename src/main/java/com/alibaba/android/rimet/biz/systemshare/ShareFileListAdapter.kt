/*
 * Shows one text row per item from the fixed list given at construction, holding that item's name.
 * Rows are inflated from item_system_share_file and bound by position, so the count always matches
 * the list's size.
 */
package com.alibaba.android.rimet.biz.systemshare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.rimet.R
import unnamed.ShareFileItem

/**
 * One row (the file name) per shared file, audio or other non-editable item.
 */
class ShareFileListAdapter(private val items: List<ShareFileItem>) :
    RecyclerView.Adapter<ShareFileListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_share_file_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_system_share_file, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null name leaves the row blank, because TextView shows null text as empty.
        holder.name.text = items[position].getName()
    }

    override fun getItemCount(): Int = items.size
}
