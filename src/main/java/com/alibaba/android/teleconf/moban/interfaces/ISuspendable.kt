package com.alibaba.android.teleconf.moban.interfaces

/** A part that follows its page's pause and resume. */
interface ISuspendable {
    fun pause(context: IPauseContext? = null)

    fun resume(context: IResumeContext? = null)

    /** As pause. */
    fun suspend() = pause()
}
