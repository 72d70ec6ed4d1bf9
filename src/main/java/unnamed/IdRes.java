package unnamed;

/**
 * IdRes: view ids read by their callers; each entry is defined in src/main/res (shared branch).
 * Each part adds the fields its files read, under its own part marker.
 */
public final class IdRes {
    private IdRes() {
    }
}
