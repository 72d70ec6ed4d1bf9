package unnamed

import java.io.Serializable

/** The transcript paragraph the user underlined for feedback. */
class UnderlinedParagraph : Serializable
