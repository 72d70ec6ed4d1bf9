package com.alibaba.android.flash.home.dinger.data

import java.io.Serializable

/**
 * Dinger 文件列表（一级页面）响应体数据
 */
data class DingerFileListRspObject(
    val fileList: List<DingerFileData> = emptyList(),
    val cursor: Int = 0,
) : Serializable
