package unnamed;

/**
 * Marks the teleconference module as started in this process.
 */
public final class TeleConfBootstrap {
    private static boolean started;

    private TeleConfBootstrap() {
    }

    public static void init() {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
