/*
 * Forwards the result of ending face-to-face translation straight to a DDCallback, with no logging
 * and without going through CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.models.EndFaceToFaceTranslateResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

class EndFaceToFaceTranslateCallback(val callback: DDCallback<EndFaceToFaceTranslateResultModel>) :
    RequestCallback<EndFaceToFaceTranslateResultModel>() {
    override fun onLoadSuccess(model: EndFaceToFaceTranslateResultModel?) {
        callback.onSuccess(model)
    }

    /**
     * Only code and reason go into the error; status is unused.
     */
    override fun onException(code: String?, reason: String?, status: Throwable?) {
        callback.onFail(ConfError.apiErrorFactory.create(code, reason))
    }
}
