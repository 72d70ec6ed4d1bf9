package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import java.util.Collections

/** The IM side's services reachable from the app: the notification task manager. */
class ImServices private constructor() {
    private val notificationTaskManager = NotificationTaskManager()

    fun getNotificationTaskManager(): NotificationTaskManager = notificationTaskManager

    companion object {
        private val INSTANCE = ImServices()

        @JvmStatic
        fun getInstance(): ImServices = INSTANCE
    }
}

/** Notification tasks (e.g. "open message notifications"): keeps the ids reported finished and answers true for each. */
class NotificationTaskManager {
    val finishedTaskIds: MutableSet<Long> = Collections.synchronizedSet(LinkedHashSet())

    fun finishTask(taskId: Long, listener: ApiEventListener<Boolean>?) {
        finishedTaskIds.add(taskId)
        listener?.onDataReceived(true)
    }
}
