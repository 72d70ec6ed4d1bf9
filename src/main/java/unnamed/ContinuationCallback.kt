/*
 * Turns a callback-style request into a suspended coroutine result: success resumes the coroutine
 * with the response, and failure resumes it with a FusionException carrying the error's code and
 * message.
 */
package unnamed

import com.alibaba.android.flash.home.fusion.datasource.FusionException
import com.alibaba.android.mozisdk.utils.DDCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class ContinuationCallback<T>(
    private val continuation: CancellableContinuation<T?>
) : DDCallback<T> {
    override fun onSuccess(rspObject: T) {
        continuation.resume(rspObject) // 成功时恢复协程
    }
    /**
     * When error is null, the exception is still thrown, with a null code and a null message.
     */
    override fun onFail(error: ConfError?) {
        continuation.resumeWithException(FusionException(error?.errorCode(), error?.errorMessage())) // 失败时抛出异常
    }
}
