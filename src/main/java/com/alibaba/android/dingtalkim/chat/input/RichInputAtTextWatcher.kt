package com.alibaba.android.dingtalkim.chat.input

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.wukong.im.Conversation
import unnamed.ActivityUtil
import unnamed.ChatMsgContext

/**
 * Watches a rich input for a typed "@": it opens the @ selector of the conversation (unless the
 * intercept listener takes it) and keeps the mentions picked so far (user id or role id to name).
 */
class RichInputAtTextWatcher(
    private val chatMsgContext: ChatMsgContext?,
    private val host: IAtTextWatcherHost,
    private val panel: BaseRichInputPanel,
    private val interceptListener: OnInterceptNav2AtListener?
) : TextWatcher {

    interface IAtTextWatcherHost {
        fun conversation(): Conversation?

        fun activity(): DingtalkBaseActivity
    }

    interface OnInterceptNav2AtListener {
        fun onInterceptNav2At(conversation: Conversation?): Boolean
    }

    /** Ties the selector's answer to this input. */
    private val seed: Long = System.identityHashCode(this).toLong()
    private val atUidMap: MutableMap<Long, String> = LinkedHashMap()
    private val atRoleMap: MutableMap<Long, String> = LinkedHashMap()

    fun getAtInfo(): Long = seed

    /** When the mention picker was last opened from this input (0 for never). */
    private var lastAtTime = 0L

    fun getLastAtTime(): Long = lastAtTime

    fun getAtUidMap(): MutableMap<Long, String> = atUidMap

    fun getAtRoleMap(): MutableMap<Long, String> = atRoleMap

    fun appendAtInfo(uidMap: Map<Long, String>?, roleMap: Map<Long, String>?) {
        uidMap?.let { atUidMap.putAll(it) }
        roleMap?.let { atRoleMap.putAll(it) }
    }

    /**
     * The selector's answer ("com.workapp.choose.people.from.group.member") for this input's seed: the
     * picked members' names go in after the typed "@" (each further one with its own "@"), and into
     * the at map.
     */
    val atReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val picked = intent.getParcelableArrayListExtra<UserIdentityObject>("choose_user_identities")
            if (intent.getLongExtra("intent_key_at_seed", 0L) == seed && !picked.isNullOrEmpty()) {
                panel.insert(Math.max(panel.getSelectionStart(), 0), picked.joinToString("@") { it.displayName + " " })
                picked.forEach { atUidMap[it.uid] = it.displayName }
            }
        }
    }

    /** The toolbar's @ button: types "@" at the cursor, which opens the selector. */
    fun onAtButtonClick() {
        val start = Math.max(panel.getSelectionStart(), 0)
        panel.insert(start, "@")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && count == 1 && before == 0 && start < s.length && s[start] == '@') {
            nav2At()
        }
    }

    /** Mentions whose "@name" is no longer in the text are dropped. */
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        atUidMap.entries.removeAll { !text.contains("@" + it.value) }
        atRoleMap.entries.removeAll { !text.contains("@" + it.value) }
    }

    private fun nav2At() {
        val conversation = host.conversation()
        if (interceptListener?.onInterceptNav2At(conversation) == true) {
            return
        }
        if (conversation == null || conversation.isSingleChat()) {
            return
        }
        lastAtTime = System.currentTimeMillis()
        ActivityUtil.openAtSelector(host.activity(), conversation, seed)
    }
}
