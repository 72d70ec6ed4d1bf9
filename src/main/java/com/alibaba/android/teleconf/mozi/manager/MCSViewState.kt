package com.alibaba.android.teleconf.mozi.manager

import com.alibaba.android.mozisdk.conf.IConfSession
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The running-conference screen's view state, one per conference session (locked: the screen is locked). */
class MCSViewState private constructor() {

    interface ViewStateListener {
        fun onStateChange(state: MCSViewState)
    }

    private val listeners = CopyOnWriteArrayList<ViewStateListener>()
    private var locked = false

    fun isLocked(): Boolean = locked

    fun addListener(listener: ViewStateListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ViewStateListener) {
        listeners.remove(listener)
    }

    // running top float
    /** Whether the screen shows the cover (the page over the videos); listeners hear each change. */
    var isCoverViewState: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            listeners.forEach { it.onStateChange(this) }
        }

    /** As addListener. */
    fun addViewStateListener(listener: ViewStateListener) = addListener(listener)

    /** As removeListener. */
    fun removeViewStateListener(listener: ViewStateListener) = removeListener(listener)

    companion object {
        private val states = WeakHashMap<IConfSession, MCSViewState>()

        /** The session's view state (made on first use); null without a session. */
        /** As of. */
        @JvmStatic
        fun getInstance(session: IConfSession?): MCSViewState? = of(session)

        @JvmStatic
        fun of(session: IConfSession?): MCSViewState? {
            session ?: return null
            synchronized(states) {
                return states.getOrPut(session) { MCSViewState() }
            }
        }
    }
}
