package com.alibaba.android.flash.detail

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.alibaba.android.dingtalkbase.mvp.core.BaseAppView
import unnamed.DetailService
import unnamed.TextPresenter
import unnamed.VoicePrintHelper

/** The minutes detail page and its presenter. */
interface FlashDetailContract {

    interface View : BaseAppView {
        fun showSkeletonPage()
        fun showRefreshPage()
        fun showErrorH5Page()
        fun showContentPage(detailData: DetailData)
        fun refreshCommerce()
        fun showCommerceAlertMsg(title: String, desc: String, buttonText: String)
        fun switchTab(tabId: String)
        fun updateTitle()
        fun setKeepScreenOn(keepScreenOn: Boolean)
        fun onTabLoadingChanged()
        fun refreshTextFragment()
        fun onWebPageReady(tabId: String)
        fun onWebHeightChange(tabId: String, height: Int)
        fun enterOrExitSearch(searching: Boolean, supportReplace: Boolean = false)
        fun getCurFragmentManager(): FragmentManager?
        fun getTextPresenter(): TextPresenter?
        fun enterFullVideo()
        fun exitFullVideo()
    }

    interface Presenter {
        var detailData: DetailData?
        val voicePrint: VoicePrintHelper?
        fun init(bundle: Bundle?)
        fun refresh()
        fun onDestroy()
        fun search(enterOrExit: Boolean, clickSearchBtn: Boolean)
        fun onTextLoadComplete()
        fun <T : DetailService> getService(clazz: Class<*>?): T?
    }
}
