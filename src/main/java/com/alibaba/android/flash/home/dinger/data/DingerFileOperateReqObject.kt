package com.alibaba.android.flash.home.dinger.data

import java.io.Serializable

/** A file operation sent to the recorder device, e.g. actionCode "deleteFiles". */
data class DingerFileOperateReqObject(
    val actionCode: String = "",
    val deviceId: String = "",
    val dataList: List<DingerFileData> = emptyList()
) : Serializable
