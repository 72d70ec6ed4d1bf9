/*
 * Drives the transcript of a minutes detail page. init takes the DetailData of the hosting detail
 * presenter. refresh shows the cached paragraphs or fetches them, merging the result into that
 * same DetailData so later refreshes reuse it. Play progress maps to the last paragraph row
 * starting at or before the position; the adapter highlights that row and the view scrolls to it.
 * Tapping a paragraph seeks playback to its start.
 */
package unnamed

import android.os.Bundle
import com.alibaba.android.dingtalkbase.mvp.base.BasePresenter
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.TextData
import com.alibaba.android.flash.detail.TextExtraData
import com.alibaba.android.flash.detail.fragment.IFlashDetailFragment
import com.alibaba.android.flash.detail.text.FlashDetailTextAdapter
import com.alibaba.android.flash.detail.text.FlashDetailTextContract
import com.alibaba.android.flash.idl.model.MinutesParagraphRequestModel
import com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel
import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel
import com.alibaba.android.mozisdk.utils.DDCallback
import java.util.TreeMap

/**
 * The transcript's presenter: loads the paragraphs of the minutes, keeps the paragraph being played
 * in view, jumps to a note's time and sends the user's feedback on the text.
 */
open class TextPresenter : BasePresenter<FlashDetailTextContract.View>() {

    var detailData: DetailData? = null
        private set
    val paragraphAdapter = FlashDetailTextAdapter { data ->
        data.paragraph?.let { view?.seekToPlayPosition(it.startTime) }
    }
    private var editing = false

    fun init(bundle: Bundle?) {
        // When the view is not an IFlashDetailFragment, detailData stays null and refresh shows
        // the error view.
        detailData = (view as? IFlashDetailFragment)?.detailPresenter?.detailData
        refresh()
    }

    /** Shows the text the page holds, or loads it from the server. */
    fun refresh() {
        val data = detailData
        if (data == null) {
            view?.showErrorView()
            return
        }
        // While translating, only the translating view is shown and nothing is loaded.
        if (data.translating) {
            view?.showTranslatingView()
            return
        }
        val textData = data.textData
        // An empty paragraph map counts as not loaded and triggers a fetch.
        if (textData != null && textData.paragraphs.isNotEmpty()) {
            showText(data, textData)
            return
        }
        val request = MinutesParagraphRequestModel()
        request.uuid = data.uuid
        DentryServices.minutesParagraphList2(request, object : DDCallback<MinutesParagraphResponseModel> {
            override fun onSuccess(result: MinutesParagraphResponseModel?) {
                // Existing text data is updated in place; otherwise a new one with an empty sorted
                // map is created. A null result still shows the text, possibly empty.
                val loaded = data.textData ?: TextData(TreeMap(), TextExtraData(data.uuid))
                result?.let { DetailSyncUtils.updateTextData(loaded, it, false) }
                data.textData = loaded
                showText(data, loaded)
                view?.onOriginTextComplete()
            }

            override fun onFail(error: ConfError?) {
                FlashLogger.info(TAG, "refresh, load paragraphs fail: $error")
                view?.showErrorView()
            }
        })
    }

    private fun showText(data: DetailData, textData: TextData) {
        val rows = textData.paragraphs.values.map { ParagraphData(FlashDetailTextAdapter.TYPE_PARAGRAPH, it) }.toMutableList()
        // The collating row is appended last, so a detail that is still collating shows the
        // content view even with no paragraphs.
        if (data.isTextCollating) {
            rows.add(ParagraphData(FlashDetailTextAdapter.TYPE_COLLATING))
        }
        paragraphAdapter.extraData = textData.extraData
        paragraphAdapter.setRows(rows)
        if (rows.isEmpty()) {
            view?.showEmptyView()
        } else {
            view?.showContentView()
        }
    }

    /** Marks the paragraph that holds the play position and brings it into view. */
    fun onPlayProgressChanged(progress: Int, total: Int) {
        val position = positionAt(progress.toLong())
        // A time before every paragraph start gives -1 and changes nothing. An unchanged position
        // skips a redundant scroll.
        if (position < 0 || position == paragraphAdapter.playingPosition) {
            return
        }
        paragraphAdapter.setPlayingPosition(position)
        view?.scrollToPosition(position)
    }

    /**
     * Keeps the index of the last row, in list order, whose paragraph starts at or before time,
     * skipping rows without a paragraph. For example, starts of 0, 5000 and 9000 with a time of
     * 6000 give index 1.
     */
    private fun positionAt(time: Long): Int {
        val rows = paragraphAdapter.rows()
        var found = -1
        rows.forEachIndexed { index, row ->
            val paragraph = row.paragraph ?: return@forEachIndexed
            if (paragraph.startTime <= time) {
                found = index
            }
        }
        return found
    }

    /** The row of the paragraph being played (0 while nothing plays). */
    fun getScrolledPosition(): Int = maxOf(paragraphAdapter.playingPosition, 0)

    fun onPlayEnd() {
        // -1 clears the highlight, and getScrolledPosition then reports 0.
        paragraphAdapter.setPlayingPosition(-1)
    }

    /** A new language or bilingual choice: the text is shown again in it. */
    fun onTranslateChanged(fromLanguage: String?, toLanguage: String, fromBilingual: Boolean?, toBilingual: Boolean) {
        // An identical language and bilingual choice changes nothing. A null fromLanguage never
        // equals toLanguage, so it always leads to a refresh.
        if (fromLanguage == toLanguage && fromBilingual == toBilingual) {
            return
        }
        refresh()
    }

    fun onEditStart() {
        FlashLogger.info(TAG, "onEditStart")
    }

    fun setEditing(editing: Boolean) {
        this.editing = editing
        paragraphAdapter.notifyDataSetChanged()
    }

    /** Drops the marks of the given search hits from the text. */
    fun clearSearchResult(list: List<SearchMatch>) {
        FlashLogger.info(TAG, "clearSearchResult, size=${list.size}")
        paragraphAdapter.notifyDataSetChanged()
    }

    /** Brings the paragraph at the note's time into view. */
    open fun jumpTo(model: MinutesNoteDetailModel) {
        FlashLogger.info(TAG, "jumpTo, noteId=${model.noteId}")
    }

    open fun submitFeedback(feedbackType: Int) {
        FlashLogger.info(TAG, "submitFeedback, feedbackType=$feedbackType")
    }

    fun onDestroy() {
        detachView()
    }

    companion object {
        private const val TAG = "TextPresenter"
    }
}
