package unnamed

import com.alibaba.wukong.im.Message

/** The tracking properties that name a message. */
class MessageTrackHelper private constructor() {
    fun buildTrackProps(message: Message): Map<String, String> = mapOf("msgId" to message.messageId().toString())

    companion object {
        @JvmField
        val instance = MessageTrackHelper()
    }
}
