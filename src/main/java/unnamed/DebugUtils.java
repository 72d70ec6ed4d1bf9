package unnamed;

import java.util.List;

/**
 * Small helpers shared by the IM pages.
 */
public final class DebugUtils {
    private DebugUtils() {
    }

    /** The ids as an array, in list order; an empty array for null. */
    public static Long[] toArray(List<Long> ids) {
        return ids == null ? new Long[0] : ids.toArray(new Long[0]);
    }

    /**
     * Whether every argument is present (not null, a string not empty, a context still active); when one
     * is not, the callback (if any) hears code 400 and, with postOnUi, on the main thread.
     */
    public static boolean checkArgs(final com.alibaba.wukong.Callback<?> callback, boolean postOnUi, Object... args) {
        if (args != null) {
            for (Object arg : args) {
                boolean bad = arg == null || (arg instanceof CharSequence && ((CharSequence) arg).length() == 0)
                        || (arg instanceof android.content.Context && !ActivityUtils.isContextActive((android.content.Context) arg));
                if (bad) {
                    if (callback != null) {
                        Runnable r = () -> callback.onException("400", "invalid params");
                        if (postOnUi) {
                            new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
                        } else {
                            r.run();
                        }
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /** The address as the release build opens it (no test-host rewriting here). */
    public static String unwrapUrl(String url) {
        return url;
    }

    /** Whether the app is a debuggable build. */
    public static boolean isDebug() {
        android.content.Context context = AppContextHolder.getInstance().getContext();
        return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
