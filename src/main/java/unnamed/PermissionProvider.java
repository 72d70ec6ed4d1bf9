/*
 * Singleton that hands out one shared PermissionChecker, whose check forwards to
 * PermissionRequester.
 */
package unnamed;

import android.content.Context;

/**
 * Runtime permission checks.
 */
public class PermissionProvider {
    private static final PermissionProvider INSTANCE = new PermissionProvider();
    private final PermissionChecker checker = new PermissionChecker();

    public static PermissionProvider getInstance() {
        return INSTANCE;
    }

    public PermissionChecker getPermissionChecker() {
        return checker;
    }

    public static class PermissionChecker {
        public boolean hasSelfPermissions(Context context, String[] permissions) {
            // True only when every listed permission is granted; an empty array gives true, a null
            // array or context false.
            return PermissionRequester.hasSelfPermissions(context, permissions);
        }
    }
}
