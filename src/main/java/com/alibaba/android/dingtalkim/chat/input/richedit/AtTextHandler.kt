package com.alibaba.android.dingtalkim.chat.input.richedit

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.chat.input.RichInputAtTextWatcher
import com.alibaba.wukong.im.Conversation

/** The rich editor's side of the @ watcher: its conversation and its activity. */
internal class AtTextHandler(private val fragment: RichEditBaseFragment) : RichInputAtTextWatcher.IAtTextWatcherHost {
    override fun conversation(): Conversation? = fragment.getConversation()

    override fun activity(): DingtalkBaseActivity = fragment.activity as DingtalkBaseActivity
}
