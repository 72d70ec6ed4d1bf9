/*
 * Relays a changeFaceToFaceTranslateLang RPC result straight to the caller's DDCallback, with no
 * logging and no CallbackDispatcher.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.models.ChangeFaceToFaceTranslateLangResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * changeFaceToFaceTranslateLang RPC回调封装
 */
class ChangeFaceToFaceTranslateLangCallback(
    private val callback: DDCallback<ChangeFaceToFaceTranslateLangResultModel>
) : RequestCallback<ChangeFaceToFaceTranslateLangResultModel>() {

    override fun onLoadSuccess(model: ChangeFaceToFaceTranslateLangResultModel?) {
        // onSuccess runs directly on the thread that calls onLoadSuccess, and the model may be
        // null.
        callback.onSuccess(model)
    }

    override fun onException(code: String?, reason: String?, e: Throwable?) {
        callback.onFail(ApiErrorFactory.fromException(code, reason))
    }
}
