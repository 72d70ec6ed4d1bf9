package com.alibaba.android.flash.home.present

import com.alibaba.android.flash.home.dinger.data.DingerFileData
import com.alibaba.android.flash.home.fusion.datasource.FusionType
import java.io.Serializable
import unnamed.DingerBarData

/**
 * flash item data bean
 * include item info and flash info
 */
data class FlashItemData(
    // flash data
    var uuid: String = "",
    var taskId: Long = 0,
    var businessType: Int = -1,
    var sceneType: Int? = null,
    var orgId: Long? = null,
    var orgName: String? = null,
    var mediaType: String = "audio",
    var title: String = "",
    var creatorUid: String? = null,
    var creatorName: String? = null,
    var createTimeStamp: Long = 0,
    var summary: String = "",
    var duration: Long = 0,
    var size: Long = 0,
    var cover: String = "",
    var remainDays: Int = -1,
    var status: Int = 4,
    var sourceId: String? = null,
    var policyId: Long? = null,
    var shareUrl: String? = null,
    var isHideApplyPermissionView: Boolean = false,

    // properties for item data
    var selectState: Boolean = false,
    var selected: Boolean = false,
    var isLocal: Boolean = false,
    var isUploadFailed: Boolean = false,
    var uploadProgress: Int = 0,

    var isDingerBar: Boolean = false,

    // extra data
    val fusionType: FusionType = FusionType.FLASH,

    // dinger data
    var dingerData: DingerFileData? = null,

    var dingerBarData: DingerBarData? = null, // the dinger bar data if it is the dinger bar item
) : Serializable
