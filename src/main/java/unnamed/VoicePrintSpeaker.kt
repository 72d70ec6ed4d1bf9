package unnamed

import java.io.Serializable

/** A speaker offered in the voice-print guide. */
class VoicePrintSpeaker : Serializable
