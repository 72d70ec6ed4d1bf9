package unnamed;

/** The conference pages' click and event log. */
public final class MeetingLog {
    private MeetingLog() {
    }

    public static void logClick(String pageSpm, String name) {
        LogWriter.write("MeetingLog", "click " + name + " on " + pageSpm);
    }

    public static void logEvent(String name) {
        LogWriter.write("MeetingLog", "event " + name);
    }
}
