/*
 * Handles the updateScope reply without any caller callback: success is only logged, and a failure
 * is logged and, when it carries a message, shown through ActivityUtils.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesUpdateScopeRspModel
import com.alibaba.android.mozisdk.utils.RequestCallback

class UpdateScopeCallback : RequestCallback<MinutesUpdateScopeRspModel>() {
    override fun onLoadSuccess(result: MinutesUpdateScopeRspModel?) {
        FlashLogger.log("FlashRpc", "updateScope success")
    }

    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "updateScope error $code, $reason")
        // A null or empty reason shows nothing; otherwise the display is handed to
        // FlashLogger.post instead of being called directly.
        if (reason != null && reason.isNotEmpty()) {
            FlashLogger.post {
                showError(code, reason) }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java code call UpdateScopeCallback.showError without going through
         * Companion.
         */
        @JvmStatic
        fun showError(code: String?, reason: String?) {
            ActivityUtils.showError(code, reason)
        }
    }
}
