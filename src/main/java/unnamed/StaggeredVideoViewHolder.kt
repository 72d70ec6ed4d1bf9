package unnamed

import com.alibaba.android.flash.home.item.BaseViewHolder
import com.alibaba.android.flash.home.item.FlashStaggeredVideoItemView
import com.alibaba.android.flash.home.present.FlashItemData

/** Holder of a staggered-grid video row on the flash home. */
class StaggeredVideoViewHolder(private val minutesView: FlashStaggeredVideoItemView) : BaseViewHolder(minutesView) {

    override fun bind(data: FlashItemData) {
        minutesView.bind(data)
    }
}
