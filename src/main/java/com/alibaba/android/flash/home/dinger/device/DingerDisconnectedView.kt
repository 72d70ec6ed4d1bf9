/*
 * Title view for a disconnected device: it shows only the device name and routes icon and
 * info-area taps to the base class. updateDeviceInfo takes the name from the device data and uses
 * an empty name when the info, its device data or the name is null.
 */
package com.alibaba.android.flash.home.dinger.device

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import unnamed.BaseDingerTitleView
import unnamed.DingerCurrentDeviceInfo
import unnamed.LayoutIds
import unnamed.ViewIds

@SuppressLint("ViewConstructor")
internal class DingerDisconnectedView(context: Context) : BaseDingerTitleView(context, null) {
    var deviceNameView: TextView? = null

    init {
        LayoutInflater.from(context)
            .inflate(LayoutIds.view_flash_home_title_dinger_disconnect, this)
        deviceNameView = findViewById(ViewIds.tv_device_name)
        findViewById<View>(ViewIds.iv_device_icon).setOnClickListener { performIconClick() }
        findViewById<View>(ViewIds.layout_info_area).setOnClickListener { performInfoClick() }
    }

    override fun updateDeviceInfo(coreDeviceInfo: DingerCurrentDeviceInfo?) {
        var deviceName = ""
        val deviceInfo = coreDeviceInfo?.getDeviceData()

        if (deviceInfo != null) {
            deviceName = deviceInfo.deviceName ?: ""
        }

        // The label is rewritten and re-laid out only when the name differs from what it already
        // shows.
        if (deviceName != deviceNameView?.text?.toString()) {
            deviceNameView?.text = deviceName
            deviceNameView?.requestLayout()
        }
    }
}
