package unnamed;

/** Readies the sign-in screens' services; nothing needs readying in this build. */
public final class LoginInitHelper {
    private LoginInitHelper() {
    }

    public static void init() {
    }
}
