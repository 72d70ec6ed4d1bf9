package com.alibaba.odyssey.history

import java.util.LinkedList

/** The conversations opened lately from the feed, newest first (at most 50, no repeats). */
class RecentHistoryReportManager private constructor() {
    private val recent = LinkedList<String>()

    @Synchronized
    fun report(cid: String) {
        recent.remove(cid)
        recent.addFirst(cid)
        while (recent.size > 50) recent.removeLast()
    }

    @Synchronized
    fun getRecent(): List<String> = recent.toList()

    companion object {
        private val INSTANCE = RecentHistoryReportManager()

        @JvmStatic
        fun getInstance(): RecentHistoryReportManager = INSTANCE
    }
}
