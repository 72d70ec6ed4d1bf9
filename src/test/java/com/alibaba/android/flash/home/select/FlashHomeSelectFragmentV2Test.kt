package com.alibaba.android.flash.home.select

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.flash.home.fragment.FlashHomeContentFragment
import com.alibaba.android.flash.home.present.FlashHomeContract
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.android.flash.idl.service.PortalMinutesI
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.ModuleManager
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class FlashHomeSelectFragmentV2Test {

    class Home : Fragment(), IFlashHomeFragment {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = R.id.content_container }
        override fun getPresenter(): FlashHomeContract.Presenter? = null
        override fun showImportFragment(show: Boolean) {}
    }

    @After
    fun tearDown() {
        ModuleManager.getInstance().unregister(PortalMinutesI::class.java)
    }

    @Test
    fun filterSheetClosesWithAToastWhenTheConditionsCannotBeLoaded() {
        val server = FlashMinutesServer().register()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = Home()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val content = FlashHomeContentFragment().apply { arguments = Bundle().apply { putString("show_type", "show_type_empty") } }
        home.childFragmentManager.beginTransaction().add(R.id.content_container, content).commitNow()

        content.requireView().findViewById<View>(R.id.tv_filter).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(1, server.received().count { it.startsWith("getHomePageQueryConditionInfo") })
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertNull(content.childFragmentManager.findFragmentByTag("FlashCommonContainerFragment"))
    }
}
