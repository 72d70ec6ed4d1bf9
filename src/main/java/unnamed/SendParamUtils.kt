/*
 * Turns a rich-text send into three "1"/"0" tracking flags: mention, reply and edit.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.SendRichTextParam

/** What the send monitor records of a rich-text send. */
object SendParamUtils {
    @JvmStatic
    fun getTrackInfo(param: SendRichTextParam): Map<String, String> {
        val info = HashMap<String, String>()
        // Either a uid mention or a role mention sets the flag. Both maps null or empty give "0".
        info["has_at"] = if (param.mAtUidMap.isNullOrEmpty() && param.mAtRoleMap.isNullOrEmpty()) "0" else "1"
        info["is_reply"] = if (param.mReferMid > 0L) "1" else "0"
        info["is_edit"] = if (param.mMid > 0L) "1" else "0"
        return info
    }
}
