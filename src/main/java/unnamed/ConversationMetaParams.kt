package unnamed

import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/** What a message summary is asked for: the conversation and its latest message (null for none). */
class ConversationMetaParams(val conversation: Conversation, val message: Message?)
