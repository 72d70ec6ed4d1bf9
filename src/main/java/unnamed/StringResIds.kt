package unnamed

/** String ids of the feed's input handling. */
object StringResIds {
    @JvmField val dt_odyssey_intent_recognize_failed_tips = R.string.dt_odyssey_intent_recognize_failed_tips
    @JvmField val dt_odyssey_voice_not_recognize_tips = R.string.dt_odyssey_voice_not_recognize_tips
}
