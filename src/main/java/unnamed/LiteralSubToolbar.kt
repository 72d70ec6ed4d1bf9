package unnamed

/** The text-style row of the rich toolbar, shown in place of the main row. */
interface LiteralSubToolbar {
    fun show()

    fun hide()

    fun isShowing(): Boolean
}
