/*
 * Checks the handler for quit-room pushes: it acknowledges the sync ack, passes each notice to the
 * sync registered for the study room, and passes the same notices to listeners on the member-event
 * dispatcher. The second test sends a null list with no room sync set, and the ack must still be
 * marked successful. Both the room-sync slot and the dispatcher are process-wide singletons, so
 * each test undoes what it registers.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.InteractiveRoomManager
import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomNoticeModel
import com.alibaba.dingtalk.interactiveroom.sync.IRoomSync
import com.alibaba.wukong.sync.SyncAck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuitRoomNoticeHandlerTest {

    @After
    fun tearDown() {
        // The room-sync slot lives on a shared singleton; clearing it stops the stub from one test
        // staying registered when the next test runs.
        InteractiveRoomManager.instance.setRoomSync(RoomTypeEnum.StudyRoom, null)
    }

    @Test
    fun quitPushIsAckedAndReachesStudyRoomAndListeners() {
        val roomQuits = ArrayList<QuitRoomNoticeObject>()
        InteractiveRoomManager.instance.setRoomSync(RoomTypeEnum.StudyRoom, object : IRoomSync {
            override fun onQuitRoom(notice: QuitRoomNoticeObject) {
                roomQuits.add(notice)
            }
        })
        val dispatched = ArrayList<QuitRoomNoticeObject>()
        val listener = object : MemberEventDispatcher.MemberEventListener {
            override fun onMemberQuited(events: List<QuitRoomNoticeObject>) {
                dispatched.addAll(events)
            }
        }
        MemberEventDispatcher.instance.addListener(listener)
        // The uid is what the study-room stub must receive and the roomId is what the listener
        // must receive, so each path is checked on its own field.
        val model = QuitRoomNoticeModel().apply { roomId = "room-1"; uid = 42L; roomVersion = 7L }
        val ack = SyncAck("t", 0, 0L, 0L, 0)

        QuitRoomNoticeHandler().onReceived(listOf(model), ack)
        // The listener is removed before any assertion runs, so a failing assert cannot leave it
        // on the shared dispatcher.
        MemberEventDispatcher.instance.removeListener(listener)

        // The ack result is nullable; the non-null assertion makes the test fail outright if the
        // handler never set it.
        assertTrue(ack.result!!)
        assertEquals(listOf(42L), roomQuits.map { it.uid })
        assertEquals("room-1", dispatched.single().roomId)
    }

    @Test
    fun emptyPushIsStillAckedWithoutRoomSync() {
        val ack = SyncAck("t", 0, 0L, 0L, 0)
        // The list is null and no room sync is set, so this covers both empty-input paths in one
        // call.
        QuitRoomNoticeHandler().onReceived(null, ack)
        assertTrue(ack.result!!)
    }
}
