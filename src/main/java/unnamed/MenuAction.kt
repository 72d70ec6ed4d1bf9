package unnamed

/**
 * What a header menu entry does when tapped on a chat page.
 */
fun interface MenuAction {
    fun execute(context: ChatMsgContext)
}
