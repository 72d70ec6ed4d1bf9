/*
 * A static factory that returns a new TeleCommonAlertDialog builder for the given activity. The
 * class itself is never instantiated.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog;

/** Builds the conference screens' dialogs. */
public final class TeleDialogHelper {
    private TeleDialogHelper() {
    }

    public static TeleCommonAlertDialog.Builder createBuilder(Activity activity) {
        return new TeleCommonAlertDialog.Builder(activity);
    }
}
