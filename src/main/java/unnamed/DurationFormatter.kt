package unnamed

import java.util.Locale

/** A media duration in milliseconds as a clock: "mm:ss", or "h:mm:ss" from one hour on. */
object DurationFormatter {
    @JvmStatic
    fun format(durationMillis: Long): String {
        val totalSeconds = maxOf(durationMillis, 0L) / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
