package unnamed

/** A guide tip the guide controller let through: shown, dismissed (it may show again) or destroyed. */
class GuideController(private val guide: GuidePopup) {
    private var destroyed = false

    /** Shows the tip now; a destroyed guide shows no more. */
    fun show() {
        if (!destroyed) {
            guide.show(0)
        }
    }

    fun dismiss() {
        guide.dismiss()
    }

    /** Drops a pending show; the guide shows no more. */
    fun destroy() {
        destroyed = true
        guide.hide()
    }
}
