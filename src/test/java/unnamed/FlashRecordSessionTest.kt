package unnamed

import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.flash.record.FlashRecordState
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.framework.extension.ValueExtension
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FlashRecordSessionTest {
    private val remote = ValueExtension()
    private val conf = object : IConfSession {
        override fun isMicOpen() = true
        override fun getLocalExtension() = ValueExtension()
        override fun getRemoteExtension() = remote
        override fun getState() = IConfSession.ConfState.Running
    }

    @Before
    fun setUp() {
        ModuleManager.getInstance().register(ConfEngine::class.java, object : ConfEngine() {
            override fun getCurrentConf() = conf
        })
    }

    @After
    fun tearDown() {
        ModuleManager.getInstance().unregister(ConfEngine::class.java)
    }

    private fun startedSession(): FlashRecordSession {
        remote.setValue("taskUuid", "uuid-7")
        remote.setValue("taskId", "77")
        val session = FlashRecordSession("0", mapOf("from" to "voip"))
        session.handleConfSessionCreated(conf)
        ShadowLooper.idleMainLooper()
        return session
    }

    @Test
    fun conferenceRunningStartsTheRecordingOnTheServer() {
        val server = FlashMinutesServer().register()
        val session = startedSession()
        assertEquals(FlashRecordState.Running, session.recordState)
        assertEquals("recording", server.recordState(77))
        // Without a licence in the conference no commerce data is known.
        assertFalse(session.getBehavior(CommerceBehavior::class.java)!!.hasCommerceData())
        session.terminate()
    }

    @Test
    fun remoteEndOfTheSameTaskEndsTheMinutes() {
        val server = FlashMinutesServer().register()
        val session = startedSession()
        val other = PushEvent.OperateEvent().apply { taskUuid = "uuid-other"; eventName = "end_minutes" }
        FlashPushEventDispatcher.getInstance().dispatchEvent(PushEvent.OperatePushEvent(other))
        assertEquals(FlashRecordState.Running, session.recordState)
        val mine = PushEvent.OperateEvent().apply { taskUuid = "uuid-7"; eventName = "end_minutes" }
        FlashPushEventDispatcher.getInstance().dispatchEvent(PushEvent.OperatePushEvent(mine))
        ShadowLooper.idleMainLooper()
        assertEquals(FlashRecordState.Ended, session.recordState)
        assertEquals("normal", server.recordState(77))
        assertEquals(true, session.isEndedNormally())
    }
}
