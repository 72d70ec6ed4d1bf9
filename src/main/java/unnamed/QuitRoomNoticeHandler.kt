/*
 * Handles quit-room sync pushes: it acknowledges the batch, converts the models into quit notices
 * and gives them to the member event dispatcher. It then passes each notice to the study room
 * sync, if one exists.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.InteractiveRoomManager
import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomNoticeModel
import com.alibaba.dingtalk.interactiveroom.sync.SyncTypeEnum
import com.alibaba.wukong.sync.SyncAck

/**
 * 成员退出房间的同步处理
 */
class QuitRoomNoticeHandler : SyncHandler<QuitRoomNoticeModel>(
    SyncTypeEnum.QUIT.syncType,
    QuitRoomNoticeModel::class.java
) {

    override fun onReceived(pushModels: List<QuitRoomNoticeModel>?, syncAck: SyncAck?) {
        SyncLogger.log("QuitRoomNoticeHandler", "quit sync")
        // The ack is sent before any processing, so a failure in the steps below is not reported
        // back through it.
        syncAck?.success()
        val memberEvent = QuitRoomNoticeObject.fromModels(pushModels)
        MemberEventDispatcher.instance.onMemberQuited(memberEvent)
        memberEvent?.forEach {
            InteractiveRoomManager.instance.getRoomSync(RoomTypeEnum.StudyRoom)
                ?.onQuitRoom(it)
        }
    }
}
