package com.alibaba.android.flash.home.dinger.data

import java.io.Serializable

/** Renames one recording on the recorder device. */
data class DingerFileRenameReqObject(
    val title: String = "",
    val data: DingerFileData? = null
) : Serializable
