/*
 * Holds one timed paragraph of text tied to a uid and speaker, with an optional translation,
 * Long-keyed word maps, marks and subtitles. It can copy itself so that the copy gets its own word
 * map and mark list.
 */
package com.alibaba.android.flash.detail

import com.alibaba.android.flash.idl.model.MinutesParagraphModel
import com.alibaba.android.flash.idl.model.MinutesSpeakerDisplayModel
import com.alibaba.android.flash.idl.model.ParagraphID
import java.io.Serializable
import java.util.TreeMap

data class Paragraph(
        val startTime: Long,
        val endTime: Long,
        val uid: String,
        val paragraphID: ParagraphID,
        var speakerDisplayModel: MinutesSpeakerDisplayModel?,
        var content: String? = null,
        var translateContent: String? = null,
        var words: TreeMap<Long, Word>? = null,
        var translateWords: TreeMap<Long, Word>? = null,
        var marks: MutableList<Mark>? = null,
        var translateMarks: MutableList<Mark>? = null,
        var subtitles: MutableList<Subtitle>? = null,
        var originModel: MinutesParagraphModel? = null
) : Serializable {

    fun deepCopy(): Paragraph {
        // If words is null, the copy still gets an empty TreeMap rather than null, and each entry
        // is rebuilt through Word's copy().
        var targetWords = TreeMap<Long, Word>()
        words?.forEach {
            targetWords[it.key] = it.value.copy()
        }
        // Only words and marks get new containers. The translateWords, translateMarks, subtitles,
        // speakerDisplayModel and originModel references are handed over exactly as the original
        // holds them.
        return Paragraph(startTime, endTime, uid, paragraphID, speakerDisplayModel, content, translateContent,
                targetWords, translateWords, marks?.map { it.copy() }?.toMutableList(), translateMarks, subtitles, originModel)
    }
}
