/*
 * Builds one log line: build("load", "500", "timeout", "retry=2") gives "load failed, code=500,
 * msg=timeout, retry=2", and a null extra drops the last part.
 */
package unnamed;

/**
 * Formats one failed call for the log.
 */
public final class ErrorLogBuilder {

    private ErrorLogBuilder() {
    }

    public static String build(String action, String code, String msg, String extra) {
        StringBuilder sb = new StringBuilder(action).append(" failed, code=").append(code).append(", msg=").append(msg);
        if (extra != null) {
            sb.append(", ").append(extra);
        }
        return sb.toString();
    }
}
