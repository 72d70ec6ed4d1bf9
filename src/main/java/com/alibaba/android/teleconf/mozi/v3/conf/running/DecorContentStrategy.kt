package com.alibaba.android.teleconf.mozi.v3.conf.running

/** What the running conference's decorations may show over the videos. */
interface DecorContentStrategy {
    /** Whether views may show in the top float (over the main video). */
    val allowViewInTopFloatShowing: Boolean
}
