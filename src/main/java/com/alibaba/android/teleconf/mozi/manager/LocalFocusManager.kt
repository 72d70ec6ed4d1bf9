package com.alibaba.android.teleconf.mozi.manager

import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.MemberNode
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The member node this device focuses on (pinned) in the running conference, one per session. */
class LocalFocusManager private constructor() {

    interface OnLocalFocusedNodeChangeListener {
        fun onLocalFocusedNodeChange(oldNode: MemberNode?, newNode: MemberNode?)
    }

    private val listeners = CopyOnWriteArrayList<OnLocalFocusedNodeChangeListener>()
    private var focusedNode: MemberNode? = null

    fun addFocusListener(listener: OnLocalFocusedNodeChangeListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeFocusListener(listener: OnLocalFocusedNodeChangeListener) {
        listeners.remove(listener)
    }

    companion object {
        private val managers = WeakHashMap<IConfSession, LocalFocusManager>()

        /** The session's manager (made on first use); null without a session. */
        @JvmStatic
        fun getInstance(session: IConfSession?): LocalFocusManager? {
            session ?: return null
            synchronized(managers) {
                return managers.getOrPut(session) { LocalFocusManager() }
            }
        }
    }
}
