/*
 * Bundles the item, playback data, permitted resource ids, language and tabs used for sharing, and
 * answers whether a content type or tab is available.
 */
package com.alibaba.android.flash.detail

import com.alibaba.android.flash.detail.av.PlayData
import com.alibaba.android.flash.home.present.FlashItemData
import java.io.Serializable

data class ShareItemDate(
        var itemData: FlashItemData? = null,
        var playData: PlayData? = null,
        var roleSubResourceIds: List<String>? = null,
        var selectLan: String = "zh",
        var tabs: List<DetailTab> = listOf()
) : Serializable {
    /**
     * A null list permits every type, while an empty list permits none.
     */
    fun hasShareContent(type: String): Boolean = if (roleSubResourceIds == null || roleSubResourceIds!!.contains(type)) {
        true
    } else {
        false
    }

    fun hasTab(tabId: String): Boolean {
        return tabs.firstOrNull { it.tabId == tabId } != null
    }
}
