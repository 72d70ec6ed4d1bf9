package unnamed

import java.util.Locale

/** Formats play positions (ms) for the players' time labels. */
object TimeFormatUtils {

    private const val HOUR_MS = 3600 * 1000

    /** A recording of an hour or more shows hours in its labels. */
    @JvmStatic
    fun isLongDuration(totalDuration: Int): Boolean = totalDuration >= HOUR_MS

    /** mm:ss, or HH:mm:ss when the total is long, so both labels of a player share one form. */
    @JvmStatic
    fun format(position: Int, totalDuration: Int): String {
        val seconds = position.coerceAtLeast(0) / 1000
        return if (isLongDuration(totalDuration)) {
            String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        } else {
            String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
        }
    }
}
