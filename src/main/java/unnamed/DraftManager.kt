/*
 * Keeps one DraftModel per conversation id in a concurrent map owned by the single instance, so
 * drafts live in memory only. A null conversation or id makes save and remove do nothing, load
 * return null and hasDraft return false.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.draft.DraftModel
import com.alibaba.wukong.im.Conversation
import java.util.concurrent.ConcurrentHashMap

/** The drafts saved from the chat input, one per conversation (by its id), kept while the app runs. */
class DraftManager private constructor() {
    private val drafts = ConcurrentHashMap<String, DraftModel>()

    fun saveDraft(conversation: Conversation?, draft: DraftModel) {
        val cid = conversation?.conversationId() ?: return
        // Saving again for the same id replaces the earlier draft.
        drafts[cid] = draft
    }

    fun loadDraft(conversation: Conversation?): DraftModel? {
        val cid = conversation?.conversationId() ?: return null
        return drafts[cid]
    }

    fun removeDraft(conversation: Conversation?) {
        val cid = conversation?.conversationId() ?: return
        drafts.remove(cid)
    }

    fun hasDraft(conversation: Conversation?): Boolean {
        val cid = conversation?.conversationId() ?: return false
        return drafts.containsKey(cid)
    }

    companion object {
        private val INSTANCE = DraftManager()

        @JvmStatic
        fun getInstance(): DraftManager = INSTANCE
    }
}
