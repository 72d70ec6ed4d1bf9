package unnamed;

/** Counts the pre-join pages open now (started and not yet stopped). */
public final class PreJoinMonitor {
    public static final PreJoinMonitor INSTANCE = new PreJoinMonitor();

    private int openPages;

    private PreJoinMonitor() {
    }

    public synchronized void onStart() {
        openPages++;
    }

    public synchronized void onStop() {
        if (openPages > 0) {
            openPages--;
        }
    }
}
