package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user a business call cannot start because the organisation is not valid.
 */
public final class InvalidCorpHandler {
    private InvalidCorpHandler() {
    }

    public static void handle(Activity activity) {
        if (activity == null) {
            return;
        }
        Toast.makeText(activity, activity.getString(ConfResIds.conf_txt_create_failed_toast), Toast.LENGTH_SHORT).show();
    }
}
