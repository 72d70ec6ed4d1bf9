package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener

/** RPC answer handler that hands the service's result, or its failure, to the listener unchanged. */
open class BaseApiCallback<T>(listener: ApiEventListener<T?>?) : ConvertingCallback<T, T>(listener) {
    override fun convertDo(model: T): T = model
}
