package com.alibaba.android.teleconf.mozi.node

import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.MemberNode
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Which member node each large screen of a session shows; listeners hear each change. */
class LargeScreenNodeSelector private constructor() {

    enum class Screen {
        Screen1,
        Screen2
    }

    interface OnLargeNodeChangeListener {
        fun onNodeChange(screen: Screen, oldNode: MemberNode?, newNode: MemberNode?)
    }

    private val nodes = HashMap<Screen, MemberNode>()
    private val listeners = CopyOnWriteArrayList<OnLargeNodeChangeListener>()

    /** The node the screen shows; null when it shows none. */
    fun getScreenNode(screen: Screen): MemberNode? = nodes[screen]

    /** Shows the node on the screen (null: none) and tells the listeners when it changed. */
    fun setScreenNode(screen: Screen, node: MemberNode?) {
        val old = nodes[screen]
        if (old === node) {
            return
        }
        if (node == null) nodes.remove(screen) else nodes[screen] = node
        listeners.forEach { it.onNodeChange(screen, old, node) }
    }

    fun addLargeNodeChangeListener(listener: OnLargeNodeChangeListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeLargeNodeChangeListener(listener: OnLargeNodeChangeListener) {
        listeners.remove(listener)
    }

    companion object {
        private val selectors = WeakHashMap<IConfSession, LargeScreenNodeSelector>()

        /** The session's selector (made on first use); null without a session. */
        @JvmStatic
        fun getInstance(session: IConfSession?): LargeScreenNodeSelector? {
            session ?: return null
            synchronized(selectors) {
                return selectors.getOrPut(session) { LargeScreenNodeSelector() }
            }
        }
    }
}
