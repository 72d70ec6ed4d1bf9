/*
 * Carries the end-minutes request result to a DDCallback. onLoadSuccess logs and forwards the
 * possibly null model, and onException logs and forwards an error built by
 * ConfError.apiErrorFactory from code and reason.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class EndMinutesCallback(val callback: DDCallback<EndMinutesResultModel>) : RequestCallback<EndMinutesResultModel>() {
    override fun onLoadSuccess(model: EndMinutesResultModel?) {
        FlashLogger.d("FlashRpc", "endMinutes success")
        CallbackDispatcher.success(callback, model)
    }

    override fun onException(code: String?, reason: String?, status: Throwable?) {
        FlashLogger.d("FlashRpc", "endMinutes error $code, $reason")
        CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create(code, reason))
    }
}
