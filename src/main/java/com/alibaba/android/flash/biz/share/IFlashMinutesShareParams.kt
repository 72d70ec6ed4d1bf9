package com.alibaba.android.flash.biz.share

/** The minutes a share is about, as the share panel's extension carries it. */
interface IFlashMinutesShareParams {
    val taskId: Long?
    val orgId: Long?
    val creatorUid: String?
    val bizType: Int?
}
