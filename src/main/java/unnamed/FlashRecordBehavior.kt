package unnamed

/** Whether a recording session's sent audio is muted. */
class FlashRecordBehavior : Behavior() {
    private var audioMuted = false

    fun setAudioMuted(muted: Boolean) {
        audioMuted = muted
    }

    fun isAudioMuted(): Boolean = audioMuted
}
