/*
 * Drives FlashHomePresenter against a fake FlashHomeContract.View that records in shown which
 * fragments the presenter asks for and each filter mark it sets. A FlashMinutesServer registered
 * when the test class is built serves the minutes each test keeps. JUnit builds a new instance for
 * each test, so the server, list, presenter and host activity are made fresh every time. tearDown
 * destroys the presenter, saves an empty item cache and unregisters the PortalMinutesI service
 * from ModuleManager.
 */
package com.alibaba.android.flash.home.present

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.home.guide.FlashRightsData
import com.alibaba.android.flash.idl.model.MinutesGuidePageRspModel
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.FlashItemConverter
import unnamed.ModuleManager

@RunWith(RobolectricTestRunner::class)
class FlashHomePresenterTest {

    private val server = FlashMinutesServer().register()
    private val shown = mutableListOf<String>()
    private val presenter = FlashHomePresenter()
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Only the list, empty, guide and error fragment calls and updateBelongAndSource leave a
     * trace; the other calls do nothing.
     */
    private val home = object : FlashHomeContract.View {
        override fun getActivity(): Activity = host
        override fun getCurFragmentManager(): FragmentManager = host.supportFragmentManager
        override fun showGuidePageContainer(show: Boolean) {}
        override fun showGuidePageFragment(show: Boolean, model: MinutesGuidePageRspModel?) {}
        override fun updateBelongAndSource(filtered: Boolean) { shown += "filter:$filtered" }
        override fun setMyRights(rights: FlashRightsData) {}
        override fun showGuideFragment() { shown += "guide" }
        override fun showDataListFragment() { shown += "list" }
        override fun listFragmentScrollToTop() {}
        override fun showEmptyFragment() { shown += "empty" }
        override fun showMoreFragment() {}
        override fun startForResult(intent: Intent, requestCode: Int) {}
        override fun showTemplate(templates: List<TemplateBriefInfoModel>?) {}
        override fun onRefreshFinish() {}
        override fun showErrorFragment() { shown += "error" }
    }

    @After
    fun tearDown() {
        presenter.onDestroy()
        FlashItemConverter.saveCache(emptyList())
        ModuleManager.getInstance().unregister(com.alibaba.android.flash.idl.service.PortalMinutesI::class.java)
    }

    @Test
    fun homeListsTheRecordingsTheServerHolds() {
        // Two kept minutes, which the list must show in the order they were kept.
        server.keep(PortalTaskModel().apply { uuid = "m1"; title = "Weekly sync"; status = 4 })
        server.keep(PortalTaskModel().apply { uuid = "m2"; title = "Design review"; status = 4 })
        presenter.attachView(home)
        // init loads the home; after idling, the presenter asked for the list fragment and for
        // nothing else.
        presenter.init()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("list"), shown)
        // The server has no more pages, so the list ends in the "-1" no-more row.
        assertEquals(listOf("m1:Weekly sync", "m2:Design review", "-1:"), presenter.dataList.map { it.uuid + ":" + it.title })
    }

    @Test
    fun choosingABelongingReloadsAndMarksTheFilterOnlyWhenOneIsSet() {
        presenter.attachView(home)
        // Assigning source to ["all"] adds no filter mark of its own, as the expected list of
        // exactly two shows.
        presenter.source = arrayListOf("all")
        presenter.belong = "created"
        presenter.belong = "noLimit"
        // "created" marks the filter as set and "noLimit" clears it; only filter entries are
        // compared, so any fragment a reload asks for does not count.
        assertEquals(listOf("filter:true", "filter:false"), shown.filter { it.startsWith("filter") })
    }
}
