package unnamed

import com.alibaba.wukong.sync.SyncDataHandler
import com.alibaba.wukong.sync.SyncType

/**
 * Handler of one interactive-room sync push, by its biz type, decoded into T.
 */
abstract class SyncHandler<T>(syncType: Int, modelClass: Class<T>) :
    SyncDataHandler<T>(SyncType.SYNC_A, TOPIC, syncType, modelClass) {

    companion object {
        const val TOPIC = "interactive_room"
    }
}
