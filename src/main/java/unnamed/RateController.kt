package unnamed

/** The turn of the face-to-face translation view, in degrees (0: facing the speaker). */
class RateController : Behavior() {
    var rate: Float = 0F

    fun reset() {
        rate = 0F
    }
}
