package unnamed

import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands room member events to the listeners that are added.
 */
class MemberEventDispatcher private constructor() {

    interface MemberEventListener {
        fun onMemberQuited(events: List<QuitRoomNoticeObject>)
    }

    private val listeners = CopyOnWriteArrayList<MemberEventListener>()

    fun addListener(listener: MemberEventListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: MemberEventListener) {
        listeners.remove(listener)
    }

    /** A null or empty list is not passed on. */
    fun onMemberQuited(events: List<QuitRoomNoticeObject>?) {
        if (events.isNullOrEmpty()) return
        listeners.forEach { it.onMemberQuited(events) }
    }

    companion object {
        @JvmStatic
        val instance: MemberEventDispatcher by lazy { MemberEventDispatcher() }
    }
}
