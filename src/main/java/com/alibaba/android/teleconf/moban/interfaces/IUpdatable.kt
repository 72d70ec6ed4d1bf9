package com.alibaba.android.teleconf.moban.interfaces

/** A part that is refreshed with new data. */
interface IUpdatable {
    fun update(data: Any?)
}
