/*
 * Stores the missed-call list, hides the whole row when that list is null or empty, and fills the
 * text with the count.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View
import android.widget.TextView
import com.alibaba.android.rimet.R
import com.alibaba.android.teleconf.data.ConfRecordItem

/** The missed VoIP calls, if any; hidden otherwise. */
class MissedVoipViewHolder(root: View) : HomeBaseViewHolder<List<ConfRecordItem>?>(root) {
    override fun bind(data: List<ConfRecordItem>?) {
        super.bind(data)
        // hasContent reads the value that super.bind just stored, so the base call must come
        // first.
        itemView.visibility = if (hasContent()) View.VISIBLE else View.GONE
        // A null list is counted as 0; three records give 3.
        itemView.findViewById<TextView>(R.id.conf_home_missed_voip_text).text =
            itemView.context.getString(R.string.dt_meeting_home_missed_voip, data?.size ?: 0)
    }

    fun hasContent(): Boolean = !getItemData().isNullOrEmpty()
}
