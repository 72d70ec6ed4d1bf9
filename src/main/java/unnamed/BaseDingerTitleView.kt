package unnamed

import android.content.Context
import android.util.AttributeSet
import com.alibaba.android.flash.home.dinger.device.FlashHomeTitleClickType

/**
 * A title content that shows the recorder device: the icon opens the device detail, the info
 * area opens the device list, the add area adds a device.
 */
open class BaseDingerTitleView(context: Context, attrs: AttributeSet?) : BaseTitleContentView(context, attrs) {

    fun performIconClick() {
        notifyTitleClick(FlashHomeTitleClickType.DeviceDetail)
    }

    fun performInfoClick() {
        notifyTitleClick(FlashHomeTitleClickType.DeviceList)
    }

    fun performAddClick() {
        notifyTitleClick(FlashHomeTitleClickType.AddDevice)
    }

    open fun updateDeviceInfo(coreDeviceInfo: DingerCurrentDeviceInfo?) {
    }

    override fun updateDevice(device: DingerCurrentDeviceInfo?) {
        updateDeviceInfo(device)
    }
}
