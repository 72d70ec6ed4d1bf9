/*
 * Adds FlashMinutesHomeContainerFragment with "from" set to "home" to a bare activity. It then
 * checks three things: the fragment embeds a FlashHomeFragment under its own tag with
 * "is_ding_home" true, it places a HomeFlashMinutesHeader as the first child of title_container,
 * and the home requests listHomePageMinutes from the registered server. tearDown unregisters
 * PortalMinutesI.
 */
package com.alibaba.android.flash.home.tabapp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.flash.home.fragment.FlashHomeFragment
import com.alibaba.android.flash.idl.service.PortalMinutesI
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.ModuleManager

@RunWith(RobolectricTestRunner::class)
class FlashMinutesHomeContainerFragmentTest {

    @After
    fun tearDown() {
        ModuleManager.getInstance().unregister(PortalMinutesI::class.java)
    }

    @Test
    fun homeTabShowsItsHeaderAndTheEmbeddedHome() {
        val server = FlashMinutesServer().register()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = FlashMinutesHomeContainerFragment().apply { arguments = Bundle().apply { putString("from", "home") } }
        // commitNow attaches the tab at once, so its view and child fragments exist after the
        // looper is idled.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        ShadowLooper.idleMainLooper()

        val home = tab.childFragmentManager.findFragmentByTag("FlashMinutesHomeContainerFragment") as FlashHomeFragment
        assertTrue(home.arguments!!.getBoolean("is_ding_home"))
        assertTrue(tab.requireView().findViewById<android.view.ViewGroup>(unnamed.ViewIds.title_container).getChildAt(0) is HomeFlashMinutesHeader)
        // received() lists the requests the server got; any request whose text starts with the
        // method name is enough.
        assertTrue(server.received().any { it.startsWith("listHomePageMinutes") })
    }
}
