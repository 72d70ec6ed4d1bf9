/*
 * Immutable value holder for schedule waiting-room fields, all of them nullable.
 */
package unnamed

data class ScheduleWaitingRoomInfo(
    val scheduleWaitingType: String?,
    val roomCode: String?,
    val logicConfId: String?,
    val calendarId: String?,
    val confTitle: String?,
    val startTime: Long?
)
