package com.alibaba.android.teleconf.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the conference home shows them. */
object DateStringUtils {
    /** The day of the given time, e.g. "2026-12-16". */
    @JvmStatic
    fun formatDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
}
