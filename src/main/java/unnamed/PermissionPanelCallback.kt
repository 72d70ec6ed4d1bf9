/*
 * Relays the permission panel response to a DDCallback through CallbackDispatcher, logging each
 * outcome. Failures become an apiErrorFactory error built from code and reason.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesPermissionPanelResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * The DDCallback's type argument is nullable, so a null model from onLoadSuccess matches the
 * declared type.
 */
class PermissionPanelCallback(val callback: DDCallback<MinutesPermissionPanelResponseModel?>) : RequestCallback<MinutesPermissionPanelResponseModel>() {
    override fun onLoadSuccess(model: MinutesPermissionPanelResponseModel?) {
        FlashLogger.d("FlashRpc", "permissionPanel success")
        CallbackDispatcher.success(callback, model)
    }

    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "permissionPanel error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
