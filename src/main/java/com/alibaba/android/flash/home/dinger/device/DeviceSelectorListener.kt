/*
 * Callbacks for a device selector: open an item's details, pick an item, or add a device.
 */
package com.alibaba.android.flash.home.dinger.device

import unnamed.DingerDeviceItem

interface DeviceSelectorListener {
    fun onClickItemDetail(deviceStatus: DingerDeviceItem)

    fun onClickItem(deviceStatus: DingerDeviceItem)

    fun onClickAddDevice()
}
