/*
 * Guards a one-time start with a synchronized check-and-set on a volatile flag. It keeps a
 * duplicate-free listener list that can be iterated while it changes.
 */
package unnamed

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyListener
import java.util.concurrent.CopyOnWriteArrayList

/** The feed module's one-time start and the listeners it keeps. */
object OdysseyBootstrap {
    private val listeners = CopyOnWriteArrayList<IOdysseyListener>()

    @Volatile
    private var initialized = false

    @JvmStatic
    @Synchronized
    fun tryInit() {
        if (initialized) return
        initialized = true
        Log2.log("OdysseyBootstrap", "init")
    }

    @JvmStatic
    fun addListener(listener: IOdysseyListener) {
        listeners.addIfAbsent(listener)
    }
}
