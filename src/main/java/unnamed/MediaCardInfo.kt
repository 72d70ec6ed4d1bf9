/*
 * Immutable holder of a media id, title and pushCard flag.
 */
package unnamed

class MediaCardInfo(
    val mediaId: String,
    val title: String,
    val pushCard: Boolean
)
