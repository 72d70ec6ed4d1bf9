package unnamed

import android.content.Context
import com.alibaba.android.flash.record.FlashRecordState

/** Whether a flash recording runs (recording or paused), and the AI ask page of that recording. */
object FlashRecordStatus {
    @JvmStatic
    fun isRecording(): Boolean {
        val state = FlashMinutesManager.getInstance().session?.recordState
        return state == FlashRecordState.Running || state == FlashRecordState.Paused
    }

    /** Opens the AI ask page of the recording in progress. */
    @JvmStatic
    fun startAiAsk(context: Context?, from: String) {
        val session = FlashMinutesManager.getInstance().session ?: return
        FlashLogger.info("FlashRecordStatus", "startAiAsk from $from, taskUuid ${session.taskUuid}")
    }
}
