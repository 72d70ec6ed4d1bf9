/*
 * Relays a startFaceToFaceTranslate RPC result directly to the caller's DDCallback, with no
 * logging and no CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.models.StartFaceToFaceTranslateResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * startFaceToFaceTranslate RPC回调封装
 */
class StartFaceToFaceTranslateCallback(
    private val callback: DDCallback<StartFaceToFaceTranslateResultModel>
) : RequestCallback<StartFaceToFaceTranslateResultModel>() {

    override fun onLoadSuccess(model: StartFaceToFaceTranslateResultModel?) {
        callback.onSuccess(model)
    }

    /**
     * The failure is built by ApiErrorFactory from code and reason; e is dropped.
     */
    override fun onException(code: String?, reason: String?, e: Throwable?) {
        callback.onFail(ApiErrorFactory.fromException(code, reason))
    }
}
