package unnamed

import com.alibaba.android.flash.biz.share.IFlashMinutesShareParams

/** Writes the minutes a share is about into the extension map that ShareParamsParser reads back. */
object ShareExtensionHelper {
    /** Only the values that are set are written. */
    fun buildExtension(params: IFlashMinutesShareParams): MutableMap<String, Any> {
        val extension = HashMap<String, Any>()
        params.taskId?.let { extension["taskId"] = it }
        params.orgId?.let { extension["orgId"] = it }
        params.creatorUid?.let { extension["creatorUid"] = it }
        params.bizType?.let { extension["bizType"] = it }
        return extension
    }
}
