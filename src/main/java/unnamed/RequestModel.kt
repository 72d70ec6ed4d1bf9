package unnamed

/** What the rich editor's content is sent with: the conversation and the message it answers. */
open class RequestModel(val conversationId: String?, val replyMessageId: Long = 0L)
