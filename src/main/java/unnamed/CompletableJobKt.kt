/*
 * Creates a completable job from the library's internal job class, which the file-level
 * suppression makes reachable from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlinx.coroutines.JobImpl as CompletableJobImpl

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

public fun CompletableJob(parent: Job? = null): CompletableJob = CompletableJobImpl(parent)
