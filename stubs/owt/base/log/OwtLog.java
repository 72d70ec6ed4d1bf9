// Stands in for the media engine's (owt) log hub: hands each line to the logger the app installs.
package owt.base.log;

public final class OwtLog {
    private static volatile Logger logger;

    private OwtLog() {
    }

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    public static void log(Logger.LogType type, Logger.LogLevel level, String tag, String msg) {
        Logger current = logger;
        if (current != null) {
            current.log(type, level, tag, msg);
        }
    }

    public interface Logger {
        enum LogType {
            ALL, FIRE_EYE
        }

        enum LogLevel {
            Debug, Info, Warning, Error
        }

        void log(LogType type, LogLevel level, String tag, String msg);
    }
}
