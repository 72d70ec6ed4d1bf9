package unnamed;

import android.content.Context;

/**
 * Turns a server error into the tip shown to the user: the server's own message when it sent one.
 */
public final class ErrorTipResolver {

    private ErrorTipResolver() {
    }

    public static ErrorTip resolve(Context context, int bizType, String code, String message) {
        if (message == null || message.isEmpty()) {
            return null;
        }
        return new ErrorTip(message);
    }
}
