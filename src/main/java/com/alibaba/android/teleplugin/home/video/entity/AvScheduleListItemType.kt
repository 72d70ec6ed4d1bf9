package com.alibaba.android.teleplugin.home.video.entity

/** Rows of the schedule list as the server returns them: a date title or a scheduled conference. */
enum class AvScheduleListItemType {
    DATE_TITLE,
    SCHEDULE
}
