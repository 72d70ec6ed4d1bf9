package unnamed;

/**
 * Receives the teleconference pushes of the server; init hands it the listener to tell (may be
 * null: the pushes are then only kept).
 */
public final class TeleConfPushHandler {
    private static Runnable listener;
    private static boolean initialized;

    private TeleConfPushHandler() {
    }

    public static void init(Runnable onPush) {
        listener = onPush;
        initialized = true;
    }
}
