package unnamed

import com.alibaba.wukong.im.Conversation

/** Whether a conversation can use AI reply: the toolbar shows the AI reply entrance only while its switch is on. */
object AIReplyChecker {
    @JvmStatic
    fun isSupported(conversation: Conversation?): Boolean = conversation != null && ChatFeatureFlags.isAIReplyEnabled()
}
