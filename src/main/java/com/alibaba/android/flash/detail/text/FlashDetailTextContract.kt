package com.alibaba.android.flash.detail.text

import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.detail.DetailData
import unnamed.BaseSearchService

/** The transcript tab of the minutes detail page and what its presenter asks of it. */
interface FlashDetailTextContract {

    interface View {
        fun scrollToPosition(position: Int, force: Boolean = false)
        fun seekToPlayPosition(position: Long)
        fun showContentView()
        fun showEmptyView()
        fun showErrorView()
        fun showTranslatingView()
        fun getCurFragmentManager(): FragmentManager?
        fun getDetailData(): DetailData?
        fun getParagraphView(position: Int): FlashDetailParagraphView?
        fun onOriginTextComplete()
        fun <T : BaseSearchService?> getService(serviceClazz: Class<*>?): T?
    }
}
