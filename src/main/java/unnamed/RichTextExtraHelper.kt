package unnamed

import com.alibaba.wukong.im.Message

/** Puts a rich text's extra on the message that carries it. */
object RichTextExtraHelper {
    @JvmStatic
    fun applyExtra(message: Message, extra: RichTextExtra?) {
        extra ?: return
        message.updateLocalExtension("link_card_url", extra.linkUrl)
    }
}
