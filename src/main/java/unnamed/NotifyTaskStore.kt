/*
 * Keeps one pending notification task id in preferences and reports that task as finished through
 * the notification task manager. saveTaskId stores the id, and finishSavedTask later reads it back
 * and passes it to finishTask. FinishTaskListener resets the stored key to -1 only when the server
 * answers true, so any other outcome leaves the id there to be sent again.
 */
package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils

class NotifyTaskStore {

    companion object {

        //只记录taskId
        @JvmStatic
        fun saveTaskId(taskId: Long?) {
            // A null id is ignored, so an id stored earlier stays in place.
            taskId?.let {
                PreferenceUtils.putLong("sp_key_open_msg_notification_task", it)
            }
        }

        fun finishSavedTask() {
            val recordTaskId = PreferenceUtils.getLong("sp_key_open_msg_notification_task", -1L)
            // -1 marks that no task is pending; zero and negative ids are skipped as well.
            if (recordTaskId > 0) {
                finishTask(recordTaskId)
            }
        }

        fun finishTask(taskId: Long) {
            val listener: ApiEventListener<Boolean> = FinishTaskListener()
            // If the call throws, the error is only logged and the stored id stays, so a later
            // finishSavedTask sends it again.
            try {
                ImServices.getInstance().getNotificationTaskManager().finishTask(taskId, listener)
            } catch (e: Exception) {
                ImLogger.error("im", null, StringUtils.concat("[TaskCenterMonitor] report finishTask fail", e.toString()))
            }
        }

        class FinishTaskListener : ApiEventListener<Boolean> {
            override fun onDataReceived(result: Boolean?) {
                // A null or false answer keeps the stored id.
                if (result == true) {
                    PreferenceUtils.putLong("sp_key_open_msg_notification_task", -1L)
                }
            }

            override fun onException(code: String, reason: String) {
                ImLogger.error("im", null, StringUtils.concat("[TaskCenterMonitor] report finishTask fail code:", code, " reason:", reason))
            }

            override fun onProgress(data: Any, progress: Int) {}
        }
    }
}
