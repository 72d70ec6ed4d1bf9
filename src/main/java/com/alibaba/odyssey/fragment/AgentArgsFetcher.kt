/*
 * Supplies custom event arguments: whatever the event type, it returns a single fixed version
 * entry while the main module reports locked, and otherwise null.
 */
package com.alibaba.odyssey.fragment

import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.doraemon.statistics.UtEventCustomArgsFetcher

class AgentArgsFetcher(private val mmi: MainModuleInterface?) : UtEventCustomArgsFetcher() {
    override fun getCustomArgs(eventType: String?): Map<String, String>? {
        if (mmi != null && mmi.isLocked) {
            return mapOf("ding_one_version" to "1.1")
        }
        return null
    }
}
