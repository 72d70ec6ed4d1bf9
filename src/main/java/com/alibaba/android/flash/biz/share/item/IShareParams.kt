/*
 * Read-only share values handed to IShareFunction.doShare, where any of them may be null,
 * including the item data used for tracking.
 */
package com.alibaba.android.flash.biz.share.item

import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.model.MinutesPermissionPanelResponseModel

interface IShareParams {
    val shareTitle: String?
    val shareMsg: String?
    val shareUrl: String?
    val shareThumbUrl: String?
    val itemData: FlashItemData?
    val permissionInfo: MinutesPermissionPanelResponseModel?
    val extension: Map<String, Any>?
}
