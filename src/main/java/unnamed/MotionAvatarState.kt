package unnamed

/**
 * Where the text-to-image flow is: editing a prompt, or generating from a prompt and an image.
 */
sealed class MotionAvatarState {
    class Prompt(val prompt: String? = null) : MotionAvatarState()

    class ImageAndPrompt(val prompt: String, val image: ByteArray) : MotionAvatarState()
}
