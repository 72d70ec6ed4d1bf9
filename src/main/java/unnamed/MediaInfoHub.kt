/*
 * Sends each arriving minutes media info to every registered listener through one shared instance.
 * Registration ignores null and duplicates. notify walks a snapshot copy, so a listener may
 * unregister during its callback without disturbing the loop.
 */
package unnamed

import com.alibaba.android.avbase.base.notify.IDataChangedListener
import com.alibaba.android.flash.idl.model.MinutesMediaInfo

/** Passes the media info of minutes tasks, as it arrives, to whoever listens. */
class MediaInfoHub private constructor() {

    private val listeners = mutableListOf<IDataChangedListener<MinutesMediaInfo>>()

    fun register(listener: IDataChangedListener<MinutesMediaInfo>?) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener)
    }

    fun unregister(listener: IDataChangedListener<MinutesMediaInfo>?) {
        // Removing null or a listener that was never added does nothing.
        listeners.remove(listener)
    }

    fun notify(info: MinutesMediaInfo) {
        listeners.toList().forEach { it.onDataChanged(info) }
    }

    companion object {
        private val INSTANCE = MediaInfoHub()

        @JvmStatic
        fun get(): MediaInfoHub = INSTANCE
    }
}
