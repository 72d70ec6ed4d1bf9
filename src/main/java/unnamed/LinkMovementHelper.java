package unnamed;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/** Lets clickable spans in a text view take taps. */
public final class LinkMovementHelper {
    private LinkMovementHelper() {
    }

    public static MovementMethod getInstance() {
        return LinkMovementMethod.getInstance();
    }
}
