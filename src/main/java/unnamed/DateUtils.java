/*
 * Formats instants with a new SimpleDateFormat on each call, in the default locale and time zone.
 * It also builds a compact days/hours/minutes text for a duration and compares two instants by
 * calendar day.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date and duration texts in the default locale. */
public final class DateUtils {
    private DateUtils() {
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** "HH:mm", or "HH:mm:ss" with seconds. */
    public static String formatTime(long millis, boolean withSeconds) {
        return new SimpleDateFormat(withSeconds ? "HH:mm:ss" : "HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** The weekday's name. */
    public static String formatWeek(long millis) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(millis));
    }

    /** A duration in milliseconds as days/hours/minutes, e.g. "1d 2h 5min"; zero parts left out. */
    public static String formatDuration(Context context, long millis, boolean withHours, boolean withMinutes) {
        // Negative durations count as zero, and leftover seconds are dropped by the integer
        // division.
        long minutes = Math.max(0L, millis) / 60000L;
        long days = minutes / (24 * 60);
        // For example, 93,900,000 ms is 1565 minutes: days 1, hours (26 % 24) 2 and mins 5, giving
        // "1d 2h 5min".
        long hours = (minutes / 60) % 24;
        long mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("d");
        }
        if (withHours && hours > 0) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(hours).append("h");
        }
        // Minutes are written even when zero if nothing came before, so zero gives "0min". With
        // withMinutes false and less than an hour, the result is "".
        if (withMinutes && (mins > 0 || sb.length() == 0)) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(mins).append("min");
        }
        return sb.toString();
    }

    public static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        // Year and day-of-year are read in the default time zone, so the two instants match only
        // when they fall on the same local date.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
