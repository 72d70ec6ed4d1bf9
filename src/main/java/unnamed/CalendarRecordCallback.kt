/*
 * Hooks for a recording's range start, update and end, each RecordPoint, and free-form string
 * parameters.
 */
package unnamed

import com.alibaba.android.calendarui.widget.base.RecordPoint

/**
 * 日历记录回调的空实现，子类按需覆盖。
 */
open class CalendarRecordCallback {

    open fun onRangeStart(start: Long, end: Long) {}

    open fun onRangeEnd(start: Long, end: Long) {}

    open fun onRangeUpdate(start: Long, end: Long) {}

    open fun onPointRecorded(point: RecordPoint) {}

    /**
     * params may be empty.
     */
    open fun onRecordParams(vararg params: String) {}
}
