/*
 * Copies plain text to the system clipboard and can confirm it with a short toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ClipboardHelper {

    /** Puts text on the clipboard and shows the tip. */
    public static void copyText(Context context, String text, String tip) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When there is no clipboard service, both the copy and the tip are skipped.
        if (clipboard == null) {
            return;
        }
        // The clip has no label, because null is passed.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        // A null tip copies without any toast.
        if (tip != null) {
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
    }
}
