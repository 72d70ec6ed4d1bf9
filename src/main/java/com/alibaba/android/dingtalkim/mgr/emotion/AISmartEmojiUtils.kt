package com.alibaba.android.dingtalkim.mgr.emotion

import android.content.Context
import android.content.Intent
import com.alibaba.android.dingtalkim.activities.AISmartEmojiManageActivity
import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender
import com.alibaba.android.dingtalkim.models.EmotionTemplateObject

/**
 * Entry points of the AI emoji pages.
 */
object AISmartEmojiUtils {
    /** Opens the page where the user makes a new AI emoji; source names where it was asked from. */
    @JvmStatic
    fun openCreatePage(context: Context?, source: String?) {
        context ?: return
        val intent = Intent(context, AISmartEmojiManageActivity::class.java)
            .putExtra(AISmartEmojiManageActivity.EXTRA_CREATE, true)
            .putExtra(AISmartEmojiManageActivity.EXTRA_SOURCE, source)
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** Sends the AI emoji (its authorised picture when it has one) with the sender, as an emotion message. */
    @JvmStatic
    fun sendEmotion(emotion: EmotionTemplateObject, sender: ChatMessageSender?) {
        sender ?: return
        val detail = EmotionDetailObject()
        detail.mediaId = if (emotion.authMediaId.isNullOrEmpty()) emotion.mediaId else emotion.authMediaId
        sender.sendEmotion(detail)
    }
}
