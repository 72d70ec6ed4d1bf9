package unnamed

import android.app.Activity
import com.alibaba.android.flash.biz.share.item.IShareFunction

/** The common part of a share panel entry: the activity it runs in; it is available unless it says otherwise. */
abstract class BaseShareFunction(private val activityContext: Activity) : IShareFunction {

    fun hostActivity(): Activity = activityContext

    override fun isEnable(): Boolean = true

    override fun destroy() {
    }
}
