package unnamed;

/**
 * Remembers how much memory the image loader may hold, for the memory reports.
 */
public final class CacheSizeTracker {

    private static final CacheSizeTracker INSTANCE = new CacheSizeTracker();

    private volatile long size;

    public static CacheSizeTracker instance() {
        return INSTANCE;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
