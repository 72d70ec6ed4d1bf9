package unnamed

/** Avatar shapes of the feed. */
object AvatarStyle {
    /** Corner radius (px) of the small avatar style. */
    const val SMALL_CORNER_RADIUS = 8f
}
