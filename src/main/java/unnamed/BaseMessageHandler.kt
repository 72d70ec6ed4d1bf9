package unnamed

import com.alibaba.wukong.im.Message

/** Receives message updates and conflicts between a local and a remote copy; subclasses add what they keep. */
open class BaseMessageHandler {
    open fun onMessageUpdate(message: Message) {
    }

    open fun onMessageConflict(local: Message, remote: Message) {
    }
}
