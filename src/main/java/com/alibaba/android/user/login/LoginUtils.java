package com.alibaba.android.user.login;

/**
 * Checks of the sign-in flow.
 */
public final class LoginUtils {
    private LoginUtils() {
    }

    /** A login history id is a positive record id. */
    public static boolean isValidHistoryId(long historyId) {
        return historyId > 0;
    }

    /** The area code a phone number field starts with before the user picks another. */
    public static String getDefaultAreaCode() {
        return "+86";
    }
}
