package com.alibaba.android.dingtalkbase.widgets.richedit.draft

/** A draft store of the page around a rich editor (the editor's DRAFT button saves and loads it). */
interface IRichEditDraft {
    fun saveDraft(text: String?)

    fun loadDraft(): String?

    fun hasDraft(): Boolean
}
