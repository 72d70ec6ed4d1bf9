/*
 * Adds caching and local sync to the base handler; updates get cached and conflicts sync the local
 * message.
 */
package unnamed

import com.alibaba.wukong.im.Message

class MessageCacheHandler : BaseMessageHandler() {

    companion object {}

    override fun onMessageUpdate(message: Message) {
        super.onMessageUpdate(message)
        // Runs after super, so base handling happens first.
        cacheMessage(message)
    }

    override fun onMessageConflict(local: Message, remote: Message) {
        super.onMessageConflict(local, remote)
        MessageUtils.syncLocal(local)
    }

    fun cacheMessage(message: Message) {
        // Caching only happens while the switch is on
        if (!DeviceUtils.isMessageCacheEnabled()) {
            return
        }
        MessageCache.put(message)
    }
}
