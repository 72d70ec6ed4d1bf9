package unnamed

import com.alibaba.android.dingtalkim.chat.input.draft.IRichInputDraftHelper

/**
 * Stores the input's text as the conversation draft and puts it back (with its @ users); the
 * listener, when given, hears each restore.
 */
class RichInputDraftHelper(
    private val manager: RichInputDraftManager,
    private val listener: Runnable?
) : IRichInputDraftHelper {
    private var avoidAt = false

    override fun needAvoidAt(): Boolean = avoidAt

    override fun resetAvoidAt() {
        avoidAt = false
    }

    override fun storeConversationDraftText() {
        manager.saveDraft()
    }

    override fun recoverConversationDraftText(showKeyboard: Boolean, append: Boolean) {
        val draft = manager.loadDraft() ?: return
        manager.atTextWatcher.appendAtInfo(manager.loadDraftAtUids(), null)
        avoidAt = true
        val panel = manager.panel
        if (append) {
            panel.insert(Math.max(panel.getSelectionEnd(), 0), draft)
        } else {
            panel.setRichText(draft)
        }
        avoidAt = false
        if (showKeyboard) {
            panel.showEditTextKeyboard(300L)
        }
        listener?.run()
    }
}
