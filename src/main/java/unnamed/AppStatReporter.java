package unnamed;

/**
 * App start/stop records of the recorder module (0 stop, 2 start), written to the module log.
 */
public class AppStatReporter {
    public static void report(int type, String event) {
        NotifyLogger.log("AppStat", "type: " + type + ", event: " + event);
    }
}
