package com.alibaba.android.flash.home.dinger.data

import java.io.Serializable

/**
 * Dinger 文件列表（一级页面）单个文件数据结构
 */
data class DingerFileData(
    val fid: Long = 0L, // 文件 id
    val fileId: String = "", // 文件 uuid
    val fileName: String = "", // 录音文件名称
    val deviceId: String = "", // 设备 id
    val accountType: Int = 0, // 用户帐号类型
    val accountId: String = "", // 绑定该 fid 的用户帐号 id
    val createTime: Long = 0L, // 录音文件创建时间
    val duration: Long = 0, // 录音时长
    val fileSize: Long = 0, // 文件大小
    val virtualFilePath: String = "", // 虚拟文件路径
    val realFilePath: String = "", // 实际文件路径
    val minutesId: String = "", // 录音会议纪要 minutesId
    val minutesUrl: String = "", // 录音生成的会议纪要链接
    val minutesStatus: Int = 0, // 录音生成纪要状态信息
    val fileTags: ArrayList<String> = arrayListOf(), // 录音要添加的标签
    var needRedDot: Boolean = false, // 是否需要显示小红点
    val isEncrypt: Boolean = false, // 录音文件是否已加密
    val dtoSource: Int = 0, // 录音源
    val isMergedFile: Boolean = false, // 是否是合并后的文件
    val isClippedFile: Boolean = false, // 是否是裁切后的文件
    val nameUpdated: Boolean = false, // 是否重命名过
    val isRecycle: Boolean = false, // 是否是回收站文件
) : Serializable
