package com.alibaba.android.flash.biz.share

import com.alibaba.android.flash.home.present.FlashItemData

/** The minutes of a list item, as the share panel hands it to its entries. */
class ShareExtension(data: FlashItemData?) : IFlashMinutesShareParams {
    override val taskId: Long? = data?.taskId
    override val orgId: Long? = data?.orgId
    override val creatorUid: String? = data?.creatorUid
    override val bizType: Int? = data?.businessType
}
