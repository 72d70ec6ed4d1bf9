package com.alibaba.android.dingtalkim.chat.draft

/** A draft kept for a conversation: the rich text typed and the people and roles @-mentioned in it. */
class DraftModel {
    var richDraftText: String? = null
    var atUidMap: MutableMap<Long, String>? = null
    var atRoleIdMap: MutableMap<Long, String>? = null
}
