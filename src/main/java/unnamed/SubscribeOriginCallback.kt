/*
 * Callback for the unsubscribe RPC that only logs success or failure, leaving state untouched.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziSubscribeAiInterpreterChannelResultModel
import com.alibaba.android.mozisdk.utils.DDLog

/**
 * Same tag string as AiInterpreterManager, so both files log under one tag.
 */
private const val TAG = "AiInterpreterServiceImpl"

class SubscribeOriginCallback : LoadCallback<MoziSubscribeAiInterpreterChannelResultModel>() {
        override fun onLoadSuccess(result: MoziSubscribeAiInterpreterChannelResultModel) {
            DDLog.e(TAG, "subscribeAiInterpreterChannel origin success")
        }

        override fun onException(code: String?, msg: String?, ex: Throwable?) {
            DDLog.e(TAG, "subscribeAiInterpreterChannel origin failed ${code}, ${msg}")
        }

    }
