package unnamed

import com.alibaba.android.flash.home.item.BaseViewHolder
import com.alibaba.android.flash.home.item.FlashListVideoItemView
import com.alibaba.android.flash.home.present.FlashItemData

/** Holder of a list video row on the flash home. */
class ListVideoViewHolder(private val minutesView: FlashListVideoItemView) : BaseViewHolder(minutesView) {

    override fun bind(data: FlashItemData) {
        minutesView.bind(data)
    }
}
