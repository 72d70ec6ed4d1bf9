package unnamed

import com.alibaba.android.flash.home.item.BaseViewHolder
import com.alibaba.android.flash.home.item.FlashStaggeredAudioItemView
import com.alibaba.android.flash.home.present.FlashItemData

/** Holder of a staggered-grid audio row on the flash home. */
class StaggeredAudioViewHolder(private val minutesView: FlashStaggeredAudioItemView) : BaseViewHolder(minutesView) {

    override fun bind(data: FlashItemData) {
        minutesView.bind(data)
    }
}
