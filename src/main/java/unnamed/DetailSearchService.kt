/*
 * Searches the paragraph text of a flash detail for a string and keeps the hits as a SearchResult
 * that has a current position. search walks every paragraph and turns each hit into a SearchMatch
 * that holds the paragraph start time, the character offset, the time of the word at or before
 * that offset, and the match length. moveResult and replaceCurrentResult then move currentIndex
 * and previousIndex within that same result. updateSearching tracks the on/off and search/replace
 * state and drops the result when searching turns off. fetchKeywords asks a remote service for
 * keywords and caches the response.
 */
package unnamed

import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.Paragraph
import com.alibaba.android.flash.detail.search.SearchState
import com.alibaba.android.flash.idl.model.QueryKeywordRequest
import com.alibaba.android.flash.idl.model.QueryKeywordResponse
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.doraemon.Doraemon

class DetailSearchService(presenter: FlashDetailPresenter, detailData: DetailData) :
    BaseSearchService(presenter, detailData) {
    /**
     * Read once in init. While it is false, searchState stays NONE, so matchesState is true only
     * for searching == false.
     */
    private val stateEnable: Boolean
    /**
     * Read once in init. It picks case-insensitive regex matching over case-sensitive indexOf, in
     * search and in findMatches alike.
     */
    private val regexEnable: Boolean
    private var searching = false
    private var searchState: SearchState = SearchState.NONE

    //搜索关键词返回结果
    private var keywordResponse: QueryKeywordResponse? = null

    //搜索flash详情返回结果
    var searchResult: SearchResult? = null
        private set

    init {
        stateEnable = ConfFeatureFlags.isAiMinuteFindAndReplaceEnabled()
        regexEnable = ConfFeatureFlags.isMinuteSearchIgnoreCaseEnabled()
    }

    val isSearching: Boolean
        get() = searching

    /**
     * Returns true only when the searching flag actually changes. When stateEnable is set,
     * searchState is refreshed on every call, so a switch between search and replace with
     * searching unchanged still updates the state but returns false.
     */
    fun updateSearching(searching: Boolean, replace: Boolean): Boolean {
        if (stateEnable) {
            this.searchState = resolveState(searching, replace)
        }
        if (this.searching != searching) {
            this.searching = searching
            // Turning searching off discards the matches, so moveResult does nothing until search
            // runs again.
            if (!searching) {
                this.clearSearchResult()
            }
            return true
        }
        return false
    }

    fun matchesState(searching: Boolean, replace: Boolean): Boolean {
        val state = resolveState(searching, replace)
        return state == this.searchState
    }

    fun fetchKeywords(callback: DDCallback<QueryKeywordResponse>?) {
        //如果缓存有值，直接取
        if (this.keywordResponse != null && this.keywordResponse!!.keywordStatus == 1) {
            // Only a cached response whose keywordStatus is 1 is reused; a response with any other
            // status triggers a new query.
            CallbackDispatcher.dispatchSuccess<QueryKeywordResponse>(callback, keywordResponse)
            return
        }

        val keywordRequest = QueryKeywordRequest()
        keywordRequest.uuid = this.detailData.uuid
        keywordRequest.taskId = this.detailData.itemData?.taskId
        keywordRequest.creator = this.detailData.itemData?.creatorUid
        keywordRequest.bizType = this.detailData.itemData?.businessType

        FlashLogger.log("FlashDetailSearchService", "fetchKeywords, uuid: " + this.detailData.uuid)
        DentryServices.queryKeywords2(keywordRequest, object : DDCallback<QueryKeywordResponse> {
            override fun onSuccess(data: QueryKeywordResponse) {
                // Every successful response is cached whatever its status, but only status 1 skips
                // the next query.
                this@DetailSearchService.keywordResponse = data
                CallbackDispatcher.dispatchSuccess<QueryKeywordResponse>(
                    callback,
                    this@DetailSearchService.keywordResponse
                )
            }

            override fun onFail(error: ConfError?) {
                // A failure leaves any earlier cached response untouched.
                CallbackDispatcher.dispatchFail<QueryKeywordResponse>(callback, error)
            }
        })
    }

    /**
     * reset true steps back one match and false steps forward. At either end nothing changes and
     * the callback is not called. With 5 results and currentIndex 4, forward returns at once,
     * while backward sets previousIndex to 4 and currentIndex to 3.
     */
    fun moveResult(reset: Boolean, callback: DDCallback<SearchResult?>?) {
        FlashLogger.log("FlashDetailSearchService", "nextResult, reverse: $reset")
        var rs = this.searchResult
        // Without a result the callback is never invoked.
        if (rs != null) {
            //最后一个->开头结束
            if ((reset && rs.currentIndex == 0) || (!reset && rs.currentIndex == (rs.results.size - 1))) {
                return
            }

            // previousIndex records the position being left.
            rs.previousIndex = rs.currentIndex
            var newCurIndex: Int
            if (reset) {
                newCurIndex = MathUtils.atLeast(rs.currentIndex - 1, 0)
                rs.currentIndex = newCurIndex
            } else {
                newCurIndex = MathUtils.atMost(rs.currentIndex + 1, rs.results.size - 1)
                rs.currentIndex = newCurIndex
            }

            CallbackDispatcher.dispatchSuccess<SearchResult?>(callback, rs)
        }
    }

    /**
     * The previous result is cleared first, so a search with no hits leaves searchResult null and
     * the callback receives null.
     */
    fun search(text: String, callback: DDCallback<SearchResult?>?) {
        FlashLogger.log("FlashDetailSearchService", "search, text: $text")
        //清除搜索结果
        this.clearSearchResult()

        //段落rs
        val rs: MutableList<SearchMatch> = ArrayList<SearchMatch>()
        //获取字级信息
        val paragraphs: Map<Long, Paragraph>? =
            this.detailData.textData?.paragraphs
        //从paragraphs中, contains(text)搜索, 获取到开始位置
        paragraphs?.let { paragraphMap ->
            for (entry in paragraphMap.entries) {
                val paragraphStartTime = entry.key
                val curParagraph = entry.value

                // This flag is read on every paragraph, unlike stateEnable, which is fixed in
                // init. Both branches find the same matches; the first goes through findMatches.
                if (ConfFeatureFlags.isAiMinuteFindAndReplaceEnabled()) {
                    val searchMatches = findMatches(curParagraph, paragraphStartTime, text)
                    rs.addAll(searchMatches)
                } else {
                    var content = curParagraph.content
                    var words = curParagraph.words
                    // When the selected language is not zh and the view is not bilingual, the
                    // translated text and its word map are searched instead of the original.
                    if (detailData.selectLan != LANG_ZH && !detailData.isBilingual) {
                        content = curParagraph.translateContent
                        words = curParagraph.translateWords
                    }
                    if (this.regexEnable) {
                        // Regex.escape makes the text match literally, so only letter case is
                        // ignored: "a.b" matches "A.B" but not "axb".
                        val regex = Regex(Regex.escape(text), RegexOption.IGNORE_CASE)
                        val matches = regex.findAll(content ?: "")
                        for (match in matches) {
                            val startIndex = match.range.first
                            // The word map is walked in its iteration order, and the last word
                            // whose index is at or before the match start gives the time. For
                            // words at indices 0, 4 and 9 with times t0, t4 and t9, a match at 6
                            // gets t4. If the first word already lies past the match, the
                            // paragraph start time is kept.
                            var wordTime = paragraphStartTime
                            // 计算实际搜索定位时间
                            words?.let { wordList ->
                                for (wordEntry in wordList.entries) {
                                    val word = wordEntry.value
                                    if (word.index > startIndex) break
                                    wordTime = wordEntry.key
                                }
                            }
                            rs.add(SearchMatch(paragraphStartTime, startIndex, wordTime, text.length))
                        }
                    } else {
                        var findIndex = 0
                        var index: Int = -1
                        // Matching here is case-sensitive, and null content gives no matches.
                        while (findIndex < (content?.length ?: 0) && ((content?.indexOf(
                                text,
                                findIndex,
                                false
                            ) ?: -1).also { index = it }) != -1
                        ) {
                            var wordTime = paragraphStartTime
                            // 计算实际搜索定位时间
                            words?.let { wordList ->
                                val words = wordList.entries
                                for (e in words) {
                                    val word = e.value
                                    if (word.index > index) break
                                    wordTime = e.key
                                }
                            }
                            // 添加搜索结果
                            rs.add(SearchMatch(paragraphStartTime, index, wordTime, text.length))
                            // Searching resumes after the whole match, so hits never overlap: "aa"
                            // in "aaaa" gives offsets 0 and 2.
                            findIndex = index + maxOf(text.length, 1)
                        }
                    }
                }
            }
        }

        // No hits leaves searchResult null rather than an empty result.
        if (rs.isNotEmpty()) {
            this.searchResult = SearchResult(rs)
        }

        if (Doraemon.getRunningMode() == 4) {
            FlashLogger.log("FlashDetailSearchService", "search, result: " + rs.size)
        } else {
            FlashLogger.log("FlashDetailSearchService", "search, result: " + rs)
        }
        CallbackDispatcher.dispatchSuccess<SearchResult?>(callback, this.searchResult)
    }

    /**
     * Applies the same matching rules as the inline branch of search, but to one paragraph. search
     * calls it, and replaceCurrentResult uses it to rescan the paragraph that holds the replaced
     * match.
     */
    private fun findMatches(
        paragraph: Paragraph,
        startTime: Long,
        content: String
    ): List<SearchMatch> {
        val matches: MutableList<SearchMatch> = ArrayList<SearchMatch>()

        var fullText = paragraph.content
        var words = paragraph.words
        if (detailData.selectLan != LANG_ZH && !detailData.isBilingual) {
            fullText = paragraph.translateContent
            words = paragraph.translateWords
        }

        if (this.regexEnable) {
            val regex = Regex(Regex.escape(content), RegexOption.IGNORE_CASE)
            for (match in regex.findAll(fullText ?: "")) {
                val startIndex = match.range.first
                var wordTime = startTime
                // 计算实际搜索定位时间
                if (words != null) {
                    val iterator = words.entries.iterator()

                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val word = entry.value
                        if (word.index > startIndex) {
                            break
                        }
                        wordTime = entry.key
                    }
                }
                matches.add(SearchMatch(startTime, startIndex, wordTime, content.length))
            }
        } else {
            var currentPosition = 0
            var index: Int = -1

            while (currentPosition < (fullText?.length ?: 0) && ((fullText?.indexOf(
                    content,
                    currentPosition,
                    false
                ) ?: -1).also { index = it }) != -1
            ) {
                var wordTime = startTime

                // 计算实际搜索定位时间
                if (words != null) {
                    val iterator = words.entries.iterator()

                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val word = entry.value
                        if (word.index > index) {
                            break
                        }

                        wordTime = entry.key
                    }
                }

                matches.add(SearchMatch(startTime, index, wordTime, content.length))

                currentPosition = index + maxOf(content.length, 1)
            }
        }

        return matches
    }


    /**
     * When searching is off the state is always NONE, whatever replace says.
     */
    private fun resolveState(searching: Boolean, replace: Boolean): SearchState {
        if (!searching) {
            return SearchState.NONE
        }
        return if (replace) {
            SearchState.REPLACE
        } else {
            SearchState.SEARCH
        }
    }

    /**
     * Scans the paragraph that holds resultItem again for originalText and puts the new matches in
     * place of that paragraph's old ones. It then makes the match after the replaced one current.
     * It changes no text itself.
     */
    fun replaceCurrentResult(resultItem: SearchMatch, originalText: String, replaceText: String) {
        val paragraph = this.detailData.textData?.paragraphs?.get(resultItem.paragraphStartTime)
        if (paragraph == null) {
            FlashLogger.log("FlashDetailSearchService", "updateCurrentResult, paragraph is null")
            return
        }

        // 只替换当前段位（段落）的高亮块
        val curIndex: Int =
            this.searchResult?.results?.indexOfFirst { it.paragraphStartTime == paragraph.startTime } ?: -1
        // This relies on one paragraph's matches forming a single contiguous run in the list,
        // which is how search adds them, paragraph by paragraph.
        val lastIndex: Int =
            this.searchResult?.results?.indexOfLast { it.paragraphStartTime == paragraph.startTime } ?: -1
        var paragraphRs: List<SearchMatch> = findMatches(
            paragraph, paragraph.startTime, originalText
        )

        // If the paragraph had no earlier matches, nothing is inserted, even when the new scan
        // found some.
        if (curIndex >= 0 && lastIndex >= 0 && curIndex <= lastIndex) {
            // 移除当前段落的高亮块
            val count = lastIndex - curIndex + 1
            // Each removal at curIndex shifts the next old match into that slot, so count removals
            // clear the whole run: a run from 3 to 5 gives count 3.
            for (i in 0 until count) {
                this.searchResult?.results?.removeAt(curIndex)
            }
            // 添加新的高亮块
            this.searchResult?.results?.addAll(curIndex, paragraphRs)
        }

        //替换当前
        val rIndex = this.searchResult?.results?.indexOfLast {
            // Picks the last match in the paragraph that starts before the end of the replacement
            // text. With resultItem at offset 10 and a 4-character replacement, this is the last
            // match starting below 14.
            it.paragraphStartTime == paragraph.startTime && it.startIndex < resultItem.startIndex + replaceText.length
        } ?: -1

        FlashLogger.log("FlashDetailSearchService", "updateCurrentResult, curIndex: $rIndex")

        this.searchResult?.run {
            // If that match is already the last one, the indices stay as they are. If none was
            // found, rIndex is -1, so on a non-empty list previousIndex becomes -1 and
            // currentIndex becomes 0.
            if (rIndex != results.size - 1) {
                previousIndex = rIndex
                var newCurIndex = MathUtils.atMost(rIndex + 1, results.size - 1)
                currentIndex = newCurIndex
            }
        }

    }


    fun clearSearchResult() {
        this.searchResult = null
    }

    companion object FlashDetailSearchServiceCompanion {
        private const val LANG_ZH = "zh"
    }
}
