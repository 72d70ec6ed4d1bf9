/*
 * Keeps user guide tasks in a list. For a trigger, it returns the tasks whose triggers contain it,
 * in registration order. A task registered twice is kept twice.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.guidetask.IUserGuideTask
import com.alibaba.android.dingtalk.userbase.guidetask.UserGuideTrigger

/** The registered user guides, in registration order. */
class TaskRegistry {
    private val tasks = mutableListOf<IUserGuideTask>()

    fun register(task: IUserGuideTask) {
        tasks.add(task)
    }

    fun getTasks(trigger: UserGuideTrigger): List<IUserGuideTask> = tasks.filter { trigger in it.triggers }
}
