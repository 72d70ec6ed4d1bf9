package unnamed;

/**
 * One log line for a failed step.
 */
public final class LogMessages {

    private LogMessages() {
    }

    public static String format(String action, String code, String msg, String extra) {
        return ErrorLogBuilder.build(action, code, msg, extra);
    }
}
