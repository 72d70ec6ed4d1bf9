/*
 * Caps how many times each tag may pass: tryAcquire admits a call only while its count is below
 * the tag's limit, and tags without a limit always pass.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

object TagRateLimiter {
    private val tagCounts = ConcurrentHashMap<String, Int>()
    private val tagLimits = ConcurrentHashMap<String, Int>()

    fun tryAcquire(tag: String): Boolean {
        // 如果未设置阈值，表示不限流
        val limit = tagLimits[tag] ?: -1
        if (limit == -1) {
            return true
        }

        var allowed = false
        // compute updates each key atomically, so concurrent callers cannot both take the last
        // slot; e.g. limit 2 admits two calls, then denies.
        tagCounts.compute(tag) { _, count ->
            val currentCount = count ?: 0
            if (currentCount >= limit) {
                count // 达到阈值，不允许继续
            } else {
                allowed = true
                currentCount + 1
            }
        }
        return allowed // 允许通过，并增加计数
    }

    fun setLimit(tag: String, limit: Int) {
        // Zero or negative stores -1, which tryAcquire treats as unlimited.
        if (limit <= 0) {
            tagLimits[tag] = -1;
            return
        }
        tagLimits[tag] = limit
    }
}
