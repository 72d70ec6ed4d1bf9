/*
 * Builds detail data with two paragraphs of timed words and searches it for "plan" through
 * DetailSearchService. Each hit gives its paragraph start, its character offset in the paragraph
 * text, the time of the word it falls in, and its length. Moving past the last hit keeps the index
 * there, and ending the search clears the result.
 */
package unnamed

import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.Paragraph
import com.alibaba.android.flash.detail.TextData
import com.alibaba.android.flash.detail.TextExtraData
import com.alibaba.android.flash.detail.Word
import com.alibaba.android.flash.idl.model.ParagraphID
import com.alibaba.android.mozisdk.utils.DDCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TreeMap

@RunWith(RobolectricTestRunner::class)
class DetailSearchServiceTest {

    private fun paragraph(start: Long, vararg words: Pair<Long, String>): Paragraph {
        val map = TreeMap<Long, Word>()
        var index = 0
        // Each word is keyed by its time and given its start offset in the joined content: for
        // "plan ", "the " and "plan" the offsets are 0, 5 and 9, which is why the second hit
        // reports offset 9 at time 2000.
        words.forEach { (t, w) -> map[t] = Word(t, index, w, null, null); index += w.length }
        return Paragraph(start, start + 9000, "0", ParagraphID.create("m1", start), null,
            content = words.joinToString("") { it.second }, words = map)
    }

    @Test
    fun searchFindsEveryHitWithTheTimeOfItsWordAndStepsThroughThemWithinBounds() {
        val data = DetailData("m1").apply {
            textData = TextData(TreeMap(mapOf(
                1000L to paragraph(1000L, 1000L to "plan ", 1500L to "the ", 2000L to "plan"),
                9000L to paragraph(9000L, 9000L to "no hits"))), TextExtraData("m1"))
        }
        val service = DetailSearchService(FlashDetailPresenter(), data)
        var last: SearchResult? = null
        val callback = object : DDCallback<SearchResult?> {
            override fun onSuccess(result: SearchResult?) { last = result }
            override fun onFail(error: ConfError?) {}
        }
        // Searching is switched on before search is called, and switching it off at the end is
        // what clears searchResult.
        service.updateSearching(true, false)
        service.search("plan", callback)

        assertEquals(listOf(SearchMatch(1000L, 0, 1000L, 4), SearchMatch(1000L, 9, 2000L, 4)), last!!.results)
        // With two hits, the first move with false lands on index 1, and a second such move stays
        // at 1, the last hit.
        service.moveResult(false, callback)
        assertEquals(1, last!!.currentIndex)
        service.moveResult(false, callback)
        assertEquals(1, last!!.currentIndex)
        service.updateSearching(false, false)
        assertNull(service.searchResult)
    }
}
