/*
 * Binds a device item and a click callback to its row view. Both are forwarded only when the view
 * implements IDingerDeviceItemView; any other view is left untouched.
 */
package com.alibaba.android.flash.home.dinger.device

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DingerDeviceItem

class DingerDeviceViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView) {
    fun bindItem(deviceInfo: DingerDeviceItem) {
        val view = itemView
        if (view is IDingerDeviceItemView) {
            (view as IDingerDeviceItemView).setData(deviceInfo)
        }
    }

    fun bindItemClickListener(callback: IDingerDeviceItemCallback?) {
        val view = itemView
        if (view is IDingerDeviceItemView) {
            (view as IDingerDeviceItemView).setItemClickListener(callback)
        }
    }
}
