package unnamed;

import android.content.Context;

/**
 * Remembers the soft keyboard's height once measured, so later pages can lay out above it at once.
 */
public final class AddAppRedDotChecker {
    private static final String PREFS = "im_keyboard";

    private AddAppRedDotChecker() {
    }

    /** The measured keyboard height in pixels; 0 until one has been measured. */
    public static int getKeyboardHeight(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("keyboard_height", 0);
    }

    public static void setKeyboardHeight(Context context, int height) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("keyboard_height", height).apply();
    }
}
