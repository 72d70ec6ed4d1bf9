/*
 * Holds stateless helpers that copy server response models into a shared DetailData and its
 * TextData. applyTaskDetail fills the item, play, tab and resource fields from a task detail.
 * updateTextData builds or extends Paragraph entries keyed by start time, and hands each
 * paragraph's child lists to updateWords, mergeMarks and mergeSubtitles. The merges update entries
 * matched by start time and append the rest, so a later response refines earlier data instead of
 * duplicating it. The remaining predicates read the DetailData fields that applyTaskDetail sets.
 */
package unnamed

import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.DetailTab
import com.alibaba.android.flash.detail.Mark
import com.alibaba.android.flash.detail.Paragraph
import com.alibaba.android.flash.detail.ShareItemDate
import com.alibaba.android.flash.detail.Subtitle
import com.alibaba.android.flash.detail.TabLoadInfo
import com.alibaba.android.flash.detail.TextData
import com.alibaba.android.flash.detail.Word
import com.alibaba.android.flash.idl.FlashBizType
import com.alibaba.android.flash.idl.model.MinutesMarkModel
import com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel
import com.alibaba.android.flash.idl.model.MinutesSentenceModel
import com.alibaba.android.flash.idl.model.MinutesSubtitleModel
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2
import com.alibaba.android.flash.idl.model.ParagraphID
import com.alibaba.android.flash.idl.model.QueryMinutesFeedbackResponseModel
import com.alibaba.doraemon.Doraemon
import java.util.TreeMap

object DetailSyncUtils {

    @JvmStatic
    fun logDetail(msg: String) {
        // Messages are dropped when the running mode is 4; in every other mode they are written
        // under the "DetailData" tag.
        if (Doraemon.getRunningMode() == 4) {
            return
        }
        FlashLogger.log("DetailData", msg)
    }

    @JvmStatic
    fun isUploadScene(detailData: DetailData): Boolean {
        // True only for upload items whose scene type is 0 or 1; a null itemData makes both
        // comparisons false.
        return detailData.itemData?.businessType == FlashBizType.UPLOAD.value &&
                (detailData.itemData?.sceneType == 0 || detailData.itemData?.sceneType == 1)
    }

    @JvmStatic
    fun isUploadSceneOne(detailData: DetailData): Boolean {
        return detailData.itemData?.businessType == FlashBizType.UPLOAD.value && detailData.itemData?.sceneType == 1
    }

    @JvmStatic
    fun buildShareItemDate(data: DetailData?): ShareItemDate? {
        // Never returns null despite the nullable type: a null data still yields an item with null
        // fields, language "zh" and an empty tab list.
        return ShareItemDate(
            data?.itemData,
            data?.playData,
            data?.roleSubResourceIds,
            data?.selectLan ?: "zh",
            data?.tabs ?: emptyList()
        )
    }

    @JvmStatic
    fun applyTaskDetail(taskDetail: MinutesTaskDetailModelV2?, detailData: DetailData) {
        // A null detail leaves detailData unchanged, and each of the three sections below runs
        // only when its part of the response is present, so absent parts keep their earlier
        // values.
        val rsp1 = taskDetail ?: return
        rsp1.data?.let { rsp ->
            detailData.itemData = FlashItemConverter.convert(rsp)
            // Relies on the itemData just assigned by the converter being non-null; a null result
            // throws here.
            detailData.playData = PlayDataConverter.toPlayData(rsp, detailData.itemData!!.status)
            // Audio visualisation is converted only for upload scenes with enableDoaGray set, so
            // other items keep whatever audiovisual value they already had.
            if (detailData.enableDoaGray && isUploadScene(detailData)) {
                detailData.audiovisual = AudioVisualConverter.toAudiovisual(rsp.audioVisualisationModel)
            }
            // status 2: text is still being collated
            detailData.isTextComplete =
                detailData.itemData?.businessType == FlashBizType.FLASH_HOME.value || detailData.itemData?.status != 2
            // For home items the text counts as complete even at status 2, and isTextCollating
            // flags the collation instead; for other items status 2 means incomplete and collating
            // stays false. Example: a home item at status 2 gives complete true and collating
            // true, while an upload item at status 2 gives complete false and collating false.
            detailData.isTextCollating =
                detailData.itemData?.businessType == FlashBizType.FLASH_HOME.value && detailData.itemData?.status == 2
            // The content tab is marked as loading exactly while the text is incomplete.
            detailData.tabLoadingMap["content"] = TabLoadInfo(!detailData.isTextComplete)
        }

        rsp1.tabList?.let { resp ->
            val tabs = mutableListOf<DetailTab>()
            resp.tabInfoList?.forEach { tab ->
                tabs.add(
                    DetailTab(
                        tab.tabId, tab.tabName, tab.tabUrl,
                        tab.commerceWallModel,
                        tab.contentEditable ?: false,
                        tab.editRealTimeSaving ?: false
                    )
                )
            }
            // Replaces the tab list wholesale; a null tabInfoList yields an empty list rather than
            // keeping the old tabs.
            detailData.tabs = tabs
            detailData.defaultSelectTabId = resp.defaultSelectTabId
        }

        rsp1.roleSubResourceIds?.let {
            detailData.roleSubResourceIds = it
        }
    }

