package com.alibaba.android.teleconf.moban.interfaces

/** A part that runs only while shown: started when it shows, stopped when it hides. */
interface IStoppable {
    fun start(context: IStartContext? = null)

    fun stop(context: IStopContext? = null)
}
