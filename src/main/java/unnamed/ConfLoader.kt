package unnamed

import android.app.Activity
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface

/** Entry points that load conference/minutes screens: here, sharing a minutes item. */
object ConfLoader {

    /** Shares the item's minutes through the minutes module, which reports to the listener. */
    @JvmStatic
    fun share(activity: Activity, itemData: FlashItemData, listener: ApiEventListener<*>?) {
        FlashMinutesInterface.getInstance().shareMinutes(activity, itemData.uuid, listener)
    }
}
