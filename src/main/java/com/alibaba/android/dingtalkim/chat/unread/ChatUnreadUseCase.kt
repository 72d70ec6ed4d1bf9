package com.alibaba.android.dingtalkim.chat.unread

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalkim.IMBaseActivity
import unnamed.ChatMsgContext
import unnamed.R

/**
 * Shows, beside the back button of the chat header box, how many messages were unread when the
 * page opened.
 */
class ChatUnreadUseCase {
    var unreadCount = 0
        private set

    fun init(chatContext: ChatMsgContext, activity: IMBaseActivity, oneBoxView: View?, unreadCount: Int, extra: Bundle?) {
        this.unreadCount = unreadCount
        val back = oneBoxView?.findViewById<TextView>(R.id.one_box_back) ?: return
        val glyph = activity.getString(R.string.icon_back)
        back.text = if (unreadCount > 0) "$glyph $unreadCount" else glyph
    }
}
