package unnamed

import com.alibaba.android.flash.detail.fragment.IFlashDetailRefresh
import com.alibaba.android.flash.detail.text.FlashDetailTextContract

/** Tells the transcript that the minutes' media changed: a transcript with no text yet loads again. */
object MediaInfoNotifier {
    @JvmStatic
    fun onMediaInfoChanged(view: FlashDetailTextContract.View) {
        val textData = view.getDetailData()?.textData
        if (textData == null || textData.paragraphs.isEmpty()) {
            (view as? IFlashDetailRefresh)?.onRefresh()
        }
    }
}
