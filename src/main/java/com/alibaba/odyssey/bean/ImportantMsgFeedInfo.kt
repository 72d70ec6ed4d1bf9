/*
 * Holds what an important-message feed row shows and compares two rows field by field, so callers
 * can tell whether the visible content changed. The unread count is compared only when the attach
 * info asks for it.
 */
package com.alibaba.odyssey.bean

data class ImportantMsgFeedInfo @JvmOverloads constructor(
    override var unreadCount: Int,
    val cid: String,
    var avatar: String,
    var name: String,
    val tag: String? = null,
    val tagColorRes: Int? = null,
    val isMute: Boolean = false
) : BaseMsgFeedInfo {
    override fun isUIContentSame(
        other: BaseMsgFeedInfo?,
        attachInfo: MsgFeedInfoCompareAttachInfo?
    ): Boolean {
        // The same instance returns early, before any field is read.
        if (this === other) {
            return true
        }

        if (other !is ImportantMsgFeedInfo) {
            return false
        }

        // A null attachInfo or a false flag skips this check, so rows that differ only in unread
        // count compare as the same.
        if (attachInfo?.compareUnreadCount == true) {
            if (unreadCount != other.unreadCount) {
                return false
            }
        }

        if (cid != other.cid) {
            return false
        }
        if (avatar != other.avatar) {
            return false
        }
        if (name != other.name) {
            return false
        }
        // tag, tagColorRes and isMute are all part of the shown content.
        if (tag != other.tag) {
            return false
        }
        if (tagColorRes != other.tagColorRes) {
            return false
        }
        if (isMute != other.isMute) {
            return false
        }

        return true
    }
}
