package unnamed

import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.model.PortalTaskModel

/**
 * Turns the server's minutes into flash home items.
 */
object FlashItemConverter {
    @JvmStatic
    fun convert(task: PortalTaskModel): FlashItemData = FlashItemData(
        uuid = task.uuid ?: "",
        taskId = task.taskId ?: 0L,
        businessType = task.businessType ?: -1,
        sceneType = task.sceneType,
        orgId = task.orgId,
        orgName = task.orgName,
        mediaType = task.mediaType ?: "audio",
        title = task.title ?: "",
        creatorUid = task.creator?.uid,
        creatorName = task.creator?.nick,
        createTimeStamp = task.gmtCreate ?: 0L,
        summary = task.summary ?: "",
        duration = task.duration ?: 0L,
        size = task.size ?: 0L,
        cover = task.cover ?: "",
        remainDays = task.remainDays ?: -1,
        status = task.status ?: 4,
        policyId = task.policyId,
        shareUrl = task.shareUrl,
        sourceId = task.sourceInfoModel?.sourceId,
        isHideApplyPermissionView = task.isHideApplyPermissionView ?: false
    )

    /** The first page kept from the last visit (see FlashItemCache). */
    @JvmStatic
    fun loadCache(): ArrayList<FlashItemData> = FlashItemCache.getInstance().getItems()

    @JvmStatic
    fun saveCache(items: List<FlashItemData>) {
        FlashItemCache.getInstance().saveItems(items)
    }

    /** Whether two lists hold the same items, field by field, in the same order. */
    @JvmStatic
    fun isSameList(first: List<FlashItemData>?, second: List<FlashItemData>?): Boolean = first == second
}
