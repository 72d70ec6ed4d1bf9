@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Abstract task base that also carries the NotCompleted marker.
 */
package unnamed

import kotlinx.coroutines.CancelHandlerBase as BaseTask
import kotlinx.coroutines.NotCompleted

internal abstract class PendingTask : BaseTask(), NotCompleted
