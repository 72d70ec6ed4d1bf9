/*
 * Immutable snapshot of one device's status as read from JSON by Gson: annotated properties take
 * snake_case keys, and every other property uses a key matching its own name.
 */
package com.alibaba.android.flash.home.dinger.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DingerDeviceStatusData(
    val accountId: String = "",
    val accountType: Long = 0L,
    @SerializedName("audio_status")
    val audioStatus: String = "",
    @SerializedName("battery_percent")
    val batteryPercent: Int = 0,
    val deviceId: Long = 0L,
    val deviceName: String = "",
    val duration: Long = 0L,
    val fid: String = "",
    val sn: String = "",
    @SerializedName("storage_remain")
    val storageRemain: Int = 0,
    @SerializedName("storage_total_size")
    val storageTotalSize: Int = 0,
    val version: String = ""
) : Serializable
