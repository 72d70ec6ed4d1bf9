package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.alibaba.android.flash.home.dinger.device.FlashHomeTitleClickType
import com.alibaba.android.flash.home.dinger.device.OnFlashHomeTitleClickListener

/**
 * The content of the flash home title; tells its listener which part of it was tapped.
 */
open class BaseTitleContentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var listener: OnFlashHomeTitleClickListener? = null

    fun setTitleClickListener(listener: OnFlashHomeTitleClickListener?) {
        this.listener = listener
    }

    protected fun notifyTitleClick(clickType: FlashHomeTitleClickType) {
        listener?.onTitlePartClick(clickType)
    }

    /** Shows the chosen device; the plain title shows none. */
    open fun updateDevice(device: DingerCurrentDeviceInfo?) {
    }
}
