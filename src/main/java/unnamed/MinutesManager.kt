/*
 * Tracks transcription per task id in two concurrent maps. setRecordTranscribe marks a task as
 * waiting; onRecordTranscribeEnd takes it out of the waiting map and records whether it succeeded.
 * Null ids are ignored.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

/** Which minutes wait for their recording to be transcribed, and how it ended. */
class MinutesManager private constructor() {
    private val transcribing = ConcurrentHashMap<Long, Boolean>()
    private val transcribed = ConcurrentHashMap<Long, Boolean>()

    fun setRecordTranscribe(taskId: Long?, value: Boolean) {
        if (taskId != null) {
            transcribing[taskId] = value
        }
    }

    fun onRecordTranscribeEnd(taskId: Long?, success: Boolean) {
        if (taskId != null) {
            transcribing.remove(taskId)
            transcribed[taskId] = success
        }
    }

    companion object {
        private val INSTANCE = MinutesManager()

        @JvmStatic
        fun getInstance(): MinutesManager = INSTANCE
    }
}
