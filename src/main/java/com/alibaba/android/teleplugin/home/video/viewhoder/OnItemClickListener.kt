package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.View

/** Clicks on the rows of the conference home list. */
interface OnItemClickListener {
    fun onItemClick(view: View?, holder: HomeBaseViewHolder<*>?)

    fun onItemLongClick(view: View?, holder: HomeBaseViewHolder<*>?): Boolean
}
