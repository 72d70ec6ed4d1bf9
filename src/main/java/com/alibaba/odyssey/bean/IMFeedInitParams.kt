/*
 * Carries the anchor id a feed page opens with, read from a Bundle, and decides whether two
 * params, or a previous feed item, need the conversation page to reset.
 */
package com.alibaba.odyssey.bean

import android.os.Bundle

data class IMFeedInitParams(
    val anchorId: Long,
) {
    companion object {
        @JvmStatic
        fun createFromBundle(bundle: Bundle?): IMFeedInitParams {
            return IMFeedInitParams(
                anchorId = bundle?.getLong("anchor_id") ?: 0L,
            )
        }

        @JvmStatic
        fun isUIContentSame(lastModel: IMFeedInitParams?, newModel: IMFeedInitParams?): Boolean {
            return lastModel?.anchorId == newModel?.anchorId
        }
    }

    fun needResetConvPage(lastModel: BaseFeedItemModel?): Boolean {
        if (lastModel !is WebFeedItemModel) {
            return true
        }
        val anchorId = anchorId
        // An id of 0 or below never forces a reset here; a null bundle or missing key gives 0.
        if (anchorId > 0 && anchorId != lastModel.imFeedInitParams?.anchorId) {
            return true
        }
        return false
    }
}
