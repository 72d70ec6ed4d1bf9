package com.alibaba.android.dingtalkim.chat.input.pilot.aireply.guide

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.wukong.im.Conversation
import unnamed.ChatMsgContext

/** What the AI reply guide needs from the chat page that shows it. */
interface IAIReplyGuideHost {
    fun getChatMsgContext(): ChatMsgContext?

    fun getActivity(): DingtalkBaseActivity

    fun canShowAIReplyGuide(): Boolean

    fun getConversation(): Conversation?
}
