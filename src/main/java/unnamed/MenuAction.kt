package unnamed

/**
 * What a header menu entry does when tapped on a chat page.
 */
fun interface MenuAction {
    fun execute(context: ChatMsgContext)

    /** Tapped in the header box of the page; entries that act there override this. */
    fun onClick(activity: android.app.Activity) {
    }
}
