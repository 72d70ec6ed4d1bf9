package unnamed

/** One hit of a transcript search: its paragraph, its offset in the text, the time of its word and its length. */
data class SearchMatch(
    val paragraphStartTime: Long,
    val startIndex: Int,
    val wordTime: Long,
    val length: Int,
)
