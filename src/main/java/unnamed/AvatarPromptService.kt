/*
 * Turns the avatar service's callback RPCs into suspend functions. Each call looks up
 * AiAvatarIService, hands it a handler, and suspends until that handler turns the answer into a
 * success or an error ResultWrapper. getPrompt sends the same request as getAiAvatarPrompt.
 */
package unnamed

import com.alibaba.android.user.idl.models.GetAiAvatarPromptRequest
import com.alibaba.android.user.idl.models.GetAiAvatarPromptResponse
import com.alibaba.android.user.idl.models.TrainSubmitResponse
import com.alibaba.android.user.idl.models.TrainSumbitRequest
import com.alibaba.android.user.idl.services.AiAvatarIService
import com.laiwang.idl.client.RequestHandler
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The AI avatar service's calls, awaited: a failure carries the server's code and its tip.
 */
object AvatarPromptService {

    /**
     * block must start one request with the given handler, and the coroutine stays suspended until
     * that handler answers. Cancelling only ends the wait, because no cancellation handler is
     * registered.
     */
    private suspend fun <T> call(block: (AiAvatarIService, RequestHandler<T>) -> Unit): ResultWrapper<T> =
        suspendCancellableCoroutine { continuation ->
            block(ServiceLocator2.get(AiAvatarIService::class.java), object : RequestHandler<T>() {
                override fun onSuccess(result: T) {
                    // isActive is false once the coroutine has been cancelled or resumed. A late
                    // or second answer is therefore dropped instead of resuming twice, which would
                    // throw IllegalStateException.
                    if (continuation.isActive) continuation.resume(ResultWrapper.success(result))
                }

                override fun onException(code: String?, reason: String?, throwable: Throwable?) {
                    if (continuation.isActive) continuation.resume(ResultWrapper.error(code, reason))
                }
            })
        }

    /** A prompt refined from the user's text. */
    suspend fun getAiAvatarPrompt(request: GetAiAvatarPromptRequest): ResultWrapper<GetAiAvatarPromptResponse> =
        call { service, handler -> service.getAiAvatarPrompt(request, handler) }

    /** A prompt describing the request's picture. */
    suspend fun getPrompt(request: GetAiAvatarPromptRequest): ResultWrapper<GetAiAvatarPromptResponse> =
        getAiAvatarPrompt(request)

    /** Submits a motion avatar to make. */
    suspend fun submit(request: TrainSumbitRequest): ResultWrapper<TrainSubmitResponse> =
        call { service, handler -> service.trainSubmit(request, handler) }
}
