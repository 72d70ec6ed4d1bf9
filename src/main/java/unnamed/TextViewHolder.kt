package unnamed

import android.view.Gravity
import android.widget.TextView
import com.alibaba.android.dingtalkbase.R
import com.alibaba.android.flash.home.item.BaseViewHolder
import com.alibaba.android.flash.home.present.FlashItemData

/** The footer row (uuid "-1") at the end of the flash home list: says there is nothing more. */
class TextViewHolder(private val textView: TextView) : BaseViewHolder(textView) {

    override fun bind(data: FlashItemData) {
        textView.gravity = Gravity.CENTER
        textView.setText(R.string.dt_flash_home_no_more_data)
    }
}
