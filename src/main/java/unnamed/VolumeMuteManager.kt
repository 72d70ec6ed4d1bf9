package unnamed

/** Whether the feed's videos play muted (they start muted). */
class VolumeMuteManager private constructor() {
    @Volatile
    private var muted = true

    fun isMuted(): Boolean = muted

    fun toggleMute() {
        muted = !muted
    }

    companion object {
        private val INSTANCE = VolumeMuteManager()

        @JvmStatic
        fun getInstance(): VolumeMuteManager = INSTANCE
    }
}
