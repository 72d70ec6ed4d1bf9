/*
 * Static entry point that takes a ViewLock to release.
 */
package unnamed;

public class LayoutLocks {
    public static void release(ViewLock lock) { }
}
