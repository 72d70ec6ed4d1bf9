package unnamed;

/**
 * Counts where the system share sheet sent what another app shared.
 */
public final class ShareTracker {
    private ShareTracker() {
    }

    public static void record(String target) {
        SpmTracker.getInstance().customEvent(target, null);
    }
}
