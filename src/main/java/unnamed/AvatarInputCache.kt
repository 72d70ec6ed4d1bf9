package unnamed

/**
 * What the user last gave the text-to-image page: a prompt, and the picture made from it. It
 * outlives the page, so a reopened page goes on from it.
 */
object AvatarInputCache {
    var prompt: String? = null
    var imageData: ByteArray? = null

    val hasInput: Boolean
        get() = prompt != null || imageData != null

    /** A picture was made: both the prompt and the picture are kept. */
    val hasImage: Boolean
        get() = prompt != null && imageData != null

    fun current(): AvatarInputCache = this
}
