/*
 * Pairs a View, which shows or hides guide, data-list, empty, more and error fragments and
 * displays rights and template data, with a Presenter that holds list data, the belong and source
 * values and several nullable remote models. The Presenter also handles refresh, paging,
 * navigation and activity results.
 */
package com.alibaba.android.flash.home.present

import android.content.Intent

import androidx.fragment.app.FragmentManager

import com.alibaba.android.dingtalkbase.mvp.base.BasePresenter
import com.alibaba.android.dingtalkbase.mvp.core.BaseAppView
import com.alibaba.android.flash.home.guide.FlashRightsData
import com.alibaba.android.flash.home.item.FlashDataListAdapter
import com.alibaba.android.flash.idl.model.GetScreenInfoResponseModel
import com.alibaba.android.flash.idl.model.MinutesGuidePageRspModel
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel

import java.util.ArrayList

import unnamed.DingerService
import unnamed.VoicePrint

interface FlashHomeContract {

    interface View : BaseAppView {

        fun getCurFragmentManager(): FragmentManager

        fun showGuidePageContainer(show: Boolean)

        /**
         * The model defaults to null, so the guide-page fragment can be toggled without passing a
         * response.
         */
        fun showGuidePageFragment(show: Boolean, model: MinutesGuidePageRspModel? = null)

        fun updateBelongAndSource(filtered: Boolean)

        fun setMyRights(rights: FlashRightsData)

        fun showGuideFragment()

        fun showDataListFragment()

        fun listFragmentScrollToTop()

        fun showEmptyFragment()

        fun showMoreFragment()

        /**
         * The Presenter declares onActivityResult, which takes the same request code together with
         * the result code and data.
         */
        fun startForResult(intent: Intent, requestCode: Int)

        /**
         * The templates argument may be null.
         */
        fun showTemplate(templates: List<TemplateBriefInfoModel>?)

        fun onRefreshFinish()

        fun showErrorFragment()
    }

    interface Presenter {

        fun init()

        /**
         * Both addListener and removeListener accept a null listener.
         */
        fun addListener(listener: IFlashHomePresenterListener?)

        fun removeListener(listener: IFlashHomePresenterListener?)

        var belong: String

        /**
         * Unlike belong, source may be null.
         */
        var source: ArrayList<String>?

        val dataList: ArrayList<FlashItemData>

        fun setListAdapter(adapter: FlashDataListAdapter)

        fun setSelectState(state: Boolean)

        fun onDestroy()

        val isMoreDataReady: Boolean

        fun refresh()

        fun loadMore()

        /**
         * This property and the other nullable model properties below can return null, so callers
         * must check for null before use.
         */
        val myRightsData: FlashRightsData?

        fun onDingerCloseClick()

        val dingerService: DingerService?

        fun nav2Album()

        fun nav2SystemFileSelect()

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        fun showMoreMenu()

        val banner: AdContentRspModel?

        fun showScreenInfoDialog()

        val screenInfo: GetScreenInfoResponseModel?

        val voicePrint: VoicePrint?

        fun reportMainNavStatus()

        val templates: List<TemplateBriefInfoModel>?

        fun updateHomeTemplate()

        val mainNavGuideAdModel: AdContentRspModel?
    }
}
