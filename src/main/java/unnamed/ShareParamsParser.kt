package unnamed

import com.alibaba.android.flash.biz.share.IFlashMinutesShareParams

/** Reads the minutes a share is about out of the share panel's extension. */
object ShareParamsParser {
    /** Null when the extension names no minutes (no numeric taskId). */
    fun parse(extension: Map<String, Any>): IFlashMinutesShareParams? {
        val taskId = (extension["taskId"] as? Number)?.toLong() ?: return null
        return object : IFlashMinutesShareParams {
            override val taskId: Long = taskId
            override val orgId: Long? = (extension["orgId"] as? Number)?.toLong()
            override val creatorUid: String? = extension["creatorUid"]?.toString()
            override val bizType: Int? = (extension["bizType"] as? Number)?.toInt()
        }
    }
}
