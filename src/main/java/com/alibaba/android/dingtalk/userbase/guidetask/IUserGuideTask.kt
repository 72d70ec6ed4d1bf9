package com.alibaba.android.dingtalk.userbase.guidetask

import android.content.Context

/** A user guide: the triggers it answers, whether it may run now, and what it does. */
interface IUserGuideTask {
    val type: UserGuideTaskType
    val triggers: Set<UserGuideTrigger>

    fun canTrigger(): Boolean

    fun execute(context: Context, trigger: UserGuideTrigger)
}
