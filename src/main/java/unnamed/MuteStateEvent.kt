package unnamed

/** The feed's sound was muted or unmuted. */
data class MuteStateEvent(val muted: Boolean)
