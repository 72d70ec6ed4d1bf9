package unnamed

/** The voice print of a minutes page, as the home and detail pages name it. */
typealias VoicePrint = VoicePrintHelper
