package unnamed;

import android.app.Activity;

/**
 * Error codes of the IM server that get their own handling on a page. Codes it does not handle
 * are left to the caller's generic error toast.
 */
public final class ErrorUtils {
    public static final ErrorUtils INSTANCE = new ErrorUtils();

    private ErrorUtils() {
    }

    /** True when the code was handled here; false leaves it to the caller. */
    public boolean handleError(Activity activity, String code) {
        return false;
    }
}
