package unnamed

import com.alibaba.odyssey.bean.IMFeedInitParams
import com.alibaba.wukong.im.Conversation

/** Asks the feed to show a conversation (open = true), with the IM feed's start parameters. */
data class ConversationEvent(val conversation: Conversation, val open: Boolean, val initParams: IMFeedInitParams?)
