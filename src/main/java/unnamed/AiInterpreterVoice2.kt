/*
 * Holds one interpreter voice entry: its language, voice id, display name, optional avatar,
 * description and sample audio ids, and sample length. It also holds mutable playback position,
 * selection and playing flags that change while it is shown.
 */
package unnamed

data class AiInterpreterVoice2(
    val uiType: Int = 0,
    val lang: String,
    val voiceId: String,
    val name: String = "",
    val avatarMediaId: String? = null,
    val desc: String? = null,
    val audioMediaId: String? = null,
    val audioDuration: Long = 0L,
    var curPlayTime: Int = 0,
    var select: Boolean = false,
    var isPlaying: Boolean = false,
) {

    /**
     * The text starts with FlashAiInterpreterVoice, not this class's name, so log searches must
     * use that prefix.
     */
    override fun toString(): String =
        "FlashAiInterpreterVoice(uiType=$uiType, lang=$lang, voiceId=$voiceId, name=$name" +
            ", avatarMediaId=$avatarMediaId, desc=$desc, audioMediaId=$audioMediaId, audioDuration=$audioDuration" +
            ", curPlayTime=$curPlayTime, select=$select, isPlaying=$isPlaying)"
}
