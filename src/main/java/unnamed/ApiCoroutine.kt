/*
 * Wraps a callback-based login switch query in a suspending call and supplies two helpers that
 * resume a continuation only while it is still active. A resume attempted after cancellation or
 * completion is dropped instead of being passed on.
 */
package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.service.NoLoginSwitchService
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the switch query reports an error or a value, then returns the outcome as an
 * ApiResult2 with no payload.
 */
suspend fun awaitLoginSwitch(key: String): ApiResult2<Void?> = suspendCancellableCoroutine { continuation ->
        NoLoginSwitchService.getInstance().querySwitch(key, object : ApiEventListener<Any> {
            override fun onProgress(o: Any, progress: Int) {
               // nothing
            }

            // An error code and message become a failure result.
            override fun onException(code: String, msg: String) {
                resumeWithResult(continuation, ApiResult2.failure(code, msg))
            }

            // Any received value completes the call with a success result carrying null.
            override fun onDataReceived(data: Any?) {
                onSwitchResult(data as Boolean)
            }

            private fun onSwitchResult(switchResult: Boolean) {
                resumeWithResult(continuation, ApiResult2.success(null))
            }
        })
    }

fun <T> resumeWithResult(
    continuation: CancellableContinuation<ApiResult2<T>>,
    result: ApiResult2<T>
) {
    // Checking isActive first means a late callback arriving after cancellation, or after an
    // earlier resume, does nothing.
    if (!continuation.isActive) {
        return
    }
    continuation.resumeWith(Result.success(result))
}

/**
 * The same active check as resumeWithResult, but usable with a continuation of any value type.
 */
fun <T> CancellableContinuation<T>.resumeWithValue(result: T) {
    if (!isActive) {
        return
    }
    resumeWith(Result.success(result))
}
