package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** The One page's in-process event bus: each posted event goes to every registered subscriber. */
class OdysseyEventBus {
    private val subscribers = CopyOnWriteArrayList<(Any) -> Unit>()

    fun register(subscriber: (Any) -> Unit) {
        subscribers.add(subscriber)
    }

    fun post(event: Any) {
        subscribers.forEach { it(event) }
    }

    companion object {
        private val DEFAULT = OdysseyEventBus()

        @JvmStatic
        fun getDefault(): OdysseyEventBus = DEFAULT
    }
}
