/*
 * Ignores the emitted count and only notifies homeBurnChatEnterManager, if present, of an unread
 * change.
 */
package com.alibaba.odyssey.fragment

import kotlinx.coroutines.flow.FlowCollector

class UnreadCountCollector(private val fragment: OneFragment) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.homeBurnChatEnterManager?.onUnreadChange()
    }
}
