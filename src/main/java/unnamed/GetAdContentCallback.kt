/*
 * Delivers the ad content response, or an error made from its code and reason, to a DDCallback via
 * CallbackDispatcher. Either outcome is logged.
 */
package unnamed

import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel

class GetAdContentCallback(val callback: DDCallback<AdContentRspModel>) :
    RequestCallback<AdContentRspModel>() {
    override fun onLoadSuccess(model: AdContentRspModel?) {
        FlashLogger.d("FlashRpc", "getAdContent success")
        CallbackDispatcher.success(callback, model)
    }

    /**
     * status is neither logged nor passed on.
     */
    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "getAdContent error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
