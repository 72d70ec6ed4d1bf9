package com.alibaba.android.flash.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alibaba.android.flash.home.present.FlashHomeContract
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.android.flash.record.FlashRecordActivity
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.conf.IConfSession
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.FlashMinutesManager
import unnamed.FlashRecordSession
import unnamed.ModuleManager
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class FlashActionImportFragmentTest {

    /** The home side of the import menu: it hears the menu ask to be hidden. */
    class Home : Fragment(), IFlashHomeFragment {
        var hidden = false
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = FrameLayout(inflater.context)
        override fun getPresenter(): FlashHomeContract.Presenter? = null
        override fun showImportFragment(show: Boolean) {
            hidden = !show
        }
    }

    @Before
    fun setUp() {
        // An engine with no conference server: the recording it is asked for fails and ends.
        ModuleManager.getInstance().register(ConfEngine::class.java, object : ConfEngine() {
            override fun getCurrentConf(): IConfSession? = null
        })
    }

    @After
    fun tearDown() {
        ModuleManager.getInstance().unregister(ConfEngine::class.java)
        (FlashMinutesManager.getInstance().currentSession as? FlashRecordSession)?.terminate()
    }

    @Test
    fun videoCaptureFromTheImportMenuStartsARecordingAndClosesTheMenu() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val home = Home()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()

        FlashActionImportContainerFragment.show(home.childFragmentManager, Bundle().apply { putString("from", "test") }, "fragment_tag_import", null)
        ShadowLooper.idleMainLooper()
        val sheet = home.childFragmentManager.findFragmentByTag("fragment_tag_import") as FlashActionImportContainerFragment
        sheet.requireDialog().findViewById<View>(ViewIds.layout_video_capture).performClick()

        assertEquals(FlashRecordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(home.hidden)
    }
}
