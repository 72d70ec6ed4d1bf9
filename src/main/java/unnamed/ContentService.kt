package unnamed

import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.DetailTab

/** The detail page's tabs: finds one by id and refreshes the content when the page comes back. */
class ContentService(presenter: FlashDetailPresenter, detailData: DetailData) : DetailService(presenter, detailData) {

    /** The tab of this id, or null when the page has none. */
    fun getTab(tabId: String): DetailTab? = detailData.tabs.firstOrNull { it.tabId == tabId }

    /** Back on screen: the text is read again if it was still being collated. */
    fun onResume() {
        if (detailData.isTextCollating) {
            presenter.refreshTextView()
        }
    }
}
