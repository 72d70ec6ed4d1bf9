package unnamed

import com.alibaba.android.flash.home.item.BaseViewHolder
import com.alibaba.android.flash.home.item.FlashListAudioItemView
import com.alibaba.android.flash.home.present.FlashItemData

/** Holder of a list audio row on the flash home. */
class ListAudioViewHolder(private val minutesView: FlashListAudioItemView) : BaseViewHolder(minutesView) {

    override fun bind(data: FlashItemData) {
        minutesView.bind(data)
    }
}
