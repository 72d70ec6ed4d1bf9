/*
 * Stores the given string through the base holder and shows it unchanged in the default text row.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.ViewGroup

/** A section title (ongoing, scheduled). */
class SectionTitleViewHolder(parent: ViewGroup, isPadLayout: Boolean) : HomeBaseViewHolder<String>(inflate(parent)) {
    override fun bind(data: String) {
        super.bind(data)
        text().text = data
    }
}
