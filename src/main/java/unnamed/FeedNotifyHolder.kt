package unnamed

import com.alibaba.android.dingtalk.odyssey.base.manager.IFeedNotifyManager
import com.alibaba.android.dingtalk.odyssey.base.manager.IFeedNotifyStatusListener
import java.util.concurrent.CopyOnWriteArrayList

/** The feed's notify state and the listeners (the home entry) told when it starts or stops. */
object FeedNotifyHolder : IFeedNotifyManager {
    private val listeners = CopyOnWriteArrayList<IFeedNotifyStatusListener>()

    @Volatile
    private var notifying = false

    override fun register(listener: IFeedNotifyStatusListener) {
        listeners.addIfAbsent(listener)
    }

    override fun unregister(listener: IFeedNotifyStatusListener) {
        listeners.remove(listener)
    }

    override fun isNotifying(): Boolean = notifying
}
