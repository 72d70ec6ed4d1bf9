/*
 * Defines a closed set of four singleton event kinds, each a BaseKind.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
sealed class EventKind : BaseKind() {
    object Started : EventKind()
    object Paused : EventKind()
    object Stopped : EventKind()
    object Failed : EventKind()
}
