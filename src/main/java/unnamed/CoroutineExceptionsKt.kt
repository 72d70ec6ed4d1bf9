@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Combines an original exception that was consumed during exception handling and a new exception.
 * Returns the original exception if both are the same; otherwise a [RuntimeException] caused by
 * the thrown exception, with the original one added to suppressed.
 */
fun combineExceptions(originalException: Throwable, thrownException: Throwable): Throwable {
    // Throwable.addSuppressed throws on self-suppression, so the same exception is returned as is.
    if (originalException === thrownException) return originalException
    // The handler's failure becomes the cause; the original exception stays reachable as
    // suppressed.
    return RuntimeException("Exception while trying to handle coroutine exception", thrownException).apply {
        addSuppressed(originalException)
    }
}

/**
 * Passes [exception] to the [CoroutineExceptionHandler] of [context], or to the global handler when there is none.
 */
@InternalCoroutinesApi
fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // Invoke an exception handler from the context if present
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            // Returning here keeps a handled exception from also reaching the global handler.
            return
        }
    } catch (t: Throwable) {
        // The custom handler failed: pass both exceptions on to the global handler
        kotlinx.coroutines.internal.handleUncaughtCoroutineException(context, combineExceptions(exception, t))
        return
    }
    // If a handler is not present in the context, fall back to the global handler.
    kotlinx.coroutines.internal.handleUncaughtCoroutineException(context, exception)
}
