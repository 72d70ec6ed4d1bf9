/*
 * Adapts a changeTranslateLang RPC reply to a DDCallback: each outcome is logged under the
 * "FlashRpc" tag, then handed to CallbackDispatcher together with the wrapped callback.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.models.ChangeTranslateLangResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class ChangeTranslateLangCallback(val callback: DDCallback<ChangeTranslateLangResultModel>) :
    RequestCallback<ChangeTranslateLangResultModel>() {
    override fun onLoadSuccess(result: ChangeTranslateLangResultModel?) {
        FlashLogger.log("FlashRpc", "changeTranslateLang success")
        CallbackDispatcher.notifySuccess(callback, result)
    }

    /**
     * The throwable is neither logged nor forwarded; only code and reason, either of which may be
     * null, go into the error built by ConfError.ApiErrorFactory.
     */
    override fun onException(code: String?, reason: String?, throwable: Throwable?) {
        FlashLogger.log("FlashRpc", "changeTranslateLang error $code, $reason")
        CallbackDispatcher.notifyError(callback, ConfError.ApiErrorFactory.create(code, reason))
    }
}
