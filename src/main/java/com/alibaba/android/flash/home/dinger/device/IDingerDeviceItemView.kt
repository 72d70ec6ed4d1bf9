/*
 * Contract for a device list row: it takes its item data and an optional tap callback.
 */
package com.alibaba.android.flash.home.dinger.device

import unnamed.DingerDeviceItemData

internal interface IDingerDeviceItemView {

    fun setData(data: DingerDeviceItemData)

    fun setItemClickListener(listener: IDingerDeviceItemCallback?)
}
