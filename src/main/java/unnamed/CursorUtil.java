package unnamed;

/**
 * Paging cursors of the IM service.
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    /** The cursor as a number; a missing cursor is 0 (nothing before it). */
    public static long toLong(Long cursor) {
        return cursor == null ? 0L : cursor;
    }
}
