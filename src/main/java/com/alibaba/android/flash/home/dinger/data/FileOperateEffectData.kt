package com.alibaba.android.flash.home.dinger.data

import java.io.Serializable

/** A recording a file operation took effect on. */
data class FileOperateEffectData(
    val fid: Long = 0L,
    val deviceId: String = ""
) : Serializable
