package unnamed

/** Reads the face-to-face translation aloud when playing is on. */
class VoicePlayer : Behavior() {
    var playing = false
        private set

    /** Turns reading aloud on or off; true when it took effect. */
    fun setPlaying(play: Boolean): Boolean {
        playing = play
        return true
    }
}
