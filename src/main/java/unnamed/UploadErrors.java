package unnamed;

import android.content.Context;

/**
 * The error shown for a failed upload: the server's description, or the generic failure text.
 */
public final class UploadErrors {

    private UploadErrors() {
    }

    public static ErrorInfo create(Context context, int type, String code, String description) {
        String text = description;
        if (text == null || text.isEmpty()) {
            text = context == null ? null : context.getString(CSpaceStrings.dt_cspace_fail_tip);
        }
        return new ErrorInfo(code, text);
    }
}
