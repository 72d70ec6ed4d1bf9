package com.alibaba.android.dingtalkim.mgr.emotion

import android.content.Context
import android.content.Intent
import com.alibaba.android.dingtalkim.activities.AISmartEmojiManageActivity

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
}
