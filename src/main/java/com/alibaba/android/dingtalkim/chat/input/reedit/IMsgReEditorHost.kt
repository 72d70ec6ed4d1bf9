package com.alibaba.android.dingtalkim.chat.input.reedit

import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.wukong.im.Conversation

/** The chat page a sent message is edited again in: where its text goes back into the input. */
interface IMsgReEditorHost {
    fun getActivity(): DingtalkBaseActivity

    fun getEmotionSizeDp(): Float

    fun getConversation(): Conversation?

    fun getMenuSeed(): Long

    fun appendAtInfo(atMap: Map<Long, String>?, roleMap: Map<Long, String>?)

    fun getLifeCycleOwner(): LifecycleOwner
}
