package com.alibaba.android.teleconf.mozi.manager

import com.alibaba.android.mozisdk.conf.IConfSession
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Whether the running conference's screen is folded away (fold-screen mode), one per session. */
class FoldStatusManager private constructor() {

    interface OnFoldStatusChangedListener {
        fun onFoldStatusChanged(isInFoldScreenMode: Boolean)
    }

    private val listeners = CopyOnWriteArrayList<OnFoldStatusChangedListener>()
    private var inFoldScreenMode = false

    fun isInFoldScreenMode(): Boolean = inFoldScreenMode

    fun addFoldStatusListener(listener: OnFoldStatusChangedListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeFoldStatusListener(listener: OnFoldStatusChangedListener) {
        listeners.remove(listener)
    }

    companion object {
        private val managers = WeakHashMap<IConfSession, FoldStatusManager>()

        /** The session's manager (made on first use); null without a session. */
        @JvmStatic
        fun getInstance(session: IConfSession?): FoldStatusManager? {
            session ?: return null
            synchronized(managers) {
                return managers.getOrPut(session) { FoldStatusManager() }
            }
        }
    }
}
