package unnamed

/** The hits of a transcript search in text order, the one now shown and the one shown before. */
class SearchResult(val results: MutableList<SearchMatch>) {
    var currentIndex: Int = 0
    var previousIndex: Int = -1

    fun getMatches(): List<SearchMatch> = results
}
