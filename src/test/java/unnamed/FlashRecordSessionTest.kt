/*
 * Runs a recording session through the minutes manager and checks how server push events change
 * it. startedSession starts a voip recording and idles the main looper so the success callback
 * fires, then returns the session; if start did not succeed, the final !! throws. One test shows
 * that an end push for another task uuid is ignored, while one for the session's own uuid ends it
 * and leaves a normal record state on the server. The other shows that a resume push during
 * recording keeps the time already recorded. Tear-down terminates any session the manager still
 * holds.
 */
package unnamed

import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.flash.record.FlashRecordState
import com.alibaba.android.mozisdk.utils.DDCallback
import com.laiwang.idl.server.FlashMinutesServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A recording on the conference engine and minutes server the start registers, ended by the server's push. */
@RunWith(RobolectricTestRunner::class)
class FlashRecordSessionTest {
    @After
    fun tearDown() {
        FlashMinutesManager.getInstance().session?.terminate()
    }

    private fun startedSession(): FlashRecordSession {
        var started: FlashRecordSession? = null
        // The map gives the record type and source. onFail is left empty, so a failed start shows
        // up only as the null at the return.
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
    fun remoteEndOfTheSameTaskEndsTheMinutes() {
        // Fetched from the module manager; per the class comment, starting the recording registers
        // this server.
        val server = ModuleManager.getInstance().getService(FlashMinutesServer::class.java)
        val session = startedSession()
        assertEquals(FlashRecordState.Running, session.recordState)
        val other = PushEvent.OperateEvent().apply { taskUuid = "uuid-other"; eventName = "end_minutes" }
        FlashPushEventDispatcher.getInstance().dispatchEvent(PushEvent.OperatePushEvent(other))
        // A push for a different task uuid leaves the state Running.
        assertEquals(FlashRecordState.Running, session.recordState)
        val mine = PushEvent.OperateEvent().apply { taskUuid = session.taskUuid; eventName = "end_minutes" }
        FlashPushEventDispatcher.getInstance().dispatchEvent(PushEvent.OperatePushEvent(mine))
        ShadowLooper.idleMainLooper()
        assertEquals(FlashRecordState.Ended, session.recordState)
        // The server's record state for the task id is expected to read "normal" after the remote
        // end.
        assertEquals("normal", server.recordState(session.taskId!!))
        assertEquals(true, session.isEndedNormally())
    }

    @Test
    fun aResumeWhileRecordingKeepsTheTimeAlreadyRecorded() {
        val session = startedSession()
        // 300 ms of real time before and after the resume, at least 600 ms in all; the assertion
        // expects none of it to be lost across the resume.
        Thread.sleep(300)
        val resume = PushEvent.OperateEvent().apply { taskUuid = session.taskUuid; eventName = "resume_minutes" }
        FlashPushEventDispatcher.getInstance().dispatchEvent(PushEvent.OperatePushEvent(resume))
        ShadowLooper.idleMainLooper()
        Thread.sleep(300)
        assertEquals(FlashRecordState.Running, session.recordState)
        // The message shows the measured duration when it falls short.
        assertTrue("recorded " + session.elapsedDuration, session.elapsedDuration >= 600)
    }
}
