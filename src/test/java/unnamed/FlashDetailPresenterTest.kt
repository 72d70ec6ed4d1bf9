package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.FlashDetailContract
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.flash.idl.service.PortalMinutesI
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FlashDetailPresenterTest {

    private val server = FlashMinutesServer().register()
    private val shown = mutableListOf<String>()
    private val presenter = FlashDetailPresenter()
    private val page = object : FlashDetailContract.View {
        val host: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        override fun getActivity() = host
        override fun showRefreshPage() { shown += "refresh" }
        override fun showErrorH5Page() { shown += "error" }
        override fun showContentPage(detailData: DetailData) { shown += "content:" + detailData.itemData?.title }
        override fun refreshCommerce() {}
        override fun showCommerceAlertMsg(title: String, desc: String, buttonText: String) {}
        override fun switchTab(tabId: String) {}
        override fun updateTitle() {}
        override fun setKeepScreenOn(keepScreenOn: Boolean) {}
        override fun onTabLoadingChanged() {}
        override fun refreshTextFragment() {}
        override fun onWebPageReady(tabId: String) {}
        override fun onWebHeightChange(tabId: String, height: Int) {}
        override fun enterOrExitSearch(searching: Boolean, supportReplace: Boolean) {}
        override fun getCurFragmentManager(): FragmentManager? = null
        override fun getTextPresenter(): TextPresenter? = null
        override fun showSkeletonPage() {}
        override fun enterFullVideo() {}
        override fun exitFullVideo() {}
    }

    @After
    fun tearDown() {
        presenter.onDestroy()
        FlashDetailManager.getInstance().detailData = null
        ModuleManager.getInstance().unregister(PortalMinutesI::class.java)
    }

    private fun open(minutesId: String) {
        presenter.attachView(page)
        presenter.init(Bundle().apply { putString("minutesId", minutesId) })
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun openingMinutesFromTheirIdLoadsAndShowsThem() {
        server.keep(PortalTaskModel().apply { uuid = "m1"; title = "Weekly sync"; status = 4 })
        open("m1")
        assertEquals(listOf("content:Weekly sync"), shown)
        assertEquals("m1", FlashDetailManager.getInstance().detailData?.uuid)
    }

    @Test
    fun minutesTheServerDoesNotKnowShowTheErrorPage() {
        open("gone")
        assertEquals(listOf("error"), shown)
    }
}
