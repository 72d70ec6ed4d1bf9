package unnamed

import com.alibaba.android.flash.detail.DetailData

/** A detail-page service that searches the page's text. */
abstract class BaseSearchService(presenter: FlashDetailPresenter, detailData: DetailData) :
    DetailService(presenter, detailData)
