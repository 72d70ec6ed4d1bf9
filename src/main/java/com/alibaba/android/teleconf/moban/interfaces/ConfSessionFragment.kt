package com.alibaba.android.teleconf.moban.interfaces

import com.alibaba.android.mozisdk.conf.IConfSession

/** A page that works on one conference session. */
interface ConfSessionFragment {
    /** The page's session; null while it has none. */
    fun getConfSession(): IConfSession?
}
