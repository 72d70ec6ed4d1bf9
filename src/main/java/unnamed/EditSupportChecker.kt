package unnamed

import com.alibaba.wukong.im.Message

/**
 * Which content can be edited once picture and emotion replies are on: plain text (1), robot
 * markdown (1200) and replies (1205), whatever the reply quotes.
 */
class EditSupportChecker {
    fun isSupported(message: Message): Boolean {
        val content = message.messageContent() ?: return false
        return content.type() == 1 || content.type() == 1200 || content.type() == 1205
    }

    companion object {
        @JvmField
        val checker = EditSupportChecker()
    }
}
