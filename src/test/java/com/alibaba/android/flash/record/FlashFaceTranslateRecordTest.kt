/*
 * Checks that choosing face-to-face translation from the home's import sheet starts a recording,
 * and that its record page then shows the translation screen behind a licence wall. The four
 * config flags in flags are all switched on for the test and all switched back to false in
 * tearDown, since the config outlives each test. Control runs from the import sheet through
 * FlashMinutesManager's session and the minutes server, then to the record page, which is built
 * from the intent the home launched.
 */
package com.alibaba.android.flash.record

import android.view.View
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.flash.commerce.FlashCommerceView
import com.alibaba.android.flash.home.MinutesHome
import com.alibaba.android.flash.home.fragment.FlashActionImportContainerFragment
import com.alibaba.android.flash.home.fragment.FlashHomeFragment
import com.alibaba.android.flash.record.biz.audio.fragment.FlashAudioRecordFragment
import com.alibaba.android.flash.record.biz.audio.fragment.FlashFaceTranslateCommerceFragment
import com.alibaba.android.flash.record.biz.audio.fragment.FlashFaceTranslateFragment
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
import unnamed.FlashMinutesManager
import unnamed.ModuleManager
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class FlashFaceTranslateRecordTest {
    /**
     * Every flag the face-to-face path is run with. Keeping them in one list makes the test and
     * tearDown switch exactly the same set.
     */
    private val flags = listOf("enable_flash_face_translate_1225", "opt_flash_face_translate_mode_251225_patch",
        "flash_audio_record_v2_enabled", "flash_v3_enabled")

    @After
    fun tearDown() {
        // Ends any session so that the next test does not start while this recording still runs.
        FlashMinutesManager.getInstance().session?.terminate()
        flags.forEach { GaeaConfigInterface.getInstance().put("conf", it, "false") }
    }

    @Test
    fun faceToFaceTranslationRecordsBehindTheLockedWall() {
        // Face to face on, with the tabbed recording screen and its note controls where it is offered.
        flags.forEach { GaeaConfigInterface.getInstance().put("conf", it, "true") }
        val home = MinutesHome.open()
        val homeFragment = home.supportFragmentManager.fragments.single() as FlashHomeFragment
        // tv_import opens the import sheet as a child dialog fragment tagged fragment_tag_import.
        homeFragment.requireView().findViewById<View>(ViewIds.tv_import).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = homeFragment.childFragmentManager.findFragmentByTag("fragment_tag_import") as FlashActionImportContainerFragment
        sheet.requireDialog().findViewById<View>(ViewIds.layout_face_translate).performClick()
        ShadowLooper.idleMainLooper()
        // Choosing face translation dismisses the sheet and has already started the recording on
        // the server.
        assertNull(homeFragment.childFragmentManager.findFragmentByTag("fragment_tag_import"))
        val taskId = FlashMinutesManager.getInstance().session!!.taskId!!
        assertEquals("recording", ModuleManager.getInstance().getService(FlashMinutesServer::class.java).recordState(taskId))

        val activity = Robolectric.buildActivity(FlashRecordActivity::class.java, MinutesHome.started(home, FlashRecordActivity::class.java)).setup().get()
        // Idling for 600 ms advances the clock and runs tasks posted with up to that delay, which
        // a plain idle would leave queued.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        val screen = activity.supportFragmentManager.findFragmentByTag("flash_audio_record") as FlashAudioRecordFragment
        // Face to face: the translation covers the screen, and without a licence its wall stands there.
        val translate = screen.childFragmentManager.findFragmentByTag("face_translate_fragment") as FlashFaceTranslateFragment
        // single() asserts that the translate fragment holds only the wall, and the wall's
        // commerce view must have a wall model bound.
        val wall = translate.childFragmentManager.fragments.single() as FlashFaceTranslateCommerceFragment
        assertNotNull(wall.requireView().findViewById<FlashCommerceView>(ViewIds.view_commerce).wallModel)
    }
}
