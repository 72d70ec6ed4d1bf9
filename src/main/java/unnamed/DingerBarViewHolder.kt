/*
 * Binds a FlashDingerBarItemView with a style it remembers. bindWithStyle stores the style, and
 * later bind and updateBarData calls reuse it; the style is 1 until bindWithStyle is first called.
 */
package unnamed

import com.alibaba.android.flash.home.dinger.bar.FlashDingerBarItemView
import com.alibaba.android.flash.home.item.BaseViewHolder
import com.alibaba.android.flash.home.present.FlashItemData

/** Holder of the recorder-device bar row of the flash home list. */
class DingerBarViewHolder(private val barView: FlashDingerBarItemView) : BaseViewHolder(barView) {

    private var style = 1

    override fun bind(data: FlashItemData) {
        bindWithStyle(data, style)
    }

    fun bindWithStyle(data: FlashItemData, style: Int) {
        this.style = style
        barView.bind(data.dingerBarData, style)
    }

    fun updateBarData(data: DingerBarData) {
        barView.bind(data, style)
    }
}
