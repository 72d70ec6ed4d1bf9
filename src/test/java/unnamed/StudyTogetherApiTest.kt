/*
 * Runs one room through a fixed sequence: keep it alive, play music in it, quit, then check that
 * both music and a second quit are refused. Each step gets a fresh Recorder because a Recorder
 * keeps only the last data and error code it receives. The order of the steps matters, since the
 * later music call must fail only because the room was quit.
 */
package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicOperationReqObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicStateObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudyTogetherApiTest {

    /**
     * Stores only the most recent data or error code; the reason text is dropped.
     */
    private class Recorder<T> : ApiEventListener<T> {
        var data: T? = null
        var code: String? = null
        override fun onDataReceived(data: T) { this.data = data }
        override fun onException(code: String, reason: String) { this.code = code }
    }

    @Test
    fun musicPlaysInKeptRoomUntilQuit() {
        // The keep-alive result is never read; this call only makes room r1 active for the steps
        // after it.
        StudyTogetherApi.keepAlive2(KeepAliveReqObject().apply { roomId = "r1" }, Recorder())
        val play = Recorder<MusicStateObject>()
        StudyTogetherApi.operateMusic2(MusicOperationReqObject().apply {
            roomId = "r1"; musicId = "m1"; operation = 1; position = 1500
        }, play)
        assertEquals("m1", play.data!!.musicId)
        assertEquals(1500, play.data!!.position)

        val quit = Recorder<QuitRoomResultObject>()
        StudyTogetherApi.quitRoom(QuitRoomReqObject().apply { roomId = "r1" }, quit)
        assertTrue(quit.data!!.success)

        val again = Recorder<MusicStateObject>()
        StudyTogetherApi.operateMusic2(MusicOperationReqObject().apply { roomId = "r1"; musicId = "m1" }, again)
        // Once the room is quit, a music operation reports error code 403 instead of data.
        assertEquals("403", again.code)
        val quitAgain = Recorder<QuitRoomResultObject>()
        StudyTogetherApi.quitRoom(QuitRoomReqObject().apply { roomId = "r1" }, quitAgain)
        // A second quit comes back as data with success false, not as an error.
        assertFalse(quitAgain.data!!.success)
    }
}
