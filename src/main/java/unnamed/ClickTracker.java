package unnamed;

/** Counts the clicks of the conference pages' entries. */
public final class ClickTracker {
    private ClickTracker() {
    }

    /** Logs a click of the named entry. */
    public static void trackClick(String name) {
        MeetingLog.trackClick(name);
    }
}
