/*
 * Builds a completable deferred value through the library's own factory, optionally as a child of
 * the given parent job.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred as CompletableDeferredImpl

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

public fun <T> CompletableDeferred(parent: Job? = null): CompletableDeferred<T> = CompletableDeferredImpl(parent)
