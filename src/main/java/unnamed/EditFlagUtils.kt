package unnamed

import com.alibaba.wukong.im.Message

/** The mark an edited message carries (its "msg_edited" extension is "1"). */
object EditFlagUtils {
    @JvmStatic
    fun isFlagged(message: Message): Boolean = "1" == message.extension("msg_edited")
}
