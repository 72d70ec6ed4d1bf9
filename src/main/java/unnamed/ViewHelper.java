package unnamed;

import android.view.View;

/** View helpers of the live pages. */
public class ViewHelper {
    /** Lets the root lay out under the system bars. */
    public static void adaptRoot(View root) {
        if (root != null) {
            root.setFitsSystemWindows(false);
        }
    }
}
