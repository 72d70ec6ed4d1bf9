/*
 * Lets the draft helper block one jump to the @ picker; RichInputAtTextWatcher asks this listener
 * before navigating.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import com.alibaba.android.dingtalkim.chat.input.RichInputAtTextWatcher
import com.alibaba.wukong.im.Conversation

/**
 * 拦截跳转@选人页面
 */
internal class AtInterceptListener(private val fragment: RichEditBaseFragment) : RichInputAtTextWatcher.OnInterceptNav2AtListener{
    override fun onInterceptNav2At(conversation: Conversation?): Boolean {
        if (RichEditBaseFragment.extractDraftHelper(fragment).needAvoidAt()) {
            // Reset before returning true, so each avoid flag blocks only a single navigation.
            RichEditBaseFragment.extractDraftHelper(fragment).resetAvoidAt()
            return true
        }

        return false
    }

}
