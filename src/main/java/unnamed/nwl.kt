package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** The feed's event bus: d() is the default bus, h(event) posts to its subscribers. */
class nwl private constructor() {
    private val subscribers = CopyOnWriteArrayList<(Any) -> Unit>()

    fun subscribe(subscriber: (Any) -> Unit) {
        subscribers.add(subscriber)
    }

    fun unsubscribe(subscriber: (Any) -> Unit) {
        subscribers.remove(subscriber)
    }

    fun h(event: Any) {
        subscribers.forEach { it(event) }
    }

    companion object {
        private val DEFAULT = nwl()

        @JvmStatic
        fun d(): nwl = DEFAULT
    }
}
