package com.alibaba.odyssey.agent.biz.calendar

import android.content.Context
import com.alibaba.odyssey.repository.OneAgentRepository
import java.util.Calendar

/** Keeps the calendar tab's date right while the One page runs. */
object CalendarManager {
    private var paused = true

    @JvmStatic
    fun onPause(context: Context?) {
        paused = true
    }

    /** Coming back may be on another day: the calendar tab gets today's date. */
    @JvmStatic
    fun onResume(context: Context?) {
        paused = false
        OneAgentRepository.getInstance().updateCalendarDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
    }
}
