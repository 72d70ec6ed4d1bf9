/*
 * Relays a batchUpdateParagraphNickName RPC result to the caller's DDCallback through
 * CallbackDispatcher, first logging success or the failing code and reason under the FlashRpc tag.
 */
package unnamed

import com.alibaba.android.flash.idl.model.MinutesBatchUpdateParagraphNickNameResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.RequestCallback

/**
 * batchUpdateParagraphNickName RPC回调封装
 */
class BatchUpdateParagraphNickNameCallback(
    private val callback: DDCallback<MinutesBatchUpdateParagraphNickNameResponseModel>
) : RequestCallback<MinutesBatchUpdateParagraphNickNameResponseModel>() {

    override fun onLoadSuccess(model: MinutesBatchUpdateParagraphNickNameResponseModel?) {
        FlashLogger.log("FlashRpc", "batchUpdateParagraphNickName success")
        CallbackDispatcher.dispatchSuccess(callback, model)
    }

    /**
     * The failure error is built from code and reason alone, so the Throwable e does not reach the
     * caller.
     */
    override fun onException(code: String?, reason: String?, e: Throwable?) {
        FlashLogger.log("FlashRpc", "batchUpdateParagraphNickName error $code, $reason")
        CallbackDispatcher.dispatchFailure(callback, ApiErrorFactory.fromException(code, reason))
    }
}
