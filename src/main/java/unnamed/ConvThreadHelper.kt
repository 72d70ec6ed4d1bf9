package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.consts.FirstScreenMode

/**
 * Opens topic threads.
 */
object ConvThreadHelper {
    /**
     * Opens the detail page of the thread topic of the parent conversation cid, starting as mode says
     * and at the anchor message (0 for none); extras are added to the page's intent.
     */
    @JvmStatic
    fun openThreadDetail(activity: Activity, cid: String?, threadTopicId: String?, extras: Bundle?, mode: FirstScreenMode, anchorMid: Long) {
        val intent = Intent().setClassName(activity, "com.alibaba.android.dingtalkim.activities.ConvThreadDetailActivity")
        intent.putExtra("bundle_key_thread_id", threadTopicId)
        intent.putExtra("bundle_key_parent_cid", cid)
        intent.putExtra("first_screen_mode", mode.name)
        if (anchorMid > 0) {
            intent.putExtra("anchor_message_id", anchorMid)
        }
        if (extras != null) {
            intent.putExtras(extras)
        }
        activity.startActivity(intent)
    }

    /** Opens the chat of the conversation cid. */
    @JvmStatic
    fun openConversation(activity: Activity, cid: String?) {
        ConversationNavigator().navToConversationByCid(activity, cid, null, false)
    }

    /** The list the chat page shows: a thread's when it was opened for a thread topic ("bundle_key_thread_id"). */
    @JvmStatic
    fun getPageType(chatContext: ChatMsgContext): ChatMsgPageType {
        return if (chatContext.activity.intent?.getStringExtra("bundle_key_thread_id") != null) ChatMsgPageType.Thread else ChatMsgPageType.Default
    }
}
