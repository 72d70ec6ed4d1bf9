package unnamed;

import android.os.SystemClock;

/**
 * Guards the opening of a chat page against repeated taps.
 */
public final class ChatMessageLoader {
    /** A page opened less than this long ago still counts as loading. */
    private static final long LOADING_MS = 500L;
    private static long sLastLoadStart = -LOADING_MS;

    private ChatMessageLoader() {
    }

    /** Whether a chat page started loading a moment ago; when not, a new load starts now. */
    public static synchronized boolean isLoading() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastLoadStart < LOADING_MS) {
            return true;
        }
        sLastLoadStart = now;
        return false;
    }
}
