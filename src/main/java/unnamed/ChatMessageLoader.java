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

    /** Clips the view to its bounds with corners of the given radius (px). */
    public static void setRoundCorner(android.view.View view, final int radius) {
        view.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View v, android.graphics.Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
