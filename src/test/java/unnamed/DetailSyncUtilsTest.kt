/*
 * Checks how DetailSyncUtils.updateTextData merges a paragraph response into a TextData whose
 * paragraphs are keyed by start time. A call with false fills the transcript side, and a later
 * call with true fills the translation side of the same paragraph. The helpers build a response
 * with one paragraph at 1000 ms, uuid m1 to match the TextExtraData, and one mark.
 */
package unnamed

import com.alibaba.android.flash.detail.TextData
import com.alibaba.android.flash.detail.TextExtraData
import com.alibaba.android.flash.idl.model.MinutesMarkModel
import com.alibaba.android.flash.idl.model.MinutesParagraphModel
import com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel
import com.alibaba.android.flash.idl.model.MinutesSentenceModel
import com.alibaba.android.flash.idl.model.MinutesWordModel
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.TreeMap

class DetailSyncUtilsTest {

    /**
     * Sets only the start time and text; every other word field keeps its default.
     */
    private fun word(t: Long, w: String) = MinutesWordModel().apply { startTime = t; word = w }

    /**
     * The paragraph text is passed separately from the words, so a test can make the two disagree.
     */
    private fun response(text: String, vararg words: MinutesWordModel) = MinutesParagraphResponseModel().apply {
        itemList = listOf(MinutesParagraphModel().apply {
            startTime = 1000L; endTime = 5000L; uuid = "m1"; paragraph = text
            content = listOf(MinutesSentenceModel().apply { this.words = words.toList() })
            mark = listOf(MinutesMarkModel().apply { startTime = 1000L; index = 0L; length = 2L; endTime = 1200L; type = 1 })
        })
    }

    @Test
    fun transcriptWordsGetRisingTimesAndTheTranslationFillsTheSameParagraph() {
        val text = TextData(TreeMap(), TextExtraData("m1"))
        // Repeated and backward times still give each word its own key, and the words win over the text.
        DetailSyncUtils.updateTextData(text, response("stale", word(100, "ab"), word(100, "cde"), word(90, "f")), false)
        DetailSyncUtils.updateTextData(text, response("hello", word(100, "hel"), word(300, "lo")), true)

        val p = text.paragraphs.getValue(1000L)
        // Times 100, 100 and 90 become 100, 101 and 102: a time that does not rise is moved to one
        // past the previous key.
        assertEquals(listOf(100L, 101L, 102L), p.words!!.keys.toList())
        // Indexes are running character offsets: "ab" starts at 0, "cde" at 2 and "f" at 5.
        assertEquals(listOf(0, 2, 5), p.words!!.values.map { it.index })
        // The content is "ab" + "cde" + "f" joined from the words, not the stale paragraph text.
        assertEquals("abcdef", p.content)
        assertEquals("hello", p.translateContent)
        // Translation times 100 and 300 already rise, so they keep their own values.
        assertEquals(listOf(100L, 300L), p.translateWords!!.keys.toList())
        assertEquals(1, p.marks!!.size)
        assertEquals(1, p.translateMarks!!.size)
    }
}
