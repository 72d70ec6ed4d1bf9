/*
 * Shows a conference tip as a short Android toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short conference tip.
 */
public final class ConfTipHelper {
    private ConfTipHelper() {
    }

    public static void show(Context context, String tip) {
        // A null context or a null tip shows nothing rather than throwing.
        if (context == null || tip == null) {
            return;
        }
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }
}
