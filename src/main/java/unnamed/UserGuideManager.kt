/*
 * Singleton that registers three guide tasks once and runs the tasks that match a trigger. It runs
 * any number of PARALLEL_RUN tasks but at most one SERIAL_BLOCK task for as long as the object
 * lives.
 */
package unnamed

import android.content.Context
import com.alibaba.android.dingtalk.userbase.guidetask.UserGuideTaskType
import com.alibaba.android.dingtalk.userbase.guidetask.UserGuideTrigger
import com.alibaba.android.user.guidetask.StartupRecommendGuideTask

object UserGuideManager {
    val taskRegistry = TaskRegistry()

    // 记录已处理的SERIAL_BLOCK任务
    private val executedSerialBlocks = mutableSetOf<UserGuideTaskType>()

    init {
        taskRegistry.register(PrimaryGuideTask())
        taskRegistry.register(SecondaryGuideTask())
        taskRegistry.register(StartupRecommendGuideTask())
    }

    fun dispatchTrigger(context: Context?, trigger: UserGuideTrigger?) {
        if (context == null) return
        if (trigger == null) return
        val tasks = taskRegistry.getTasks(trigger)
        for (task in tasks) {
            // The set only ever holds the SERIAL_BLOCK type, so once one such task has run, every
            // later SERIAL_BLOCK task is skipped, for any trigger. A task whose canTrigger is
            // false does not use up that slot.
            if (task.type == UserGuideTaskType.SERIAL_BLOCK && !executedSerialBlocks.contains(UserGuideTaskType.SERIAL_BLOCK)) {
                if (task.canTrigger()) {
                    task.execute(context, trigger)
                    executedSerialBlocks.add(UserGuideTaskType.SERIAL_BLOCK)
                }
            } else if(task.type == UserGuideTaskType.PARALLEL_RUN && task.canTrigger()) {
                task.execute(context, trigger)
            }
        }
    }


}
