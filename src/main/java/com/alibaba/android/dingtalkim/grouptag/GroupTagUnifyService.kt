/*
 * Finds the conversation for cid among those held in memory and reads its "groupTag" extension.
 * Each non-blank entry becomes a TextView in the container, and getInstance hands out the one
 * shared instance.
 */
package com.alibaba.android.dingtalkim.grouptag

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import unnamed.GroupTagParam

/**
 * Shows a group's tags (its "groupTag" extension, comma separated) in a container of a header.
 */
class GroupTagUnifyService private constructor() {

    fun showGroupTags(activity: Activity, container: LinearLayout, cid: String?, needShow: Boolean, param: GroupTagParam) {
        // Clearing first keeps repeated calls from stacking tags of an earlier conversation.
        container.removeAllViews()
        // A null cid, or a conversation not held in memory, leaves tags null, so the container is
        // hidden.
        val conversation = if (cid == null) null
            else IMEngine.getIMService(ConversationService::class.java)?.getConversationFromMemory(cid)
        val tags = conversation?.extension("groupTag")
        if (!needShow || TextUtils.isEmpty(tags)) {
            container.visibility = View.GONE
            return
        }
        // For example, " a, ,b" gives the tags "a" and "b".
        for (tag in tags!!.split(",").map { it.trim() }.filter { it.isNotEmpty() }) {
            val view = TextView(activity)
            // An icon-only tag keeps its name for accessibility services and shows no text.
            view.text = if (param.showType == GroupTagShowType.ONLY_ICON) "" else tag
            view.contentDescription = tag
            container.addView(view)
        }
        container.visibility = View.VISIBLE
    }

    companion object {
        private val INSTANCE = GroupTagUnifyService()

        @JvmStatic
        fun getInstance(): GroupTagUnifyService = INSTANCE
    }
}