    @JvmStatic
    fun applyFeedback(textData: TextData?, model: QueryMinutesFeedbackResponseModel?) {
        if (textData == null) {
            return
        }
        model?.let {
            // Type, url and tags overwrite the extra data fields; a null model leaves them
            // untouched.
            textData.extraData.apply {
                feedbackType = it.feedbackType
                url = it.url
                list = it.tags
            }
        }
    }

    @JvmStatic
    fun mergeMarks(list: List<MinutesMarkModel>?, marks: MutableList<Mark>) {
        list?.forEach {
            // Each incoming mark is matched to an existing one by start time through a linear
            // scan, so merging n marks into m costs n times m comparisons.
            var mark: Mark? = null
            for (item in marks) {
                if (item.startTime == it.startTime) {
                    mark = item
                    break
                }
            }
            // A matched mark only takes the new index and length, and its end time, word id, type
            // and note id stay as first stored; unmatched marks are appended in incoming order,
            // not sorted.
            if (mark != null) {
                mark.index = it.index.toInt()
                mark.length = it.length.toInt()
            } else {
                marks.add(
                    Mark(
                        it.startTime, it.index.toInt(), it.length.toInt(),
                        it.endTime, it.wordId, it.type.toInt(), it.noteId
                    )
                )
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun mergeSubtitles(
        list: List<MinutesSubtitleModel>?,
        subtitles: MutableList<Subtitle>,
        isTranslate: Boolean = false
    ) {
        list?.forEach {
            var subtitle: Subtitle? = null
            for (item in subtitles) {
                if (item.startTime == it.startTime) {
                    subtitle = item
                    break
                }
            }
            // A match updates only the translation or only the original text, depending on
            // isTranslate. A new entry fills the other field with an empty string, so a
            // translation at 1000 ms with no existing subtitle becomes Subtitle(1000, "", text).
            if (subtitle != null) {
                if (isTranslate) {
                    subtitle.translation = it.subtitle
                } else {
                    subtitle.subtitle = it.subtitle
                }
            } else {
                subtitles.add(Subtitle(it.startTime, if (isTranslate) "" else it.subtitle, if (isTranslate) it.subtitle else ""))
            }
        }
    }

    /**
     * 将段落数据更新到TextData
     */
    @JvmStatic
    fun updateTextData(textData: TextData, rspModel: MinutesParagraphResponseModel, isTranslate: Boolean) {
        val list = rspModel.itemList
        // A null or empty item list leaves the paragraphs untouched.
        if (list.isNullOrEmpty()) {
            return
        }
        list.forEach {
            // Paragraphs are created once per start time, so the original and translated passes
            // both fill the same Paragraph object; a missing uid is stored as "0".
            if (!textData.paragraphs.containsKey(it.startTime)) {
                textData.paragraphs[it.startTime] = Paragraph(
                    it.startTime, it.endTime,
                    it.uid ?: "0", ParagraphID.create(it.uuid, it.startTime), it.speakerDisplayModel, originModel = it
                )
            }
            textData.paragraphs[it.startTime]?.apply {
                if (isTranslate) {
                    translateContent = it.paragraph
                    if (it.paragraph.isNullOrEmpty()) {
                        logDetail("updateTextData, translate paragraph=${it.paragraph}")
                    }
                    if (it.content != null) {
                        // The translate map and lists are created on demand because updateWords
                        // force-unwraps the word map and the merges need non-null lists.
                        if (translateWords == null) {
                            translateWords = TreeMap()
                        }
                        updateWords(it.content, this, true)
                    }
                    if (it.mark != null) {
                        if (translateMarks == null) {
                            translateMarks = mutableListOf()
                        }
                        mergeMarks(it.mark, translateMarks!!)
                    }

                    if (it.subtitles != null) {
                        if (subtitles == null) {
                            subtitles = mutableListOf()
                        }
                        // Translated subtitles go into the same subtitles list as the originals,
                        // stored in the translation field.
                        mergeSubtitles(it.subtitles, subtitles!!, true)
                    }
                } else {
                    // Content is set before updateWords, which may replace it with the
                    // concatenated word text.
                    content = it.paragraph
                    if (it.paragraph.isNullOrEmpty()) {
                        logDetail("updateTextData, paragraph=${it.paragraph}")
                    }
                    if (it.content != null) {
                        if (words == null) {
                            words = TreeMap()
                        }

                        updateWords(it.content, this)
                    }
                    if (it.mark != null) {
                        if (marks == null) {
                            marks = mutableListOf()
                        }
                        mergeMarks(it.mark, marks!!)
                        logDetail("updateMarks, marks=$marks")
                    }

                    if (it.subtitles != null) {
                        if (subtitles == null) {
                            subtitles = mutableListOf()
                        }
                        mergeSubtitles(it.subtitles, subtitles!!)
                    }
                }
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun updateWords(
        list: List<MinutesSentenceModel>?,
        paragraph: Paragraph,
        isTranslate: Boolean = false
    ) {
        if (list != null) {
            // The caller must have created the target map first, as updateTextData does; a null
            // map throws here.
            val wordMap = (if (isTranslate) {
                paragraph.translateWords
            } else {
                paragraph.words
            })!!
            // Clearing first makes the incoming sentences replace the previous words entirely
            // instead of merging with them.
            wordMap.clear()
            var indexInParagraph = 0
            var lastStartTime: Long = 0
            list.forEach { sentence ->
                sentence.words?.forEach { w ->
                    if (w.startTime <= lastStartTime) {
                        logDetail("updateWords, word startTime is less than lastStartTime, lastStartTime=$lastStartTime, wordStartTime=${w.startTime}")
                        w.startTime = lastStartTime + 1
                    }
                    wordMap[w.startTime] = Word(w.startTime, indexInParagraph, w.word, sentence, w)
                    // The index is each word's character offset in the joined text; for example,
                    // words "ab" and "cde" get offsets 0 and 2.
                    indexInParagraph += w.word.length

                    lastStartTime = w.startTime
                }
            }
        }
        // For original text, the words are joined in start-time order, and that result replaces
        // content whenever the two differ. This step runs even when list is null, using the words
        // already stored.
        if (!isTranslate) {
            val content = StringBuilder()
            paragraph.words?.forEach { (_, word) ->
                content.append(word.content)
            }
            if (content.toString() != paragraph.content) {
                logDetail("updateWords, words=$content, paragraph.content=${paragraph.content}")
                paragraph.content = content.toString()
            }
        }
    }

    @JvmStatic
    fun isResourceVisible(detailData: DetailData?, type: String): Boolean {
        // True when detailData or its id list is null; only a present list that lacks the type
        // hides the resource.
        return detailData?.roleSubResourceIds?.contains(type) != false
    }

    @JvmStatic
    fun containsTab(detailData: DetailData?, tabId: String): Boolean {
        // False when there is no data, no tab list, or no tab with that id.
        return detailData?.tabs?.firstOrNull() { it.tabId == tabId } != null
    }

    @JvmStatic
    fun isExpired(detailData: DetailData): Boolean {
        // Only exactly 0 remaining days counts as expired, and a null itemData never does.
        return detailData.itemData != null && detailData.itemData!!.remainDays == 0
    }
}
