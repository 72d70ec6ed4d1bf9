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

    // group owner settings
    /** Sets the view's visibility; a null view is left alone. */
    public static void setVisibility(android.view.View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void updateVisibility(android.view.View view, int visibility) {
        setVisibility(view, visibility);
    }

    /** Takes the view out of clicks for a moment, so a double tap acts once. */
    public static void preventRepeatClick(final android.view.View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, LOADING_MS);
    }

    // AI emotion footer
    /** Sets the view's margins; a null side keeps its margin. */
    public static void setMargins(android.view.View view, Integer left, Integer top, Integer right, Integer bottom) {
        if (view == null || !(view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams)) {
            return;
        }
        android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left == null ? params.leftMargin : left, top == null ? params.topMargin : top,
                right == null ? params.rightMargin : right, bottom == null ? params.bottomMargin : bottom);
        view.setLayoutParams(params);
    }
}
