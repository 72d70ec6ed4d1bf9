/*
 * Title view for a connected device. It inflates its layout, looks up the name label and battery
 * view once, and routes icon and info-area taps to the base class. updateDeviceInfo reduces the
 * given info to a name and a battery percent and pushes them into those views.
 */
package com.alibaba.android.flash.home.dinger.device

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.flash.home.dinger.views.DingerBatteryView
import unnamed.BaseDingerTitleView
import unnamed.DingerCurrentDeviceInfo
import unnamed.LayoutIds
import unnamed.ViewIds

@SuppressLint("ViewConstructor")
internal class DingerConnectedView(context: Context) : BaseDingerTitleView(context, null) {
    var deviceNameView: TextView? = null
    var batteryView: DingerBatteryView? = null

    init {
        LayoutInflater.from(context)
            .inflate(LayoutIds.view_flash_home_title_dinger_connect, this)
        deviceNameView = findViewById(ViewIds.tv_device_name)

        batteryView = findViewById(ViewIds.battery_view)

        findViewById<View>(ViewIds.iv_device_icon).setOnClickListener { performIconClick() }
        findViewById<View>(ViewIds.layout_info_area).setOnClickListener { performInfoClick() }
    }

    override fun updateDeviceInfo(coreDeviceInfo: DingerCurrentDeviceInfo?) {
        // A null info, or missing device or status data, falls back to an empty name and 0
        // percent.
        var deviceName = ""
        var batteryPercent = 0
        val deviceInfo = coreDeviceInfo?.getDeviceData()
        val deviceStatus = coreDeviceInfo?.getStatusData()

        if (deviceInfo != null) {
            deviceName = deviceInfo.deviceName ?: ""
        }

        if (deviceStatus != null) {
            batteryPercent = deviceStatus.batteryPercent
        }

        // Views are written only when the value changed. A name change also requests layout
        // because the label's width can change, for example when going from an empty name to a
        // long one.
        if (batteryPercent != batteryView?.power) {
            batteryView?.power = batteryPercent
        }

        if (deviceName != deviceNameView?.text?.toString()) {
            deviceNameView?.text = deviceName
            deviceNameView?.requestLayout()
        }
    }
}
