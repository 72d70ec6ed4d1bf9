/*
 * Immutable record for one device, with a default for every field so it can be built without
 * arguments and passed through Java serialization.
 */
package com.alibaba.android.flash.home.dinger.data

import java.io.Serializable

data class DingerDeviceData(
    val deviceId: Long = 0L,
    val deviceName: String = "",
    val lastSelected: Boolean = false,
    val devType: Int = 0,
    val devServeId: Int = 0,
    val sn: String = "",
    val accountType: Int = 0,
    val accountId: String = "",
    val fwVersion: String = ""
) : Serializable
