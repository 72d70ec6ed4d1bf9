/*
 * Feeds device rows to a RecyclerView and keeps their status in step with the service. It
 * registers as a service listener on construction, so destroy must be called to unregister it.
 * updateData replaces the whole list and refreshes it. Status or current-device events copy the
 * service's single deviceStatus onto the matching rows, clear it on all others, and then refresh
 * every row. Each row is a DingerDeviceItemView bound through DingerDeviceViewHolder.
 */
package com.alibaba.android.flash.home.dinger.device

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.flash.home.dinger.service.FlashDingerEvent
import com.alibaba.android.flash.home.dinger.service.IFlashDingerListener
import unnamed.DingerDeviceItem
import unnamed.DingerService
import unnamed.FlashLogger

class DingerDeviceAdapter(private val dingerService: DingerService, private val itemClickListener: IDingerDeviceItemCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), IFlashDingerListener {

    companion object {
        const val TAG = "DingerDeviceAdapter"
    }

    private var dataList: ArrayList<DingerDeviceItem> = arrayListOf()
    private var currentDeviceId: Long? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: ArrayList<DingerDeviceItem>) {
        // If several items report isCurrent, the id of the last one is kept.
        list.forEach {
            if (it.isCurrent()) {
                it.getDeviceData()?.let { data -> currentDeviceId = data.deviceId }
            }
        }
        // Copies the items, so later changes to the caller's list don't show in the adapter until
        // updateData is called again.
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
        FlashLogger.info(TAG, "setData: dataList.size = ${list.size}")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Out-of-range positions are skipped, and each bound row gets full width and wrapped
        // height.
        if (position >= 0 && position < dataList.size) {
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            holder.itemView.layoutParams = layoutParams
            // The cast below holds because onCreateViewHolder only ever creates
            // DingerDeviceViewHolder.
            val item = dataList[position]
            (holder as DingerDeviceViewHolder).bindItem(item)
            holder.bindItemClickListener(itemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        var view: View = DingerDeviceItemView(context)
        return DingerDeviceViewHolder(view)
    }

    override fun getItemCount(): Int = dataList.size

    init {
        dingerService.addListener(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onFlashDingerEvent(event: FlashDingerEvent, message: Any?) {
        when (event) {
            FlashDingerEvent.DeviceStatusUpdated, FlashDingerEvent.CurrentDeviceChanged -> {
                val deviceStatus = dingerService.deviceStatus
                for (deviceInfo in dataList) {
                    // Example: with rows of ids 1, 2 and 3 and a status for id 2, only row 2 keeps
                    // status data. Rows 1 and 3 get null, and so does every row when deviceStatus
                    // is null.
                    if (deviceStatus != null && deviceInfo.getDeviceData()?.deviceId == deviceStatus.deviceId) {
                        deviceInfo.setStatusData(deviceStatus)
                    } else {
                        deviceInfo.setStatusData(null)
                    }
                }
                notifyDataSetChanged()

            }
            else -> {

            }
        }
    }

    fun destroy() {
        dingerService.removeListener(this)
    }
}
