package unnamed

import com.alibaba.wukong.im.Conversation
import java.util.Locale

/** The translation settings the user made for a conversation (kept on this device). */
object TranslateUtils {
    @JvmStatic
    fun isTranslateEnabled(conversation: Conversation?): Boolean = conversation?.localExtras("translate_enabled") == "1"

    /** The language messages are sent in: the conversation's setting, else the device's. */
    @JvmStatic
    fun getSendMsgLanguage(conversation: Conversation?): String =
        conversation?.localExtras("send_msg_language") ?: Locale.getDefault().language
}
