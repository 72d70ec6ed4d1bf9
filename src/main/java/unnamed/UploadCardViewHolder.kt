/*
 * Holds a flash home grid card for an uploading item, forwarding both binding and progress updates
 * to that card view.
 */
package unnamed

import com.alibaba.android.flash.home.item.BaseViewHolder
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.home.upload.FlashUploadCardItemView

/** Holder of an uploading row in the flash home grid. */
class UploadCardViewHolder(private val itemViewUpload: FlashUploadCardItemView) : BaseViewHolder(itemViewUpload) {

    override fun bind(data: FlashItemData) {
        itemViewUpload.bind(data)
    }

    /**
     * Progress goes straight to the card without a full rebind.
     */
    fun updateProgress(progress: Int) {
        itemViewUpload.updateProgress(progress)
    }
}
