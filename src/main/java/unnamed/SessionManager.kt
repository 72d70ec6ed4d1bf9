/*
 * Keeps one collaborative-mode holder per conference session in a weak map. An entry goes once its
 * session is no longer strongly reachable. setMode stores a new mode and tells each registered
 * listener, and skips values that are unchanged.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.teleconf.mozi.v3.conf.collaborative.manager.ICollaborativeManager
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The collaborative mode of a running conference, one per session; listeners hear each change. */
class SessionManager private constructor() : ICollaborativeManager {

    private val listeners = CopyOnWriteArrayList<ICollaborativeManager.ModeChangeListener>()
    /**
     * Starts at 0, so setting 0 on a fresh manager notifies no one.
     */
    private var mode = 0

    fun setMode(mode: Int) {
        if (mode == this.mode) {
            return
        }
        this.mode = mode
        listeners.forEach { it.onModeChange(mode) }
    }

    fun addModeChangeListener(listener: ICollaborativeManager.ModeChangeListener) {
        // addIfAbsent keeps a listener from being registered twice and so from hearing a change
        // twice.
        listeners.addIfAbsent(listener)
    }

    fun removeModeChangeListener(listener: ICollaborativeManager.ModeChangeListener) {
        listeners.remove(listener)
    }

    companion object {
        private val managers = WeakHashMap<IConfSession, SessionManager>()

        /** The session's manager (made on first use); null without a session. */
        @JvmStatic
        fun getInstance(session: IConfSession?): SessionManager? {
            session ?: return null
            synchronized(managers) {
                return managers.getOrPut(session) { SessionManager() }
            }
        }
    }
}
