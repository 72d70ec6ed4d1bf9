package com.alibaba.android.dingtalkim.chatcontext.ui

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost
import com.alibaba.android.dingtalkim.plugin.host.IOneBoxHost
import unnamed.ChatMsgContext

/**
 * The bar of the conversation's top menus under the chat header box: made from its stub on the
 * first show, it tells the listener when it is shown or dismissed.
 */
class TopMenuManager(
    private val chatContext: ChatMsgContext,
    private val stub: ViewStub?,
    private val host: IChatMsgHost,
    private val oneBoxHost: IOneBoxHost,
    private val listener: TopMenuListener
) {
    private var bar: LinearLayout? = null

    /** The menu titles now shown (empty while dismissed). */
    val shownMenus = ArrayList<String>()

    fun show(menus: List<String>) {
        if (bar == null) {
            bar = stub?.inflate() as LinearLayout? ?: return
        }
        val bar = bar!!
        bar.removeAllViews()
        shownMenus.clear()
        for (menu in menus) {
            bar.addView(TextView(host.activity ?: chatContext.context).apply { text = menu })
            shownMenus.add(menu)
        }
        bar.visibility = View.VISIBLE
        listener.onOneBoxStatusChanged(true, oneBoxHost.isOneBoxShown)
    }

    fun dismiss() {
        val shown = bar?.visibility == View.VISIBLE
        bar?.visibility = View.GONE
        shownMenus.clear()
        if (shown) {
            listener.onOneBoxStatusChanged(false, false)
        }
    }
}
