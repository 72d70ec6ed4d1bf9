package unnamed;

/** The conference engine's debug switches; both off in a release run. */
public final class DebugFlags {
    /** Set to run sessions without the media-connection watcher (local debugging). */
    public static volatile boolean enabled;
    /** Set in debug builds to check the engine's call order. */
    public static volatile boolean debug;

    private DebugFlags() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebug() {
        return debug;
    }
}
