package com.alibaba.odyssey.learn.guide

import android.content.Context
import unnamed.GrayFlagStore

/** Marks feed items that the featured guide points at; the mark is kept on the device. */
class FeaturedGuideHelper(private val context: Context?) {
    fun markFeaturedItem(itemId: String, featured: Boolean) {
        GrayFlagStore.putBoolean("odyssey_featured_item_$itemId", featured)
    }
}
