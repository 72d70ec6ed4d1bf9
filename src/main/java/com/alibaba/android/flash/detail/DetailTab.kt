package com.alibaba.android.flash.detail

import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel
import java.io.Serializable

/** One tab of the detail page as the task detail lists it. */
data class DetailTab(
    var tabId: String = "",
    var title: String? = null,
    var tabUrl: String? = null,
    var commerceData: CommerceWallModel? = null,
    var contentEditable: Boolean = false,
    var editRealTimeSaving: Boolean = false,
) : Serializable
