/*
 * Turns chat-input send events into statistics events. Text and media sends share
 * "im_rich_input_send", while results go to separate success and failed events that record whether
 * the send was scheduled.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.input.monitor.SendType

/** Statistics of what the chat input sends and how the server answers. */
object SendMonitor {
    @JvmStatic
    fun reportSend(context: ChatMsgContext?, type: SendType, richTextMode: Boolean, hasReply: Boolean, trackInfo: Map<String, String>) {
        // Copying trackInfo leaves the caller's map untouched. The fixed keys then overwrite any
        // entries of the same name, with booleans as "1" or "0": richTextMode true and hasReply
        // false give rich_text_mode=1 and has_reply=0.
        val args = HashMap(trackInfo)
        args["type"] = type.name
        args["rich_text_mode"] = if (richTextMode) "1" else "0"
        args["has_reply"] = if (hasReply) "1" else "0"
        StatisticsUtils.commitEvent("im_rich_input_send", args)
    }

    @JvmStatic
    fun reportMediaSend(context: ChatMsgContext?, type: SendType) {
        StatisticsUtils.commitEvent("im_rich_input_send", mapOf("type" to type.name))
    }

    @JvmStatic
    fun reportExceedMaxCount() {
        StatisticsUtils.commitEvent("im_rich_input_exceed_max_count", emptyMap())
    }

    @JvmStatic
    fun reportSendSuccess(schedule: Boolean) {
        StatisticsUtils.commitEvent("im_rich_input_send_success", mapOf("schedule" to schedule.toString()))
    }

    @JvmStatic
    fun reportSendFailed(schedule: Boolean, code: String?, reason: String?) {
        // A null code or reason is sent as an empty string.
        StatisticsUtils.commitEvent("im_rich_input_send_failed", mapOf("schedule" to schedule.toString(), "code" to (code ?: ""), "reason" to (reason ?: "")))
    }
}
