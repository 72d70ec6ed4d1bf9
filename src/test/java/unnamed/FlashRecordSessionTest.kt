package unnamed

import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.flash.record.FlashRecordState
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.framework.extension.ValueExtension
import com.alibaba.android.mozisdk.request.CreateConfRequest
import com.alibaba.android.mozisdk.utils.DDCallback
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

            override fun createConf(request: CreateConfRequest, callback: DDCallback<IConfSession>) {
                remote.setValue("taskUuid", "uuid-7")
                remote.setValue("taskId", "77")
                callback.onSuccess(conf)
            }
        })
    }

    @After
    fun tearDown() {
        ModuleManager.getInstance().unregister(ConfEngine::class.java)
    }

    private fun startedSession(): FlashRecordSession {
        var started: FlashRecordSession? = null
        FlashMinutesManager.SessionHolder.getInstance().startRecord(mapOf("recordType" to "0", "from" to "voip"),
            RuntimeEnvironment.getApplication(), object : DDCallback<FlashRecordSession> {
                override fun onSuccess(result: FlashRecordSession?) {
                    started = result
                }

                override fun onFail(error: ConfError?) {
                }
            })
        ShadowLooper.idleMainLooper()
        return started!!
    }

    @Test
    fun startRecordCreatesTheConferenceAndRecordsOnTheServer() {
        val server = FlashMinutesServer().register()
        val session = startedSession()
        assertEquals(FlashRecordState.Running, session.recordState)
        assertEquals("recording", server.recordState(77))
        assertEquals("uuid-7", FlashMinutesManager.getInstance().currentSession?.taskUuid)
        // Without a licence in the conference no commerce data is known.
        assertFalse(session.getBehavior(CommerceBehavior::class.java)!!.hasCommerceData())
        session.terminate()
        assertNull(FlashMinutesManager.getInstance().currentSession)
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
