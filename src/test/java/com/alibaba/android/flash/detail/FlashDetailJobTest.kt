package com.alibaba.android.flash.detail

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.airbnb.lottie.LottieCompositionFactory
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.flash.detail.fragment.FlashDetailFragment
import com.alibaba.android.flash.idl.model.MinutesParagraphModel
import com.alibaba.android.flash.idl.model.MinutesTabInfoModel
import com.alibaba.android.flash.idl.model.MinutesTabListModel
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.flash.idl.model.QueryPlayInfo
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.FlashDetailManager
import unnamed.FlashLogger
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class FlashDetailJobTest {

    private val server = FlashMinutesServer().register()

    init {
        // The build packs no assets yet: the tab-loading animations the page asks for are cached here.
        for (name in listOf("light", "dark")) {
            val json = java.io.File("../src/main/assets/lottie_flash_detail_tab_loading_$name.json").readText()
            LottieCompositionFactory.fromJsonStringSync(json, "asset_lottie_flash_detail_tab_loading_$name.json")
        }
    }

    @After
    fun tearDown() {
        FlashDetailManager.getInstance().detailData = null
        FlashDetailManager.getInstance().mediaPlayer.playController = null
        LottieCompositionFactory.clearCache(org.robolectric.RuntimeEnvironment.getApplication())
    }

    private fun paragraph(start: Long, end: Long, text: String) = MinutesParagraphModel().apply {
        startTime = start; endTime = end; uuid = "m1"; paragraph = text
    }

    /** Keeps one audio minutes with a transcript on the server and opens it as the home card does. */
    private fun openFromHomeCard(): FlashDetailFragment {
        server.keep(PortalTaskModel().apply {
            uuid = "m1"; title = "Weekly sync"; status = 4; mediaType = "audio"; duration = 9000L
            playInfo = QueryPlayInfo().apply { playUrl = "file:///minutes/m1.mp3" }
        })
        server.keepTabs("m1", MinutesTabListModel().apply {
            tabInfoList = listOf(MinutesTabInfoModel().apply { tabId = "content"; tabName = "Text" })
            defaultSelectTabId = "content"
        })
        server.keepParagraphs("m1", listOf(paragraph(0, 5000, "Hello all"), paragraph(5000, 9000, "Next item")))
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        FlashLogger.openMinutes(home, Bundle().apply { putString("minutesId", "m1"); putString("from", "flash_home_card") })
        val intent = shadowOf(home).nextStartedActivity
        val detail = Robolectric.buildActivity(FlashDetailActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return detail.supportFragmentManager.findFragmentByTag(FlashDetailActivity.TAG_DETAIL) as FlashDetailFragment
    }

    @Test
    fun theHomeCardOpensTheMinutesWithItsInfoAndTranscriptInStepWithPlayback() {
        val page = openFromHomeCard()
        val root = page.requireView()
        assertEquals("Weekly sync", root.findViewById<TextView>(ViewIds.tv_title).text.toString())
        val list = root.findViewById<RecyclerView>(ViewIds.view_recycler)
        assertEquals(2, list.adapter!!.itemCount)
        page.detailPresenter!!.onPlayProgressChanged(6000, 9000)
        ShadowLooper.idleMainLooper()
        assertEquals(1, page.getTextPresenter()!!.getScrolledPosition())
    }
}
