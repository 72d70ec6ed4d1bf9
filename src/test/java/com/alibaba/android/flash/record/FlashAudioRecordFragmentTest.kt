package com.alibaba.android.flash.record

import android.view.View
import com.alibaba.android.flash.home.FlashHomeActivity
import com.alibaba.android.flash.home.fragment.FlashHomeFragment
import com.alibaba.android.flash.record.biz.audio.fragment.FlashAudioCommerceFragment
import com.alibaba.android.flash.record.biz.audio.fragment.FlashAudioRecordFragment
import com.alibaba.android.flash.idl.service.PortalMinutesI
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.framework.extension.ValueExtension
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel
import com.alibaba.android.mozisdk.request.CreateConfRequest
import com.alibaba.android.mozisdk.utils.DDCallback
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.FlashItemConverter
import unnamed.FlashMinutesManager
import unnamed.ModuleManager
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class FlashAudioRecordFragmentTest {
    private val local = ValueExtension()
    private val remote = ValueExtension()
    private val conf = object : IConfSession {
        override fun isMicOpen() = true
        override fun getLocalExtension() = local
        override fun getRemoteExtension() = remote
        override fun getState() = IConfSession.ConfState.Running
    }

    @Before
    fun setUp() {
        // The minutes is created without a licence: the server puts its commerce wall in front.
        ModuleManager.getInstance().register(ConfEngine::class.java, object : ConfEngine() {
            override fun getCurrentConf() = conf

            override fun createConf(request: CreateConfRequest, callback: DDCallback<IConfSession>) {
                remote.setValue("taskUuid", "uuid-9")
                remote.setValue("taskId", "99")
                local.k("commerce_result", CommerceResultModel().apply { commerceWallModel = CommerceWallModel() })
                callback.onSuccess(conf)
            }
        })
    }

    @After
    fun tearDown() {
        FlashMinutesManager.getInstance().session?.terminate()
        ModuleManager.getInstance().unregister(ConfEngine::class.java)
        ModuleManager.getInstance().unregister(PortalMinutesI::class.java)
        FlashItemConverter.saveCache(emptyList())
    }

    @Test
    fun homeRecordButtonRecordsUntilDoneEndsTheMinutesOnTheServer() {
        val server = FlashMinutesServer().register()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(FlashHomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        (home.supportFragmentManager.fragments.single() as FlashHomeFragment).requireView()
            .findViewById<View>(ViewIds.tv_record).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("recording", server.recordState(99))

        val intent = shadowOf(home).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(FlashRecordActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val screen = activity.supportFragmentManager.findFragmentByTag("flash_audio_record") as FlashAudioRecordFragment
        // No licence: the wall stands where the transcript would be.
        assertTrue(screen.childFragmentManager.fragments.any { it is FlashAudioCommerceFragment })

        screen.requireView().findViewById<View>(ViewIds.tv_complete).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("normal", server.recordState(99))
        assertNull(FlashMinutesManager.getInstance().session)
        assertTrue(activity.isFinishing)
    }
    private fun openRecordScreen(): FlashRecordActivity {
        val app = RuntimeEnvironment.getApplication()
        FlashMinutesManager.getInstance().startRecord(mapOf("recordType" to "0", "from" to "test"), app)
        ShadowLooper.idleMainLooper()
        val activity = Robolectric.buildActivity(FlashRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun recordButtonPausesAndResumesTheRecordingOnTheServer() {
        val server = FlashMinutesServer().register()
        val activity = openRecordScreen()
        val button = activity.findViewById<View>(ViewIds.tv_record)

        button.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("paused", server.recordState(99))
        assertEquals(FlashRecordState.Paused, FlashMinutesManager.getInstance().session?.recordState)

        button.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("recording", server.recordState(99))
    }

    @Test
    fun backIsKeptWhileTheMinutesIsBeingCreated() {
        // A conference server that never answers: the minutes stays in creation.
        ModuleManager.getInstance().register(ConfEngine::class.java, object : ConfEngine() {
            override fun getCurrentConf(): IConfSession? = null

            override fun createConf(request: CreateConfRequest, callback: DDCallback<IConfSession>) {
            }
        })
        val activity = openRecordScreen()
        assertEquals(FlashRecordState.Creating, FlashMinutesManager.getInstance().session?.recordState)

        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }
}
