/*
 * Rethrows the abort exception unless the given collector is the one that owns it, so only the
 * owning flow ever handles it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

internal fun AbortFlowException.checkOwnership(owner: FlowCollector<*>) {
    if (this.owner !== owner) throw this  // throw the corresponding AbortFlowException further
}
