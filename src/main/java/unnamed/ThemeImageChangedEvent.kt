package unnamed

/** Posted when a page changed the theme image. */
class ThemeImageChangedEvent
