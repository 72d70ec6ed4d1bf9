package unnamed

/** The feed's input is handled: its loading indicator goes. */
class HideLoadingEvent
