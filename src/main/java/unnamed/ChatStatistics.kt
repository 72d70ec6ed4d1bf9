/*
 * Commits click events through StatisticsUtils, adding the conversation id under "cid" when both
 * the conversation and its id are non-null.
 */
package unnamed

import com.alibaba.wukong.im.Conversation

/** Click statistics of the chat page, with the conversation's id. */
object ChatStatistics {
    @JvmStatic
    fun trackClick(conversation: Conversation?, name: String) {
        trackClickWithArgs(conversation, name, HashMap())
    }

    @JvmStatic
    fun trackClickWithArgs(conversation: Conversation?, name: String, args: Map<String, String>) {
        // Works on a copy, so the caller's map stays unchanged.
        val all = HashMap(args)
        conversation?.conversationId()?.let { all["cid"] = it }
        StatisticsUtils.commitEvent(name, all)
    }
}
