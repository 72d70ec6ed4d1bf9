package unnamed

import com.alibaba.android.flash.detail.DetailData

/** One part of the detail page's work, created and released with the page's presenter. */
abstract class DetailService(val presenter: FlashDetailPresenter, val detailData: DetailData) {
    open fun init() {}
    open fun release() {}
    open fun onTextLoaded() {}
}
