/*
 * Decides whether a chat message may still be edited, how long its edit window lasts, and what
 * plain-text preview its content gives. Every time window is picked in the same order: a
 * configured limit in seconds, then a remote limit, then a fixed or VIP-dependent fallback.
 * canEdit checks the conversation, the sender, the send status, recall and deletion, and type
 * support. The one-time guide and first-tip state is kept in ImPreference.store keys, while the
 * edit-tag flag lives only in each message's memory cache.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface
import com.alibaba.android.dingtalkbase.domain.DDDomain
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.imtools.ConversationUtils
import com.alibaba.android.dingtalkim.imtools.reply.MarkdownReplyUtils
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.conversation.SubDomain

import kotlin.jvm.JvmStatic

class EditMessageHelper {
    companion object {
        /**
         * Read once when the companion is initialized, so getEditWindowWithVip keeps using this
         * value for the life of the process.
         */
        private val featureEnabled = ChatConfig.isEditFeatureEnabled()
        
        /**
         * Returns null when the content or conversation is missing, and also for any content type
         * other than the three handled below.
         */
        fun getPreviewText(message: Message?): String? {
            if (message?.messageContent() == null || message.conversation() == null) {
                return null
            }
            var replyText: String? = null
            when (message.messageContent().type()) {
                // plain text
                1 -> {
                    replyText = (message.messageContent() as? MessageContent.TextContent)?.text()
                }
                // reply
                1205 -> {
                    val content = message.messageContent()
                    if (content is MessageContent.ReplyMessageContent) {
                        replyText = content.getReplyText()
                    }
                }
                // robot markdown
                1200 -> {
                    val content = message.messageContent()
                    if (content is MessageContent.RobotMarkdownContent) {
                        if (!MarkdownReplyUtils.shouldUseTitle(message)) {
                            replyText = content.text()
                        } else {
                            replyText = content.title()
                        }
                    }
                }
            }
            // Null or empty text is returned as is; otherwise mentions by open id and then custom
            // roles are rewritten before the text is flattened to plain text.
            return if (replyText.isNullOrEmpty()) {
                replyText
            } else {
                val processedText = StringUtils.replaceAtOpenIds(replyText, message.atOpenIds())
                val spannedText = SpanTextUtils.replaceAtCustomRoles(processedText, message.atCustomRoleIds())
                ReplyTextUtils.toPlainText(spannedText)
            }
        }
        
        private fun getConfiguredEditTimeLimit(): Long {
            // The config value is in seconds and defaults to 0, and a null result also becomes 0,
            // meaning not configured. Multiplying by 1000L widens to Long, e.g. 600 gives 600000
            // ms.
            val timeLimitSeconds = ConfigCenter.instance.getValue("im_msg_edit_time_limit", Int::class.java, 0) ?: 0
            return timeLimitSeconds * 1000L
        }
        
        private fun getRemoteEditTimeLimit(): Long {
            return MediaConfig.remoteEditWindow()
        }
        
        /**
         * Order is the configured limit, then the remote limit only when GrayConfig is enabled,
         * then a fixed three days (259200000 ms). A non-positive value at any stage falls through
         * to the next.
         */
        fun getEditWindow(): Long {
            var limit = getConfiguredEditTimeLimit()
            if (limit > 0L) {
                return limit
            }
            
            if (GrayConfig.isEnabled()) {
                limit = getRemoteEditTimeLimit()
                if (limit > 0L) {
                    return limit
                }
            }
            
            return 3 * 24 * 60 * 60L * 1000L
        }
        
        /**
         * Same order as getEditWindow, but the last step grants three days only to VIP users while
         * featureEnabled is set, and otherwise uses MediaConfig.editWindow().
         */
        fun getEditWindowWithVip(): Long {
            var limit = getConfiguredEditTimeLimit()
            if (limit > 0L) {
                return limit
            }
            
            if (GrayConfig.isEnabled()) {
                limit = getRemoteEditTimeLimit()
                if (limit > 0L) {
                    return limit
                }
            }
            
            if (featureEnabled && DingVipInterface.getInstance().isVip()) {
                return 3L * 24L * 60L * 60L * 1000L
            }
            
            return MediaConfig.editWindow()
        }
        
        @JvmOverloads
        @JvmStatic
        fun canEdit(message: Message?, includeOtherMsg: Boolean = false): Boolean {
            if (message == null) {
                return false
            }
            
            val conversation = message.conversation()
            if (ConversationUtils.isEditForbidden(conversation)) {
                return false
            }
            
            if (!includeOtherMsg && !InteractiveCardMessages.isSelfMessage(message)) {
                return false
            }
            
            // Only SENT messages qualify; any other status is rejected.
            if (message.status() != Message.MessageStatus.SENT) {
                return false
            }
            
            if (InteractiveCardMessages.isRecalledMessage(message)) {
                return false
            }
            
            if (InteractiveCardMessages.isDeletedMessage(message)) {
                return false
            }
            
            // The result is false only when the message is not from a bot, is either not a group
            // message or sits in a conversation where isGroupEditAllowed is true, and fails the
            // type check. The switch chooses whether that check is EditSupportChecker or
            // isUnsupportedType.
            return if (FeatureSwitch.isSupportImgEmoReply()) {
                !(!InteractiveCardMessages.isBotMessage(message) &&
                        (!InteractiveCardMessages.isGroupMessage(message) || ConversationUtils.isGroupEditAllowed(conversation)) &&
                        !EditSupportChecker.checker.isSupported(message))
            } else {
                !(!InteractiveCardMessages.isBotMessage(message) &&
                        (!InteractiveCardMessages.isGroupMessage(message) || ConversationUtils.isGroupEditAllowed(conversation)) &&
                        InteractiveCardMessages.isUnsupportedType(message))
            }
        }
        
        @JvmStatic
        fun isEditTimeExpired(message: Message?): Boolean {
            // A null message is reported as not expired.
            if (message == null) {
                return false
            }
            
            // The comparison is strict, so a message exactly as old as the window is not yet
            // expired.
            val timeSinceCreation = ActivityUtils.currentTime() - message.createdAt()
            val editWindow = getEditWindow()
            return timeSinceCreation > editWindow
        }
        
        @JvmStatic
        fun isEditTimeExpiredVip(message: Message?): Boolean {
            if (message == null) {
                return false
            }
            
            // Same as isEditTimeExpired, but measured against the VIP-aware window.
            val timeSinceCreation = ActivityUtils.currentTime() - message.createdAt()
            val editWindowWithVip = getEditWindowWithVip()
            return timeSinceCreation > editWindowWithVip
        }
        
        @JvmStatic
        fun isEditGuideShown(): Boolean {
            // Shares its key with markEditGuideShown and reads false until that method has run
            // once.
            return ImPreference.store.getBoolean("pref_key_edit_msg_guide_status", false)
        }
        
        @JvmStatic
        fun markEditGuideShown() {
            ImPreference.store.putBoolean("pref_key_edit_msg_guide_status", true)
        }
        
        @JvmStatic
        fun getEditState(message: Message): Int {
            return computeEditState(message)
        }
        
        @JvmStatic
        fun isEditTipShown(message: Message?): Boolean {
            if (message == null) {
                return false
            }
            
            // Holds the id of the single message chosen by showFirstEditTip; -1 means no message
            // has been chosen yet.
            val currentShownId = ImPreference.store.getLong("pref_key_msg_id_show_tips", -1L)
            return message.messageId() == currentShownId
        }
        
        /**
         * Stores which message gets the first edit tip, and only while no id is stored yet; it
         * shows nothing itself, and isEditTipShown later matches messages against the stored id.
         */
        @JvmStatic
        fun showFirstEditTip(activity: Activity, message: Message) {
            val store = ImPreference.store
            val currentShownId = store.getLong("pref_key_msg_id_show_tips", -1L)
            if (currentShownId != -1L) {
                return
            }
            
            // The personal sub-domain never gets the tip, and nothing is stored, so a later call
            // in another sub-domain can still pick a message.
            if (DDDomain.getSubDomain(activity) == SubDomain.PERSONAL) {
                return
            }
            
            // Uses the default includeOtherMsg=false, so the chosen message must pass
            // isSelfMessage.
            if (!canEdit(message)) {
                return
            }
            
            store.putLong("pref_key_msg_id_show_tips", message.messageId())
        }
        
        @JvmStatic
        fun showEditFirstAlert(context: Context, confirmListener: DialogInterface.OnClickListener): Boolean {
            val activity = ActivityUtils.getActivity(context)
            // Returns false without showing anything when the context does not resolve to a
            // FragmentActivity, because the dialog needs its support fragment manager.
            if (activity !is FragmentActivity) return false
            
            DtAlertDialogFragment.Builder(activity, activity.getSupportFragmentManager())
                .setTitle(ContextUtils.getString(activity, StringRes5.dt_im_edit_message_first_alert_title))
                .setMessage(ContextUtils.getString(activity, StringRes5.dt_im_edit_message_first_alert_content))
                .setPositiveButton(ContextUtils.getString(activity, StringRes5.dt_common_i_know)) { dialog, which ->
                    onAlertConfirm(confirmListener, dialog, which)
                }
                .show()
                
            return true
        }
        
        private fun onAlertConfirm(confirmListener: DialogInterface.OnClickListener, dialog: DialogInterface, which: Int) {
            // Dismisses first, then passes the same dialog and button index on to the caller's
            // listener.
            dialog.dismiss()
            confirmListener.onClick(dialog, which)
        }
        
        fun setEditTagDisplayed(message: Message?, isDisplayed: Boolean) {
            // Stored only in the message's in-memory cache, not in preferences; a null message is
            // ignored.
            message?.putMemoryCache("key_latest_msg_edit_tag_display", isDisplayed)
        }
        
        @JvmStatic
        fun isEditTagDisplayed(message: Message?): Boolean {
            // Defaults to false when the message is null or the cache has no entry.
            return message?.getMemoryCache<Boolean>("key_latest_msg_edit_tag_display") ?: false
        }
        
        /**
         * Returns 0, 1 or 2. A configured limit, or else a remote limit (checked here without the
         * GrayConfig gate that getEditWindow applies), yields 1 when the age exceeds it and 0
         * otherwise.
         */
        private fun computeEditState(message: Message): Int {
            val timeSinceCreation = ActivityUtils.currentTime() - message.createdAt()
            
            val configuredLimit = getConfiguredEditTimeLimit()
            if (configuredLimit > 0L) {
                return if (timeSinceCreation > configuredLimit) 1 else 0
            } else {
                val remoteLimit = getRemoteEditTimeLimit()
                if (remoteLimit > 0L) {
                    return if (timeSinceCreation > remoteLimit) 1 else 0
                } else {
                    // With neither limit set, a non-VIP age under two hours (7200000 ms) gives 0,
                    // an age from two hours up to three days gives 2, and anything older gives 1;
                    // e.g. 3 hours is 10800000 ms and gives 2. For a VIP, an age under three days
                    // gives 0. A negative age gives 1 in both branches.
                    val isVip = DingVipInterface.getInstance().isVip()
                    val threeDaysInMs = 3 * 24 * 60 * 60L * 1000L
                    val twoHoursInMs = 2 * 60 * 60L * 1000L
                    
                    return if (!isVip) {
                        when {
                            timeSinceCreation in 0 until twoHoursInMs -> 0
                            timeSinceCreation in twoHoursInMs until threeDaysInMs -> 2
                            else -> 1
                        }
                    } else {
                        if (timeSinceCreation in 0 until threeDaysInMs) 0 else 1
                    }
                }
            }
        }
        
        @JvmStatic
        fun hasEditFlag(message: Message?): Boolean {
            if (message == null) {
                return false
            }
            
            // A null message yields false before the check is handed to EditFlagUtils.
            return EditFlagUtils.isFlagged(message)
        }
    }
}
