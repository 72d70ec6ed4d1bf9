/*
 * Callbacks a device list item uses to report a tap on the row or on its detail control.
 */
package com.alibaba.android.flash.home.dinger.device

import unnamed.DingerDeviceItemData

interface IDingerDeviceItemCallback {
    fun onItemClick(itemData: DingerDeviceItemData)
    fun onClickDetail(itemData: DingerDeviceItemData)
}
