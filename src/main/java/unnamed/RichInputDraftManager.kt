/*
 * Saves the editor's text and its picked @ users into two local extras of the conversation, and
 * reads them back. With no conversation, saving does nothing and both loads return null.
 */
package unnamed

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel
import com.alibaba.android.dingtalkim.chat.input.RichInputAtTextWatcher
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alibaba.wukong.im.Conversation

/**
 * Where a rich input's draft lives: the conversation's local extras (the text, and the @ users
 * picked in it as JSON).
 */
class RichInputDraftManager(
    val activity: DingtalkBaseActivity,
    val conversation: Conversation?,
    val panel: BaseRichInputPanel,
    val atTextWatcher: RichInputAtTextWatcher
) {
    fun saveDraft() {
        val conv = conversation ?: return
        // Only the plain string is kept, so spans in the editor are not saved. A null text saves
        // as empty.
        val text = panel.getRichEditText().text?.toString() ?: ""
        conv.updateLocalExtras(KEY_DRAFT, text)
        // An empty draft stores an empty @ entry too, so @ users from an older draft are not
        // restored with a later one.
        conv.updateLocalExtras(KEY_DRAFT_AT, if (text.isEmpty()) "" else JSON.toJSONString(atTextWatcher.getAtUidMap()))
    }

    fun loadDraft(): String? {
        val text = conversation?.localExtras(KEY_DRAFT)
        // A missing or empty stored text both give null.
        return if (text.isNullOrEmpty()) null else text
    }

    fun loadDraftAtUids(): Map<Long, String>? {
        val json = conversation?.localExtras(KEY_DRAFT_AT)
        if (json.isNullOrEmpty()) return null
        // The TypeReference keeps the map's keys as Long when parsing.
        return JSON.parseObject(json, object : TypeReference<Map<Long, String>>() {})
    }

    companion object {
        const val KEY_DRAFT = "rich_input_draft"
        const val KEY_DRAFT_AT = "rich_input_draft_at"
    }
}
