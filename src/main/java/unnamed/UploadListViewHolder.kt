/*
 * Holds a flash home list row for an uploading item, forwarding both binding and progress updates
 * to that row view.
 */
package unnamed

import com.alibaba.android.flash.home.item.BaseViewHolder
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.home.upload.FlashUploadListItemView

/** Holder of an uploading row in the flash home list. */
class UploadListViewHolder(private val itemViewUpload: FlashUploadListItemView) : BaseViewHolder(itemViewUpload) {

    override fun bind(data: FlashItemData) {
        itemViewUpload.bind(data)
    }

    /**
     * Progress goes straight to the row without a full rebind.
     */
    fun updateProgress(progress: Int) {
        itemViewUpload.updateProgress(progress)
    }
}
