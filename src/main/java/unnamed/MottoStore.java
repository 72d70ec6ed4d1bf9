package unnamed;

/**
 * The mottos a signature can carry.
 */
public class MottoStore {

    /** Taps closer together than this count as one. */
    private static final long FAST_CLICK_MS = 500;
    private long lastClick;

    public boolean isFastClick() {
        return android.os.SystemClock.elapsedRealtime() - lastClick < FAST_CLICK_MS;
    }

    public void recordClick() {
        lastClick = android.os.SystemClock.elapsedRealtime();
    }

    /** Locked for one fast-click interval from lock(). */
    public boolean isLocked() {
        return isFastClick();
    }

    public void lock() {
        recordClick();
    }
}
