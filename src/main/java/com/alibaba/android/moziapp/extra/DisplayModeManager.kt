package com.alibaba.android.moziapp.extra

import com.alibaba.android.mozisdk.conf.IConfSession
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** How the running conference lays out its videos, one per session; listeners hear each change. */
class DisplayModeManager private constructor() {

    /** Speaker: one large video; Pager: pages of equal tiles. */
    enum class DisplayMode {
        Speaker,
        Pager
    }

    interface DisplayModeListener {
        fun onDisplayModeChange(displayMode: DisplayMode?)
    }

    private val listeners = CopyOnWriteArrayList<DisplayModeListener>()
    private var displayMode = DisplayMode.Speaker

    fun getDisplayMode(): DisplayMode = displayMode

    fun setDisplayMode(mode: DisplayMode) {
        if (mode == displayMode) {
            return
        }
        displayMode = mode
        listeners.forEach { it.onDisplayModeChange(mode) }
    }

    fun addDisplayModeListener(listener: DisplayModeListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeDisplayModeListener(listener: DisplayModeListener) {
        listeners.remove(listener)
    }

    companion object {
        private val managers = WeakHashMap<IConfSession, DisplayModeManager>()

        /** The session's manager (made on first use); null without a session. */
        @JvmStatic
        fun getInstance(session: IConfSession?): DisplayModeManager? {
            session ?: return null
            synchronized(managers) {
                return managers.getOrPut(session) { DisplayModeManager() }
            }
        }
    }
}
