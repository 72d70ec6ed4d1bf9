@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
/*
 * Scheduler task that wraps a Runnable. run calls taskContext.afterTask in a finally block, so it
 * runs even when the block throws.
 */
package unnamed

import kotlin.jvm.JvmField
import kotlinx.coroutines.scheduling.TaskContext

internal class BlockTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : SchedulerTask(submissionTime, taskContext) {

    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    override fun toString(): String =
        "Task[" + DebugFormat.simpleName(block) + '@' + DebugFormat.hexAddress(block) +", " + submissionTime + ", " + taskContext + ']'
}
