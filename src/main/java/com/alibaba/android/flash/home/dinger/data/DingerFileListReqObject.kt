package com.alibaba.android.flash.home.dinger.data

import java.io.Serializable

/**
 * Dinger 文件列表（一级页面）请求体数据
 */
data class DingerFileListReqObject(
    val deviceId: Long = 0L, // 设备 id
    val cursor: Int = 0, // 请求游标，分页游标
    val groupId: String = "0", // 分组 id，默认填 "0"
    val isUnbindFiles: Boolean? = null, // 是否查询未绑定的录音文件
    val isRecycle: Boolean = false, // 是否需要查看回收站文件
    val pageSize: Int = 20, // 分页大小（即每页显示的数据项数）
) : Serializable
