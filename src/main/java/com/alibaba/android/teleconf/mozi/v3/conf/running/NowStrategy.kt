package com.alibaba.android.teleconf.mozi.v3.conf.running

import com.alibaba.android.mozisdk.conf.IConfSession

/** The decorations of the conference as it runs now: the top float shows while the conference runs. */
class NowStrategy(private val session: IConfSession?) : DecorContentStrategy {
    override val allowViewInTopFloatShowing: Boolean
        get() = session?.getState() == IConfSession.ConfState.Running
}
