package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** The feed's event bus: getDefault() is the default bus, post(event) posts to its subscribers. */
class FeedEventBus private constructor() {
    private val subscribers = CopyOnWriteArrayList<(Any) -> Unit>()

    fun subscribe(subscriber: (Any) -> Unit) {
        subscribers.add(subscriber)
    }

    fun unsubscribe(subscriber: (Any) -> Unit) {
        subscribers.remove(subscriber)
    }

    fun post(event: Any) {
        subscribers.forEach { it(event) }
    }

    companion object {
        private val DEFAULT = FeedEventBus()

        @JvmStatic
        fun getDefault(): FeedEventBus = DEFAULT
    }
}
