package unnamed

/** The face-to-face translation of a recording session: running, or paused with the recording. */
class FaceTranslateBehavior : Behavior() {
    private var translating = false
    private var paused = false

    fun isTranslating(): Boolean = translating

    fun pauseTranslate() {
        paused = true
    }

    fun resumeTranslate() {
        paused = false
    }
}
