package com.alibaba.android.dingtalkim.chatv2.page

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * Views of the chat page made for its parts when they ask (none are made ahead on this device).
 */
class LayoutPreloadManager(private val context: Context) {
    fun getPreloadedView(layoutId: Int): View {
        return LayoutInflater.from(context).inflate(layoutId, null)
    }
}
