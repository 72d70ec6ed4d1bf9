/*
 * Keeps the user's consent to contact matching as one boolean in the private "contact_match"
 * preferences; it reads false until set, and cancelMatch writes false.
 */
package unnamed;

import android.content.Context;

/**
 * Keeps whether the user agreed to match the device's contacts with the server.
 */
public final class ContactMatchUtils {
    public static final String PREFS = "contact_match";
    public static final String KEY_AGREED = "match_agreed";

    private ContactMatchUtils() {
    }

    public static boolean isMatchAgreed() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_AGREED, false);
    }

    public static void setMatchAgreed(boolean agreed) {
        // apply writes to disk in the background, but isMatchAgreed sees the new value at once.
        AppContextHolder.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    public static void cancelMatch() {
        setMatchAgreed(false);
    }
}
